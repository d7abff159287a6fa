/*
 * Checks what MainActivity does with content API replies: the quote list, the click and ad
 * settings, the failure and offline dialogs, and two services called directly. Launches go through
 * startFromLauncher against the server AppTest started. Each check waits with idleUntil on the
 * state a reply changes, because Retrofit callbacks arrive asynchronously.
 */
package altn.yliad.etouqc7;

import static altn.yliad.etouqc7.MainActivityTest.startFromLauncher;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import altn.yliad.etouqc7.pojo.ExampleUsercode;
import altn.yliad.etouqc7.pojo.HelpExample;
import altn.yliad.etouqc7.utils.ApiHandler;
import altn.yliad.etouqc7.utils.WebServices;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ContentApiTest extends AppTest {

    @Test
    public void mainScreenListsTheServedQuotes() throws Exception {
        MainActivity activity = startFromLauncher();
        RecyclerView list = listedQuotes(activity);
        // Four quotes are expected from the data file. The first two rows are read after
        // listedQuotes has laid out the list.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("The secret of getting ahead is getting started.", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Well done is better than well said.", ((TextView) list.getChildAt(1)).getText().toString());
    }

    @Test
    public void resumeSetsClickSettingsAndAdIdsByTypeAndKey() throws Exception {
        startFromLauncher();
        // click_count changes from AppTest's 5 to 4 only when the settings reply is handled, so
        // waiting on it waits for that reply.
        idleUntil(() -> MainActivity.click_count.equals("4"));
        assertEquals("120", MainActivity.click_time);
        // Joining the four ids checks every slot and its order in one assertion.
        assertEquals("banner-1 banner-2 banner-3 banner-4",
                String.join(" ", MainActivity.banner_id1, MainActivity.banner_id2, MainActivity.banner_id3, MainActivity.banner_id4));
        assertEquals("full-screen-1 full-screen-2 full-screen-3 full-screen-4", String.join(" ",
                MainActivity.fullscreen_id1, MainActivity.fullscreen_id2, MainActivity.fullscreen_id3, MainActivity.fullscreen_id4));
        assertEquals("video-1", MainActivity.video_id1);
    }

    @Test
    public void failedSettingsReplySaysSomethingWentWrong() throws Exception {
        // App 320 here has a quote list but no generalSetting entry. The server therefore answers
        // with status false and message "failed".
        serve("{\"320\": {\"appcontentlist\": []}}");
        startFromLauncher();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Something went wrong", latestDialogMessage());
        // The failed reply must leave AppTest's default of 5 in place.
        assertEquals("5", MainActivity.click_count);
    }

    @Test
    public void withoutNetworkTheMainScreenAsksToCheckConnectivity() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network, the test expects the dialog during launch itself, without idling
        // the looper.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        startFromLauncher();
        assertEquals("Check your Internet Connectivity", latestDialogMessage());
    }

    @Test
    public void faqsAndUserCodeReturnTheReplysStatusAndMessage() throws Exception {
        WebServices api = ApiHandler.getApiService("http://apps.example/general_app/api/");
        // execute runs the call synchronously on the test thread. App 320 is expected to get a
        // successful reply, while app 7 has no entry, which the server turns into status false and
        // message "failed".
        HelpExample help = api.RegistrationHelp(Collections.singletonMap("app_id", "320")).execute().body();
        assertEquals(true, help.getStatus());
        assertEquals("success", help.getMessage());
        ExampleUsercode code = api.RegistrationUsercode(Collections.singletonMap("app_id", "7")).execute().body();
        assertEquals(false, code.getStatus());
        assertEquals("failed", code.getMessage());
    }
}
