/*
 * Gson model for one ad entry of the settings reply. It maps the JSON fields ad_type, ad_key and
 * ad_value to read-only getters.
 */
package altn.yliad.etouqc7.pojo;

import com.google.gson.annotations.SerializedName;

public class Admob {

    @SerializedName("ad_type")
    private String adType;
    @SerializedName("ad_key")
    private String adKey;
    @SerializedName("ad_value")
    private String adValue;

    public String getAdType() {
        return adType;
    }

    public String getAdKey() {
        return adKey;
    }

    public String getAdValue() {
        return adValue;
    }
}
