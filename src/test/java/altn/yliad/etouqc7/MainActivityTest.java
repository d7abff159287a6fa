/*
 * Drives MainActivity from the launcher intent. Covered are its buttons, the rate, share and about
 * actions, ad click counting, the banner slot, pausing, and the storage permission request.
 * startFromLauncher also checks that the launcher entry is MainActivity, and the other test
 * classes reuse it. InterstitialAd and RewardedVideoAd here always report isLoaded false, so the
 * click tests follow the paths taken when no ad is ready.
 */
package altn.yliad.etouqc7;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class MainActivityTest extends AppTest {

    static MainActivity startFromLauncher() {
        Context app = RuntimeEnvironment.getApplication();
        // Resolves the launcher activity from the package manager, so a different launcher entry
        // fails this assertion before any test logic runs.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        return launch(MainActivity.class, launcher);
    }

    @Test
    public void launcherOpensFullScreenMainScreenWithItsButtons() {
        MainActivity activity = startFromLauncher();
        assertEquals("Rate us", ((Button) activity.findViewById(R.id.rateus)).getText().toString());
        assertEquals("More", ((Button) activity.findViewById(R.id.more)).getText().toString());
        assertEquals("Share", ((Button) activity.findViewById(R.id.share)).getText().toString());
        assertEquals("About", ((Button) activity.findViewById(R.id.aboutus)).getText().toString());
        // A nonzero result of the bit test means FLAG_FULLSCREEN is set on the window.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void rateUsAcceptOpensTheStorePageOfThisApp() {
        MainActivity activity = startFromLauncher();
        activity.findViewById(R.id.rateus).performClick();
        assertEquals(activity.getString(R.string.rateusmsg), latestDialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent intent = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=altn.yliad.etouqc7", intent.getDataString());
    }

    @Test
    public void shareSendsTheAppsStoreLink() {
        MainActivity activity = startFromLauncher();
        activity.findViewById(R.id.share).performClick();
        // This share intent is read from the application's record, not the activity's.
        Intent intent = nextStartedByApp();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        assertEquals("Check this Daily Quotes App at: https://play.google.com/store/apps/details?id=altn.yliad.etouqc7",
                intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aboutOpensAboutScreenAndBackReturnsToMain() {
        MainActivity activity = startFromLauncher();
        activity.findViewById(R.id.aboutus).performClick();
        // The main screen is expected to finish as it starts the about screen.
        assertTrue(activity.isFinishing());
        Intent intent = nextStarted(activity);
        assertEquals(AboutUsActivity.class.getName(), intent.getComponent().getClassName());

        AboutUsActivity about = launch(AboutUsActivity.class, intent);
        // The about layout is expected to hold an ad slot but no rate button.
        assertTrue(about.findViewById(R.id.adView) != null && about.findViewById(R.id.rateus) == null);
        about.onBackPressed();
        assertTrue(about.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted(about).getComponent().getClassName());
    }

    @Test
    public void buttonClicksTryTheVideoAndTheClickCountthOnlyTheInterstitial() throws Exception {
        MainActivity activity = startFromLauncher();
        // Waits for the settings reply, which sets click_count to 4.
        idleUntil(() -> MainActivity.click_count.equals("4"));
        // Three clicks, i from 1 to 3, leave count at 3, one below click_count. The third TAG log
        // is expected to report that the video was not loaded.
        for (int i = 1; i < 4; i++) {
            activity.findViewById(R.id.share).performClick();
        }
        assertEquals(3, MainActivity.count);
        assertEquals("The video wasn't loaded yet.", ShadowLog.getLogsForTag("TAG").get(2).msg);
        ShadowLog.clear();
        // The fourth click reaches click_count 4, so count resets to 0. Only the interstitial
        // message is logged, since isLoaded is false.
        activity.findViewById(R.id.share).performClick();
        assertEquals(0, MainActivity.count);
        assertEquals(1, ShadowLog.getLogsForTag("TAG").size());
        assertEquals("The interstitial wasn't loaded yet.", ShadowLog.getLogsForTag("TAG").get(0).msg);
    }

    @Test
    public void firstLaunchShowsTheBannerSlotOnceTheIdsCome() throws Exception {
        MainActivity activity = startFromLauncher();
        // A filled banner_id2 shows the settings reply was handled. The slot must then be visible
        // and hold exactly one view.
        idleUntil(() -> MainActivity.banner_id2.equals("banner-2"));
        ViewGroup slot = activity.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, slot.getVisibility());
        assertEquals(1, slot.getChildCount());
    }

    @Test
    public void pausedMainScreenRunsNoCountdown() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Built by hand so the controller can pause the activity later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        // Waiting for the quote list lets the startup replies arrive before pausing.
        listedQuotes(controller.get());
        controller.pause();
        ShadowLog.clear();
        // 200 seconds of looper time exceeds both the default click_time of 180 and the reply's
        // 120. No TAG log may appear while paused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(200));
        assertTrue(ShadowLog.getLogsForTag("TAG").isEmpty());
    }

    @Test
    public void resumeAsksForStoragePermissionsNotGranted() {
        // Denying the permissions overrides the grant made in AppTest's setup.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        MainActivity activity = startFromLauncher();
        // The request must name both permissions, in this order.
        assertArrayEquals(STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
