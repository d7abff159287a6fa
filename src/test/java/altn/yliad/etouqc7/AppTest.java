/*
 * Base class for the Robolectric tests. Each test gets a fresh content API server on loopback,
 * reached through the JVM's HTTP proxy properties. The helpers launch activities, drive the main
 * looper, and read back dialogs and started intents. startServer runs before every test and resets
 * MainActivity's static click and ad fields, since statics outlive an activity and would otherwise
 * carry values between tests. Tests call serve before launching, so the activity's requests reach
 * the new JSON.
 */
package altn.yliad.etouqc7;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import contentapi.ContentApiServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Starts the content API stand-in on its data file for each test, grants storage and resets the static ad state. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Both storage permissions. startServer grants them; one test denies them and expects this
     * exact array to be requested.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    ContentApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ContentApiServer.fromDataFile();
        server.proxyHere();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Known defaults: count 0, click_count 5 and click_time 180. This lets a test tell values
        // from the reply apart from them; for example, the settings test expects 4 and 120.
        MainActivity.count = 0;
        MainActivity.click_count = "5";
        MainActivity.click_time = "180";
        // Ad ids start empty, so a filled id is the sign that the settings reply was handled.
        MainActivity.banner_id1 = MainActivity.banner_id2 = MainActivity.banner_id3 = MainActivity.banner_id4 = "";
        MainActivity.fullscreen_id1 = MainActivity.fullscreen_id2 = MainActivity.fullscreen_id3 = "";
        MainActivity.fullscreen_id4 = MainActivity.video_id1 = "";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    void serve(String json) throws Exception {
        // The old server is stopped first. proxyHere then points the proxy port at the new server,
        // which binds a freely chosen port.
        server.stop();
        server = new ContentApiServer(json);
        server.proxyHere();
    }

    /** Runs the main looper, where Retrofit delivers its callbacks, until the condition holds. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 20 ms, about ten seconds, before failing. The sleep gives Retrofit's
        // network thread time to post its callback, and idle then runs it.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    static <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        // setup drives the activity through create, start and resume until it is visible.
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /** Waits for the quote list and lays it out, as a frame would. */
    static RecyclerView listedQuotes(MainActivity activity) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter() != null);
        // Robolectric does not lay views out on its own. Without this exact 480 by 800 measure and
        // layout, the RecyclerView has no child rows for getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    static Intent nextStarted(Activity activity) {
        // Idles first so work posted by a click has run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    static Intent nextStartedByApp() {
        // Reads intents recorded on the application rather than on an activity, and does not idle
        // the looper first.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String latestDialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Expects a latest dialog to exist and to have a standard message view.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
