/*
 * Gson model of the settings reply: status and message, plus the content object, which
 * @SerializedName maps onto contentAdmob. Status stays null when the field is absent.
 */
package altn.yliad.etouqc7.pojo;

import com.google.gson.annotations.SerializedName;

public class ExampleAdmob {

    private Boolean status;
    private String message;
    @SerializedName("content")
    private ContentAdmob contentAdmob;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ContentAdmob getContentAdmob() {
        return contentAdmob;
    }
}
