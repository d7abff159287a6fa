/*
 * Follows the flows out of the main screen. A tapped quote leads to the quote screen and its share
 * action. A tap on the click_count-th attempt with no interstitial ready opens nothing. The More
 * screen lists apps and opens store links. Each flow reads the next started intent and launches it
 * itself, since Robolectric does not start activities on its own.
 */
package altn.yliad.etouqc7;

import static altn.yliad.etouqc7.MainActivityTest.startFromLauncher;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

public class ScreensTest extends AppTest {

    @Test
    public void tappedQuoteOpensQuoteScreenWhichSharesIt() throws Exception {
        MainActivity activity = startFromLauncher();
        // Row 1 holds the second quote. The adapter passes its text, which arrives as the
        // "message" extra.
        listedQuotes(activity).getChildAt(1).performClick();
        Intent intent = nextStarted(activity);
        assertEquals(MsgShareActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Well done is better than well said.", intent.getStringExtra("message"));

        MsgShareActivity quote = launch(MsgShareActivity.class, intent);
        assertEquals("Well done is better than well said.", ((TextView) quote.findViewById(R.id.message)).getText().toString());
        quote.findViewById(R.id.share).performClick();
        Intent share = nextStarted(quote);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Well done is better than well said.", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theClickCountthTapOpensNothingWithoutInterstitial() throws Exception {
        MainActivity activity = startFromLauncher();
        RecyclerView list = listedQuotes(activity);
        // Sets count one below whatever click_count holds at this point, so this tap is the one
        // that tries the interstitial. With none loaded, no screen opens.
        MainActivity.count = Integer.valueOf(MainActivity.click_count) - 1;
        list.getChildAt(0).performClick();
        assertNull(nextStarted(activity));
    }

    @Test
    public void moreListsServedAppsOpensTheirStorePagesAndBackReturnsToMain() throws Exception {
        MainActivity activity = startFromLauncher();
        activity.findViewById(R.id.more).performClick();
        assertTrue(activity.isFinishing());
        Intent intent = nextStarted(activity);
        assertEquals(MoreAppActivity.class.getName(), intent.getComponent().getClassName());

        // Launching MoreAppActivity sends its own request for app_id 320.
        MoreAppActivity more = launch(MoreAppActivity.class, intent);
        ListView list = more.findViewById(R.id.list);
        idleUntil(() -> list.getAdapter() != null);
        // Two apps are expected from the data file; item 1 is the second name.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Daily Riddles", list.getAdapter().getItem(1));
        // Clicking position 1 runs the listener, which opens the market URI for the package of
        // appList entry 1.
        list.performItemClick(null, 1, 1);
        assertEquals("market://details?id=altn.yliad.riddles", nextStarted(more).getDataString());

        // Back must finish the More screen and start MainActivity.
        more.onBackPressed();
        assertTrue(more.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted(more).getComponent().getClassName());
    }
}
