/*
 * Gson model of one quote; the JSON field quote maps directly by name.
 */
package altn.yliad.etouqc7.pojo;

public class Content {

    private String quote;

    public String getQuote() {
        return quote;
    }
}
