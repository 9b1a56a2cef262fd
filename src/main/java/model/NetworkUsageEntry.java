/*
 * Gathers one app's traffic counters, label and icon in a mutable bean. The rx/tx pair and the
 * wifi pair are separate fields, so filling one never updates the other. If a Wi-Fi reading is
 * never copied over, the wifi values stay 0.
 */
package model;

import android.graphics.drawable.Drawable;

/**
 * One app's traffic. NetworkUsageReader fills rx/tx bytes of the queried network, which the screen
 * reads as the mobile bytes; the screen copies a Wi-Fi query's rx/tx into the wifi fields.
 */
public class NetworkUsageEntry {
    /**
     * uid and packageName are set separately; nothing here checks that they match.
     */
    private int uid;
    private String packageName;
    private String appName;
    private Drawable icon;
    private long rxBytes;
    private long txBytes;
    private long wifiReceived;
    private long wifiSent;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    /**
     * getAppIcon and setAppIcon share the icon field with getIcon and setIcon.
     */
    public Drawable getAppIcon() {
        return icon;
    }

    public void setAppIcon(Drawable icon) {
        this.icon = icon;
    }

    public long getRxBytes() {
        return rxBytes;
    }

    public void setRxBytes(long rxBytes) {
        this.rxBytes = rxBytes;
    }

    public long getTxBytes() {
        return txBytes;
    }

    public void setTxBytes(long txBytes) {
        this.txBytes = txBytes;
    }

    /**
     * The mobile getters return rxBytes and txBytes. There are no mobile setters, so these values
     * are filled through setRxBytes and setTxBytes.
     */
    public long getMobileReceived() {
        return rxBytes;
    }

    public long getMobileSent() {
        return txBytes;
    }

    public long getWifiReceived() {
        return wifiReceived;
    }

    public void setWifiReceived(long wifiReceived) {
        this.wifiReceived = wifiReceived;
    }

    public long getWifiSent() {
        return wifiSent;
    }

    public void setWifiSent(long wifiSent) {
        this.wifiSent = wifiSent;
    }
}
