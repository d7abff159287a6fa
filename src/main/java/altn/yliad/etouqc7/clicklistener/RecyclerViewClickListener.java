/*
 * Callback through which a tapped quote row hands over the quote text it displays.
 */
package altn.yliad.etouqc7.clicklistener;

public interface RecyclerViewClickListener {
    void recyclerViewListClicked(String msg);
}
