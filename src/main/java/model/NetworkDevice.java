/*
 * Holds one scanned device's fields as plain mutable properties with no checks. The strings stay
 * null until set.
 */
package model;

/**
 * A device found on the Wi-Fi network, a row of WifiDeviceTable. vendor = manufacture.
 */
public class NetworkDevice {
    private int id;
    private String deviceName;
    private String ipAddress;
    private String macAddress;
    private String manufacture;
    /**
     * Selection state kept as an int, not a boolean; this class does not interpret its values.
     */
    private int isSelected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getManufacture() {
        return manufacture;
    }

    public void setManufacture(String manufacture) {
        this.manufacture = manufacture;
    }

    /**
     * Read-only alias of getManufacture; there is no setVendor, so the value is written with
     * setManufacture.
     */
    public String getVendor() {
        return manufacture;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }
}
