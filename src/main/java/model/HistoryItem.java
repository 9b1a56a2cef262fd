/*
 * Keeps a speed test result as a Serializable mutable bean, so the whole object can be put into a
 * Bundle or Intent. Many getter and setter names are aliases of one field, so a value written
 * through one name is read back through all of them.
 */
package model;

import java.io.Serializable;

/**
 * One speed test result, a row of SavedDataTable. The screens read and write the columns under
 * their own names: download = downloadSpeed, upload = uploadSpeed, timestamp/time = testingDate,
 * networkType/connectionType = networkName (0 mobile, 1 other), latitude/longitude =
 * scanLatitude/scanLongitude, index = id.
 */
public class HistoryItem implements Serializable {
    private int id;
    /**
     * Ping and speeds are kept as text as given; no parsing or units are applied here.
     */
    private String ping;
    private String downloadSpeed;
    private String uploadSpeed;
    /**
     * Stays 0 until a setter is called.
     */
    private long testingDate;
    /**
     * Defaults to 0, so an item never given a network type reads as mobile under the class's own
     * mapping.
     */
    private int networkName;
    /**
     * Marks a row as chosen in a list and starts false; it is not one of the mapped columns.
     */
    private boolean isSelected;
    /**
     * Starts as an empty string, not null, so a result saved without a location still gives text
     * from the latitude and longitude getters.
     */
    private String scanLatitude = "";
    private String scanLongitude = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns id; no separate index is kept.
     */
    public int getIndex() {
        return id;
    }

    public String getPing() {
        return ping;
    }

    public void setPing(String ping) {
        this.ping = ping;
    }

    public String getDownloadSpeed() {
        return downloadSpeed;
    }

    public void setDownloadSpeed(String downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }

    /**
     * Alias of setDownloadSpeed. Likewise, setUpload, setTimestamp, setNetworkType, setLatitude
     * and setLongitude write the same fields as their longer-named twins.
     */
    public void setDownload(String download) {
        this.downloadSpeed = download;
    }

    public String getDownload() {
        return downloadSpeed;
    }

    public String getUploadSpeed() {
        return uploadSpeed;
    }

    public void setUploadSpeed(String uploadSpeed) {
        this.uploadSpeed = uploadSpeed;
    }

    public void setUpload(String upload) {
        this.uploadSpeed = upload;
    }

    public String getUpload() {
        return uploadSpeed;
    }

    public long getTestingDate() {
        return testingDate;
    }

    public void setTestingDate(long testingDate) {
        this.testingDate = testingDate;
    }

    public void setTimestamp(long timestamp) {
        this.testingDate = timestamp;
    }

    public long getTime() {
        return testingDate;
    }

    public int getNetworkName() {
        return networkName;
    }

    public void setNetworkName(int networkName) {
        this.networkName = networkName;
    }

    public void setNetworkType(int networkType) {
        this.networkName = networkType;
    }

    public int getConnectionType() {
        return networkName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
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
}
