package models;

/**
 * One chart bucket: its end time and the bytes received and sent in it, as strings.
 */
public class UsageRecord {
    private String time;
    private String received;
    private String sent;

    public void setTime(String time) {
        this.time = time;
    }

    public void setReceived(String received) {
        this.received = received;
    }

    public void setSent(String sent) {
        this.sent = sent;
    }
}
