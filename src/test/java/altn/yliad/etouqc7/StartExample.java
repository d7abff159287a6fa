package altn.yliad.etouqc7;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;

/** The app's start (README): launches the launcher activity against the content API stand-in and prints the main screen. */
public class StartExample extends AppTest {

    @Test
    public void start() throws Exception {
        MainActivity activity = MainActivityTest.startFromLauncher();
        RecyclerView list = listedQuotes(activity);
        System.out.println("== " + activity.getString(R.string.app_name));
        for (int id : new int[]{R.id.rateus, R.id.more, R.id.share, R.id.aboutus}) {
            System.out.println("[" + ((Button) activity.findViewById(id)).getText() + "]");
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("- " + ((TextView) list.getChildAt(i)).getText());
        }
    }
}
