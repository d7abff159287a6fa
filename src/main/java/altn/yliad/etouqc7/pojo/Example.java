/*
 * Gson model of the quote list reply, holding only its content array.
 */
package altn.yliad.etouqc7.pojo;

import java.util.List;

public class Example {

    private List<Content> content;

    public List<Content> getContent() {
        return content;
    }
}
