/*
 * Declares the storage operations for three tables: saved history items, ping results and network
 * devices. It also adds three default methods that only forward to the ping-result operations, so
 * an implementation needs to provide just the abstract ones.
 */
package app.storage;

import java.util.List;

import model.HistoryItem;
import model.NetworkDevice;
import model.PingResult;

public interface ScanDao {
    // SavedDataTable
    public void insertSavedData(HistoryItem historyItem);
    public void deleteSavedData(HistoryItem historyItem);
    public List<HistoryItem> getAllSavedData();
    public HistoryItem getSavedDataById(int id);

    // pingAnalysisTable
    public void insertPingAnalysis(PingResult pingResult);
    public void deletePingAnalysis(PingResult pingResult);
    public List<PingResult> getAllPingAnalyses();
    public void updateAllDeleted(boolean isDeleted);
    public PingResult getPingAnalysisById(int id);
    public List<PingResult> getPingAnalysesByDeleted(boolean isDeleted);

    // wifiDeviceTable
    public void insertWifiDevice(NetworkDevice networkDevice);
    void deleteWifiDevice(String macAddress, String ipAddress);

    void updateWifiDeviceSelected(int isSelected, String macAddress, String ipAddress);

    NetworkDevice getWifiDevice(String macAddress, String ipAddress);

    // Names the screens call
    default void insert(PingResult pingResult) {
        insertPingAnalysis(pingResult);
    }

    default List<PingResult> getAll(boolean isDeleted) {
        return getPingAnalysesByDeleted(isDeleted);
    }

    /**
     * Sets the deleted flag on every stored ping result. With the implementation shown, no row is
     * removed, so flagged results can still be read through getAll(true).
     */
    default void clearAll(boolean isDeleted) {
        updateAllDeleted(isDeleted);
    }
}
