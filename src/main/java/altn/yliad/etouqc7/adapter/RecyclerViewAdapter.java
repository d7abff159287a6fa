/*
 * Binds a list of quotes to rows inflated from item_quote and reports taps to a
 * RecyclerViewClickListener. onCreateViewHolder builds a holder per row view, and onBindViewHolder
 * only rewrites its text for the current position. The holder's click handler passes the text it
 * shows, not an index, to the listener. The list is stored by reference, so its size at each
 * layout decides getItemCount.
 */
package altn.yliad.etouqc7.adapter;

import altn.yliad.etouqc7.R;
import altn.yliad.etouqc7.clicklistener.RecyclerViewClickListener;
import altn.yliad.etouqc7.pojo.Content;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    private final List<Content> contentList;
    private final RecyclerViewClickListener itemListener;

    public RecyclerViewAdapter(List<Content> contentList, RecyclerViewClickListener itemListener) {
        this.contentList = contentList;
        this.itemListener = itemListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // yields proper layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quote, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.quote.setText(contentList.get(position).getQuote());
    }

    @Override
    public int getItemCount() {
        return contentList.size();
    }

    //A TAP ON A ROW HANDS ITS QUOTE TO THE LISTENER
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView quote;

        ViewHolder(View itemView) {
            super(itemView);
            quote = itemView.findViewById(R.id.quote);
            // Registered once per holder. Because holders are rebound to other positions, a click
            // reads whatever text is bound at tap time.
            itemView.setOnClickListener(this);
        }

        public void onClick(View v) {
            itemListener.recyclerViewListClicked(quote.getText().toString());
        }
    }
}
