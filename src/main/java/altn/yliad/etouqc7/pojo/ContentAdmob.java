/*
 * Gson model for the content object of the settings reply. click_count, click_time and code_timer
 * stay strings as sent, alongside the list of ad entries, and are only read back through getters.
 */
package altn.yliad.etouqc7.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContentAdmob {

    @SerializedName("click_count")
    private String clickCount;
    @SerializedName("click_time")
    private String clickTime;
    @SerializedName("code_timer")
    private String codeTimer;
    private List<Admob> admob;

    public String getClickCount() {
        return clickCount;
    }

    public String getClickTime() {
        return clickTime;
    }

    public String getCodeTimer() {
        return codeTimer;
    }

    public List<Admob> getAdmob() {
        return admob;
    }
}
