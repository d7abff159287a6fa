/*
 * Shows the quote passed in the "message" extra. Its share button sends that same text as plain
 * text through an ACTION_SEND intent.
 */
package altn.yliad.etouqc7;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public class MsgShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_share);
        // Read once and captured by the click listener, so the text that is shared is exactly the
        // text shown.
        final String message = getIntent().getStringExtra("message");
        ((TextView) findViewById(R.id.message)).setText(message);

        //SHARE THE QUOTE AS TEXT
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, message);
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
            }
        });
    }
}
