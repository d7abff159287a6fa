/*
 * Gson model of a reply carrying only a Boolean status and a message.
 */
package altn.yliad.etouqc7.pojo;

public class ExampleUsercode {

    private Boolean status;
    private String message;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
