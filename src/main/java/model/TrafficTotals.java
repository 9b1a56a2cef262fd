package model;

/**
 * Received and sent bytes summed over a time window.
 */
public class TrafficTotals {
    private long rxBytes;
    private long txBytes;

    public void setRxBytes(long rxBytes) {
        this.rxBytes = rxBytes;
    }

    public void setTxBytes(long txBytes) {
        this.txBytes = txBytes;
    }

    public long getReceived() {
        return rxBytes;
    }

    public long getSent() {
        return txBytes;
    }
}
