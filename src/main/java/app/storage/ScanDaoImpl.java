/*
 * Implements ScanDao on a Room database with hand-written SQL for three tables: SavedDataTable
 * rows map to HistoryItem, PingAnalysisTable rows to PingResult, and WifiDeviceTable rows to
 * NetworkDevice. The constructor builds one insertion or deletion adapter per entity, plus one
 * reusable statement per bulk update or keyed delete, all against the same database. Each write
 * method runs its adapter or statement inside a transaction that rolls back if the write throws.
 * Each read binds its arguments into a pooled query, copies each cursor row column by column into
 * a new model object, and then closes the cursor and returns the query to its pool. Booleans are
 * stored as 1 or 0.
 */
package app.storage;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import model.HistoryItem;
import model.NetworkDevice;
import model.PingResult;

public final class ScanDaoImpl implements ScanDao {
    /**
     * The database that every adapter and statement below is created against. Its transaction
     * methods bracket each write, and its query method runs each read.
     */
    private final RoomDatabase __db;

    /**
     * Insertion adapters. Each supplies an INSERT statement and a bind step that copies one model
     * object's fields into the placeholders in column order.
     */
    private final EntityInsertionAdapter __insertionAdapterOfHistoryItem;

    private final EntityInsertionAdapter __insertionAdapterOfPingResult;

    private final EntityInsertionAdapter __insertionAdapterOfNetworkDevice;

    /**
     * Deletion adapters bind only the id, so the other fields of the object passed in do not
     * affect which row is removed.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfHistoryItem;

    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPingResult;

    /**
     * Shared statements built from a fixed SQL string. The calling method acquires one, binds it,
     * runs it and releases it, which lets repeated calls reuse the same statement.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateAllDeleted;

    private final SharedSQLiteStatement __preparedStmtOfDeleteWifiDevice;

    private final SharedSQLiteStatement __preparedStmtOfUpdateWifiDeviceSelected;

    /**
     * Creates every adapter and statement against the same __db. Writes made through any of them
     * therefore join the transaction that the methods below open on __db.
     */
    public ScanDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHistoryItem = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds NULL in place of an id of 0, so a row is never inserted with
                // a literal 0 id; any other id is written as given. Under OR ABORT, a constraint
                // conflict fails the statement with an exception, and the calling method's
                // transaction then rolls back.
                return "INSERT OR ABORT INTO `SavedDataTable`(`id`,`ping`,`downloadSpeed`,`uploadSpeed`,`testingDate`,`networkName`,`isSelected`,`scanLatitude`,`scanLongitude`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                // The adapter hands over an untyped object that is cast here, so passing anything
                // other than a HistoryItem throws ClassCastException.
                bindSavedData(statement, (HistoryItem) value);
            }

            // Placeholders are numbered from 1 in the column order of the INSERT: id, ping,
            // downloadSpeed, uploadSpeed, testingDate, networkName, isSelected, scanLatitude,
            // scanLongitude. Each nullable string goes through bindNull, because the Android
            // statement's bindString rejects null.
            public void bindSavedData(SupportSQLiteStatement stmt, HistoryItem value) {
                stmt.bindLong(1, value.getId());
                if (value.getPing() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPing());
                }
                if (value.getDownloadSpeed() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDownloadSpeed());
                }
                if (value.getUploadSpeed() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getUploadSpeed());
                }
                stmt.bindLong(5, value.getTestingDate());
                stmt.bindLong(6, value.getNetworkName());
                // isSelected is written as 1 for true and 0 for false. The readers below turn any
                // nonzero value back into true.
                final int _tmp = value.isSelected() ? 1 : 0;
                stmt.bindLong(7, _tmp);
                if (value.getScanLatitude() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getScanLatitude());
                }
                if (value.getScanLongitude() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getScanLongitude());
                }
            }
        };
        this.__insertionAdapterOfPingResult = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // Thirteen placeholders, one per listed column. The id follows the same nullif(?,
                // 0) rule as the other inserts, so a PingResult with id 0 is stored without a
                // literal 0 id.
                return "INSERT OR ABORT INTO `PingAnalysisTable`(`id`,`dnsName`,`totalSendPkg`,`lostPkg`,`receivedPkg`,`maxLatencyTime`,`minLatencyTime`,`avgLatencyTime`,`scanLatitude`,`scanLongitude`,`scanTime`,`isSelected`,`isDeleted`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                bindPingAnalysis(statement, (PingResult) value);
            }

            // Packet counts go in as integers at positions 3 to 5. The latency, coordinate and
            // scan-time values at positions 6 to 11 are strings and may be NULL. Positions 12 and
            // 13 hold the two flags as 1 or 0.
            public void bindPingAnalysis(SupportSQLiteStatement statement, PingResult value) {
                statement.bindLong(1, value.getId());
                if (value.getDnsName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getDnsName());
                }
                statement.bindLong(3, value.getTotalSendPkg());
                statement.bindLong(4, value.getLostPkg());
                statement.bindLong(5, value.getReceivedPkg());
                if (value.getMaxLatencyTime() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getMaxLatencyTime());
                }
                if (value.getMinLatencyTime() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getMinLatencyTime());
                }
                if (value.getAvgLatencyTime() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getAvgLatencyTime());
                }
                if (value.getScanLatitude() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getScanLatitude());
                }
                if (value.getScanLongitude() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getScanLongitude());
                }
                if (value.getScanTime() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getScanTime());
                }
                final int _tmp = value.isSelected() ? 1 : 0;
                statement.bindLong(12, _tmp);
                // isDeleted is stored on insert too. A result inserted already flagged is
                // therefore listed by getPingAnalysesByDeleted(true), not by
                // getPingAnalysesByDeleted(false).
                final int _tmp_1 = value.isDeleted() ? 1 : 0;
                statement.bindLong(13, _tmp_1);
            }
        };
        this.__insertionAdapterOfNetworkDevice = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // Six placeholders; an id of 0 again becomes NULL.
                return "INSERT OR ABORT INTO `WifiDeviceTable`(`id`,`deviceName`,`ipAddress`,`macAddress`,`manufacture`,`isSelected`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                bindWifiDevice(statement, (NetworkDevice) value);
            }

            // isSelected is taken here as an int, not converted from a boolean, so whatever number
            // the NetworkDevice holds is stored unchanged.
            public void bindWifiDevice(SupportSQLiteStatement statement, NetworkDevice value) {
                statement.bindLong(1, value.getId());
                if (value.getDeviceName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getDeviceName());
                }
                if (value.getIpAddress() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getIpAddress());
                }
                if (value.getMacAddress() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getMacAddress());
                }
                if (value.getManufacture() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getManufacture());
                }
                statement.bindLong(6, value.getIsSelected());
            }
        };
        this.__deletionAdapterOfHistoryItem = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                // Removes the rows whose id equals the given object's id. An id with no matching
                // row deletes nothing and does not throw.
                return "DELETE FROM `SavedDataTable` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                bindSavedDataId(statement, (HistoryItem) value);
            }

            public void bindSavedDataId(SupportSQLiteStatement statement, HistoryItem value) {
                statement.bindLong(1, value.getId());
            }
        };
        this.__deletionAdapterOfPingResult = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                // Same id-only rule as the SavedDataTable delete: a PingResult is removed by its
                // id alone, whatever its isDeleted flag holds.
                return "DELETE FROM `PingAnalysisTable` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                bindPingAnalysisId(statement, (PingResult) value);
            }

            public void bindPingAnalysisId(SupportSQLiteStatement statement, PingResult value) {
                statement.bindLong(1, value.getId());
            }
        };
        // Statements that do not take a whole entity use SharedSQLiteStatement, and each calling
        // method binds its placeholders itself.
        this.__preparedStmtOfUpdateAllDeleted = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so the single bound value is written to isDeleted on
                // every row of PingAnalysisTable.
                return "UPDATE   PingAnalysisTable SET isDeleted =?";
            }
        };
        this.__preparedStmtOfDeleteWifiDevice = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Both columns must match. Because a comparison with NULL is never true in SQL, a
                // null macAddress or ipAddress matches no row.
                return "DELETE FROM WifiDeviceTable WHERE macAddress = ? AND ipAddress = ?";
            }
        };
        this.__preparedStmtOfUpdateWifiDeviceSelected = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholder 1 is the new isSelected value. Placeholders 2 and 3 pick the rows by
                // macAddress and ipAddress, with the same rule that a null argument matches
                // nothing.
                return "UPDATE WifiDeviceTable SET isSelected = ? WHERE macAddress = ? AND ipAddress = ?";
            }
        };
    }

    @Override
    public void insertSavedData(HistoryItem historyItem) {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
        // block rolls the write back. On success, endTransaction commits it. The same pattern
        // wraps every write method below.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfHistoryItem.insert(historyItem);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteSavedData(HistoryItem historyItem) {
        this.__db.beginTransaction();
        try {
            // The deleted-row count that handle returns is not passed on, so the caller gets no
            // sign of whether a row matched.
            this.__deletionAdapterOfHistoryItem.handle(historyItem);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertPingAnalysis(PingResult pingResult) {
        this.__db.beginTransaction();
        try {
            // On a constraint conflict from OR ABORT, the exception reaches the caller after the
            // transaction has rolled back.
            this.__insertionAdapterOfPingResult.insert(pingResult);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deletePingAnalysis(PingResult pingResult) {
        this.__db.beginTransaction();
        try {
            // Physically removes the row, unlike updateAllDeleted, which only changes a flag.
            this.__deletionAdapterOfPingResult.handle(pingResult);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateAllDeleted(boolean isDeleted) {
        // The shared statement is acquired before the transaction opens and released in finally
        // after the transaction ends. This returns it for reuse even when the update throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateAllDeleted.acquire();
        this.__db.beginTransaction();
        try {
            // Example: clearAll(true) binds 1, so afterwards every row reads as deleted;
            // clearAll(false) binds 0 and makes every row read as not deleted.
            final int _tmp = isDeleted ? 1 : 0;
            _stmt.bindLong(1, _tmp);
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateAllDeleted.release(_stmt);
        }
    }

    @Override
    public void insertWifiDevice(NetworkDevice networkDevice) {
        this.__db.beginTransaction();
        try {
            // The other device methods in this class find rows by macAddress and ipAddress, not by
            // id.
            this.__insertionAdapterOfNetworkDevice.insert(networkDevice);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteWifiDevice(String macAddress, String ipAddress) {
        // Both placeholders are bound on every call, so values left on the shared statement by an
        // earlier call are overwritten before it runs.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteWifiDevice.acquire();
        this.__db.beginTransaction();
        try {
            if (macAddress == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, macAddress);
            }
            if (ipAddress == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindString(2, ipAddress);
            }
            // Deletes every row matching both values. If several rows share the pair, all of them
            // go; no match is not an error.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteWifiDevice.release(_stmt);
        }
    }

    @Override
    public void updateWifiDeviceSelected(int isSelected, String macAddress, String ipAddress) {
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateWifiDeviceSelected.acquire();
        this.__db.beginTransaction();
        try {
            // The int is bound as given: a value of 2 is stored as 2, and getWifiDevice later
            // returns it unchanged.
            _stmt.bindLong(1, isSelected);
            if (macAddress == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindString(2, macAddress);
            }
            if (ipAddress == null) {
                _stmt.bindNull(3);
            } else {
                _stmt.bindString(3, ipAddress);
            }
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateWifiDeviceSelected.release(_stmt);
        }
    }

    @Override
    public HistoryItem getSavedDataById(int id) {
        // Looks up at most one HistoryItem by id.
        final String _sql = "SELECT * FROM  SavedDataTable WHERE SavedDataTable.id =?";
        // acquire takes the SQL and its number of placeholders, here 1, and hands out a pooled
        // query. The query must be released afterwards, which the finally block below does.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);
        final Cursor _cursor = this.__db.query(_statement);
        try {
            // Column indexes are looked up by name once, before any row is read.
            // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks the named
            // column.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfPing = _cursor.getColumnIndexOrThrow("ping");
            final int _cursorIndexOfDownloadSpeed = _cursor.getColumnIndexOrThrow("downloadSpeed");
            final int _cursorIndexOfUploadSpeed = _cursor.getColumnIndexOrThrow("uploadSpeed");
            final int _cursorIndexOfTestingDate = _cursor.getColumnIndexOrThrow("testingDate");
            final int _cursorIndexOfNetworkName = _cursor.getColumnIndexOrThrow("networkName");
            final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
            final int _cursorIndexOfScanLatitude = _cursor.getColumnIndexOrThrow("scanLatitude");
            final int _cursorIndexOfScanLongitude = _cursor.getColumnIndexOrThrow("scanLongitude");
            HistoryItem _result = null;
            // Only the first row is read. When no row has this id, the method returns null, so
            // callers must check for it.
            if (_cursor.moveToFirst()) {
                _result = new HistoryItem();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                _result.setPing(_cursor.getString(_cursorIndexOfPing));
                _result.setDownloadSpeed(_cursor.getString(_cursorIndexOfDownloadSpeed));
                _result.setUploadSpeed(_cursor.getString(_cursorIndexOfUploadSpeed));
                // testingDate is read as a long, matching the bindLong used on insert, and
                // networkName is read as an int.
                _result.setTestingDate(_cursor.getLong(_cursorIndexOfTestingDate));
                _result.setNetworkName(_cursor.getInt(_cursorIndexOfNetworkName));
                final boolean _tmpIsSelected;
                // Any nonzero stored value reads as true, so a stored 1 or 2 both become selected.
                _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
                _result.setSelected(_tmpIsSelected);
                _result.setScanLatitude(_cursor.getString(_cursorIndexOfScanLatitude));
                _result.setScanLongitude(_cursor.getString(_cursorIndexOfScanLongitude));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even if mapping a column throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<HistoryItem> getAllSavedData() {
        // The query has no ORDER BY, so rows come back in whatever order SQLite yields them. An
        // empty table gives an empty list, not null.
        final String _sql = "SELECT * FROM  SavedDataTable";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = this.__db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfPing = _cursor.getColumnIndexOrThrow("ping");
            final int _cursorIndexOfDownloadSpeed = _cursor.getColumnIndexOrThrow("downloadSpeed");
            final int _cursorIndexOfUploadSpeed = _cursor.getColumnIndexOrThrow("uploadSpeed");
            final int _cursorIndexOfTestingDate = _cursor.getColumnIndexOrThrow("testingDate");
            final int _cursorIndexOfNetworkName = _cursor.getColumnIndexOrThrow("networkName");
            final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
            final int _cursorIndexOfScanLatitude = _cursor.getColumnIndexOrThrow("scanLatitude");
            final int _cursorIndexOfScanLongitude = _cursor.getColumnIndexOrThrow("scanLongitude");
            // The list is presized to the row count. moveToNext starts before the first row and
            // visits each row once.
            final List<HistoryItem> _result = new ArrayList<HistoryItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HistoryItem _item;
                _item = new HistoryItem();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setPing(_cursor.getString(_cursorIndexOfPing));
                _item.setDownloadSpeed(_cursor.getString(_cursorIndexOfDownloadSpeed));
                _item.setUploadSpeed(_cursor.getString(_cursorIndexOfUploadSpeed));
                _item.setTestingDate(_cursor.getLong(_cursorIndexOfTestingDate));
                _item.setNetworkName(_cursor.getInt(_cursorIndexOfNetworkName));
                final boolean _tmpIsSelected;
                _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
                _item.setSelected(_tmpIsSelected);
                _item.setScanLatitude(_cursor.getString(_cursorIndexOfScanLatitude));
                _item.setScanLongitude(_cursor.getString(_cursorIndexOfScanLongitude));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<PingResult> getAllPingAnalyses() {
        // pingAnalysisTable differs only in letter case from PingAnalysisTable, and SQLite treats
        // the two names as the same table. Unlike getPingAnalysesByDeleted, this returns every
        // row, whatever its isDeleted flag, with no grouping.
        final String _sql = "SELECT * FROM  pingAnalysisTable";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = this.__db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfDnsName = _cursor.getColumnIndexOrThrow("dnsName");
            final int _cursorIndexOfTotalSendPkg = _cursor.getColumnIndexOrThrow("totalSendPkg");
            final int _cursorIndexOfLostPkg = _cursor.getColumnIndexOrThrow("lostPkg");
            final int _cursorIndexOfReceivedPkg = _cursor.getColumnIndexOrThrow("receivedPkg");
            final int _cursorIndexOfMaxLatencyTime = _cursor.getColumnIndexOrThrow("maxLatencyTime");
            final int _cursorIndexOfMinLatencyTime = _cursor.getColumnIndexOrThrow("minLatencyTime");
            final int _cursorIndexOfAvgLatencyTime = _cursor.getColumnIndexOrThrow("avgLatencyTime");
            final int _cursorIndexOfScanLatitude = _cursor.getColumnIndexOrThrow("scanLatitude");
            final int _cursorIndexOfScanLongitude = _cursor.getColumnIndexOrThrow("scanLongitude");
            final int _cursorIndexOfScanTime = _cursor.getColumnIndexOrThrow("scanTime");
            final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
            final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("isDeleted");
            // Sized to the cursor's row count; the loop then adds one PingResult per row in cursor
            // order.
            final List<PingResult> _result = new ArrayList<PingResult>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PingResult _item;
                _item = new PingResult();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setDnsName(_cursor.getString(_cursorIndexOfDnsName));
                _item.setTotalSendPkg(_cursor.getInt(_cursorIndexOfTotalSendPkg));
                _item.setLostPkg(_cursor.getInt(_cursorIndexOfLostPkg));
                _item.setReceivedPkg(_cursor.getInt(_cursorIndexOfReceivedPkg));
                _item.setMaxLatencyTime(_cursor.getString(_cursorIndexOfMaxLatencyTime));
                _item.setMinLatencyTime(_cursor.getString(_cursorIndexOfMinLatencyTime));
                _item.setAvgLatencyTime(_cursor.getString(_cursorIndexOfAvgLatencyTime));
                _item.setScanLatitude(_cursor.getString(_cursorIndexOfScanLatitude));
                _item.setScanLongitude(_cursor.getString(_cursorIndexOfScanLongitude));
                _item.setScanTime(_cursor.getString(_cursorIndexOfScanTime));
                final boolean _tmpIsSelected;
                _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
                _item.setSelected(_tmpIsSelected);
                final boolean _tmpIsDeleted;
                _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
                _item.setDeleted(_tmpIsDeleted);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<PingResult> getPingAnalysesByDeleted(boolean isDeleted) {
        // GROUP BY dnsName yields one row per distinct dnsName among rows with the given flag, and
        // all null dnsNames fall into a single group. With SELECT * and no aggregate, SQLite takes
        // the other columns from one row of each group with no defined choice. For example, three
        // non-deleted results for the same dnsName come back as a single PingResult.
        final String _sql = "SELECT *   FROM  PingAnalysisTable WHERE PingAnalysisTable.isDeleted =? GROUP BY dnsName";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // The flag is bound as 1 or 0, matching how the insert and updateAllDeleted store it.
        final int _tmp = isDeleted ? 1 : 0;
        _statement.bindLong(1, _tmp);
        final Cursor _cursor = this.__db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfDnsName = _cursor.getColumnIndexOrThrow("dnsName");
            final int _cursorIndexOfTotalSendPkg = _cursor.getColumnIndexOrThrow("totalSendPkg");
            final int _cursorIndexOfLostPkg = _cursor.getColumnIndexOrThrow("lostPkg");
            final int _cursorIndexOfReceivedPkg = _cursor.getColumnIndexOrThrow("receivedPkg");
            final int _cursorIndexOfMaxLatencyTime = _cursor.getColumnIndexOrThrow("maxLatencyTime");
            final int _cursorIndexOfMinLatencyTime = _cursor.getColumnIndexOrThrow("minLatencyTime");
            final int _cursorIndexOfAvgLatencyTime = _cursor.getColumnIndexOrThrow("avgLatencyTime");
            final int _cursorIndexOfScanLatitude = _cursor.getColumnIndexOrThrow("scanLatitude");
            final int _cursorIndexOfScanLongitude = _cursor.getColumnIndexOrThrow("scanLongitude");
            final int _cursorIndexOfScanTime = _cursor.getColumnIndexOrThrow("scanTime");
            final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
            final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("isDeleted");
            // The list length is the number of groups, not the number of stored results.
            final List<PingResult> _result = new ArrayList<PingResult>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PingResult _item;
                _item = new PingResult();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setDnsName(_cursor.getString(_cursorIndexOfDnsName));
                _item.setTotalSendPkg(_cursor.getInt(_cursorIndexOfTotalSendPkg));
                _item.setLostPkg(_cursor.getInt(_cursorIndexOfLostPkg));
                _item.setReceivedPkg(_cursor.getInt(_cursorIndexOfReceivedPkg));
                _item.setMaxLatencyTime(_cursor.getString(_cursorIndexOfMaxLatencyTime));
                _item.setMinLatencyTime(_cursor.getString(_cursorIndexOfMinLatencyTime));
                _item.setAvgLatencyTime(_cursor.getString(_cursorIndexOfAvgLatencyTime));
                _item.setScanLatitude(_cursor.getString(_cursorIndexOfScanLatitude));
                _item.setScanLongitude(_cursor.getString(_cursorIndexOfScanLongitude));
                _item.setScanTime(_cursor.getString(_cursorIndexOfScanTime));
                final boolean _tmpIsSelected;
                _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
                _item.setSelected(_tmpIsSelected);
                final boolean _tmpIsDeleted;
                _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
                _item.setDeleted(_tmpIsDeleted);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public NetworkDevice getWifiDevice(String macAddress, String ipAddress) {
        // LIMIT 1 keeps at most one row even if several devices share the pair. The method returns
        // null when no row matches, including whenever either argument is null.
        final String _sql = "SELECT * FROM WifiDeviceTable WHERE macAddress = ? AND ipAddress = ? LIMIT 1";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (macAddress == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, macAddress);
        }
        if (ipAddress == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, ipAddress);
        }
        final Cursor _cursor = this.__db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfDeviceName = _cursor.getColumnIndexOrThrow("deviceName");
            final int _cursorIndexOfIpAddress = _cursor.getColumnIndexOrThrow("ipAddress");
            final int _cursorIndexOfMacAddress = _cursor.getColumnIndexOrThrow("macAddress");
            final int _cursorIndexOfManufacture = _cursor.getColumnIndexOrThrow("manufacture");
            final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
            final NetworkDevice _result;
            if (_cursor.moveToFirst()) {
                _result = new NetworkDevice();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                _result.setDeviceName(_cursor.getString(_cursorIndexOfDeviceName));
                _result.setIpAddress(_cursor.getString(_cursorIndexOfIpAddress));
                _result.setMacAddress(_cursor.getString(_cursorIndexOfMacAddress));
                _result.setManufacture(_cursor.getString(_cursorIndexOfManufacture));
                // isSelected is read back as a raw int, mirroring how bindWifiDevice and
                // updateWifiDeviceSelected store it.
                _result.setIsSelected(_cursor.getInt(_cursorIndexOfIsSelected));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public PingResult getPingAnalysisById(int id) {
        // Same single-row lookup as getSavedDataById, but for PingAnalysisTable. It ignores the
        // isDeleted flag, so a flagged row is still returned.
        final String _sql = "SELECT * FROM  PingAnalysisTable WHERE PingAnalysisTable.id =?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);
        final Cursor _cursor = this.__db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfDnsName = _cursor.getColumnIndexOrThrow("dnsName");
            final int _cursorIndexOfTotalSendPkg = _cursor.getColumnIndexOrThrow("totalSendPkg");
            final int _cursorIndexOfLostPkg = _cursor.getColumnIndexOrThrow("lostPkg");
            final int _cursorIndexOfReceivedPkg = _cursor.getColumnIndexOrThrow("receivedPkg");
            final int _cursorIndexOfMaxLatencyTime = _cursor.getColumnIndexOrThrow("maxLatencyTime");
            final int _cursorIndexOfMinLatencyTime = _cursor.getColumnIndexOrThrow("minLatencyTime");
            final int _cursorIndexOfAvgLatencyTime = _cursor.getColumnIndexOrThrow("avgLatencyTime");
            final int _cursorIndexOfScanLatitude = _cursor.getColumnIndexOrThrow("scanLatitude");
            final int _cursorIndexOfScanLongitude = _cursor.getColumnIndexOrThrow("scanLongitude");
            final int _cursorIndexOfScanTime = _cursor.getColumnIndexOrThrow("scanTime");
            final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
            final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("isDeleted");
            PingResult _result = null;
            // Returns null when no row has this id; otherwise every column, including both flags,
            // is copied into the new PingResult.
            if (_cursor.moveToFirst()) {
                _result = new PingResult();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                _result.setDnsName(_cursor.getString(_cursorIndexOfDnsName));
                _result.setTotalSendPkg(_cursor.getInt(_cursorIndexOfTotalSendPkg));
                _result.setLostPkg(_cursor.getInt(_cursorIndexOfLostPkg));
                _result.setReceivedPkg(_cursor.getInt(_cursorIndexOfReceivedPkg));
                _result.setMaxLatencyTime(_cursor.getString(_cursorIndexOfMaxLatencyTime));
                _result.setMinLatencyTime(_cursor.getString(_cursorIndexOfMinLatencyTime));
                _result.setAvgLatencyTime(_cursor.getString(_cursorIndexOfAvgLatencyTime));
                _result.setScanLatitude(_cursor.getString(_cursorIndexOfScanLatitude));
                _result.setScanLongitude(_cursor.getString(_cursorIndexOfScanLongitude));
                _result.setScanTime(_cursor.getString(_cursorIndexOfScanTime));
                final boolean _tmpIsSelected;
                _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
                _result.setSelected(_tmpIsSelected);
                final boolean _tmpIsDeleted;
                _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
                _result.setDeleted(_tmpIsDeleted);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query returned on every path, including when a
            // column lookup throws.
            _cursor.close();
            _statement.release();
        }
    }
}
