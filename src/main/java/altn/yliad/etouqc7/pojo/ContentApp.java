/*
 * Gson model of one listed app: its display name and its store package, read from the JSON key
 * package.
 */
package altn.yliad.etouqc7.pojo;

import com.google.gson.annotations.SerializedName;

public class ContentApp {

    private String name;
    @SerializedName("package")
    private String packageName;

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }
}
