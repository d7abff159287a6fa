/*
 * Gson model of the app list reply, whose content array holds ContentApp entries.
 */
package altn.yliad.etouqc7.pojo;

import java.util.List;

public class ExampleApp {

    private List<ContentApp> content;

    public List<ContentApp> getContent() {
        return content;
    }
}
