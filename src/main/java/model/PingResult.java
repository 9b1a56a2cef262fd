/*
 * Stores a ping test summary as a Serializable mutable bean, so the whole object can be put into a
 * Bundle or Intent. Many accessors are aliases of one field, so a write through any name is read
 * back through every other name of that field.
 */
package model;

import java.io.Serializable;

/**
 * One ping test result, a row of PingAnalysisTable. The screens use their own names for the
 * columns: host = dnsName, sentCount = totalSendPkg, packetLoss = lostPkg, receivedCount =
 * receivedPkg, maxPing/max, minPing/min, avgPing = the latency columns, latitude/longitude =
 * scanLatitude/scanLongitude, timestamp = scanTime, index = id.
 */
public class PingResult implements Serializable {
    private int id;
    private String dnsName;
    /**
     * The counts are ints that default to 0. Nothing here keeps totalSendPkg equal to lostPkg plus
     * receivedPkg, so callers set all three.
     */
    private int totalSendPkg;
    private int lostPkg;
    private int receivedPkg;
    /**
     * Latencies are kept as text, not numbers; no unit or format is applied here, and each stays
     * null until set.
     */
    private String maxLatencyTime;
    private String minLatencyTime;
    private String avgLatencyTime;
    /**
     * The empty-string defaults mean that a result without a location gives "" rather than null
     * from the latitude and longitude getters.
     */
    private String scanLatitude = "";
    private String scanLongitude = "";
    /**
     * The scan time is a String, unlike HistoryItem's long date, so its format is whatever the
     * caller wrote.
     */
    private String scanTime;
    /**
     * Selection and deletion marks, both false at first; neither is among the mapped columns.
     */
    private boolean isSelected;
    private boolean isDeleted;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns id; no separate index field exists.
     */
    public int getIndex() {
        return id;
    }

    public String getDnsName() {
        return dnsName;
    }

    public void setDnsName(String dnsName) {
        this.dnsName = dnsName;
    }

    public String getHost() {
        return dnsName;
    }

    public void setHost(String host) {
        this.dnsName = host;
    }

    public int getTotalSendPkg() {
        return totalSendPkg;
    }

    public void setTotalSendPkg(int totalSendPkg) {
        this.totalSendPkg = totalSendPkg;
    }

    public void setSentCount(int sentCount) {
        this.totalSendPkg = sentCount;
    }

    public int getSentCount() {
        return totalSendPkg;
    }

    public int getLostPkg() {
        return lostPkg;
    }

    public void setLostPkg(int lostPkg) {
        this.lostPkg = lostPkg;
    }

    /**
     * Returns the stored lost-packet count, not a percentage; for example, 10 sent and 2 lost
     * gives 2.
     */
    public int getPacketLoss() {
        return lostPkg;
    }

    public void setPacketLoss(int packetLoss) {
        this.lostPkg = packetLoss;
    }

    public int getReceivedPkg() {
        return receivedPkg;
    }

    public void setReceivedPkg(int receivedPkg) {
        this.receivedPkg = receivedPkg;
    }

    public void setReceivedCount(int receivedCount) {
        this.receivedPkg = receivedCount;
    }

    public int getReceivedCount() {
        return receivedPkg;
    }

    public String getMaxLatencyTime() {
        return maxLatencyTime;
    }

    public void setMaxLatencyTime(String maxLatencyTime) {
        this.maxLatencyTime = maxLatencyTime;
    }

    public void setMaxPing(String maxPing) {
        this.maxLatencyTime = maxPing;
    }

    /**
     * getMax and getMin read the same fields as getMaxLatencyTime and getMinLatencyTime, which
     * setMaxPing and setMinPing also write.
     */
    public String getMax() {
        return maxLatencyTime;
    }

    public String getMinLatencyTime() {
        return minLatencyTime;
    }

    public void setMinLatencyTime(String minLatencyTime) {
        this.minLatencyTime = minLatencyTime;
    }

    public void setMinPing(String minPing) {
        this.minLatencyTime = minPing;
    }

    public String getMin() {
        return minLatencyTime;
    }

    public String getAvgLatencyTime() {
        return avgLatencyTime;
    }

    public void setAvgLatencyTime(String avgLatencyTime) {
        this.avgLatencyTime = avgLatencyTime;
    }

    public void setAvgPing(String avgPing) {
        this.avgLatencyTime = avgPing;
    }

    public String getAvgPing() {
        return avgLatencyTime;
    }

    public String getScanLatitude() {
        return scanLatitude;
    }

    public void setScanLatitude(String scanLatitude) {
        this.scanLatitude = scanLatitude;
    }

    public String getLatitude() {
        return scanLatitude;
    }

    public void setLatitude(String latitude) {
        this.scanLatitude = latitude;
    }

    public String getScanLongitude() {
        return scanLongitude;
    }

    public void setScanLongitude(String scanLongitude) {
        this.scanLongitude = scanLongitude;
    }

    public String getLongitude() {
        return scanLongitude;
    }

    public void setLongitude(String longitude) {
        this.scanLongitude = longitude;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    /**
     * Writes scanTime. There is no getTimestamp, so the value is read back with getScanTime.
     */
    public void setTimestamp(String timestamp) {
        this.scanTime = timestamp;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }
}
