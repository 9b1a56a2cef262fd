/*
 * Supplies the Room database's concrete wiring. An open helper creates the version 2 schema on a
 * fresh file, checks each table's layout after migrations, and hands the open connection to the
 * invalidation tracker and any registered callbacks. The class also empties all three tables and
 * lazily builds a single ScanDaoImpl. Room's builder creates this class for AppDatabase. Its table
 * names, column sets and hashes must stay in step with the entity classes and with migration1To2,
 * because RoomOpenHelper checks them when the database opens.
 */
package com.sm.speedtester.roomdatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

import app.storage.ScanDao;
import app.storage.ScanDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * volatile, so a DAO assigned under the lock in getDao is seen by threads that read it without
     * the lock.
     */
    private volatile ScanDao dao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Lists every table that observers can watch; a table missing here cannot be observed for
        // changes.
        return new InvalidationTracker(this, "SavedDataTable",
                "PingAnalysisTable","WifiDeviceTable");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 2 and the identity hash passed below must match the schema; on open
        // RoomOpenHelper compares the hash stored in room_master_table with it and throws if they
        // differ.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Runs only when the database file is new; existing files reach version 2 through
                // migrations instead, so both paths must end with the same columns.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SavedDataTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ping` TEXT, `downloadSpeed` TEXT, `uploadSpeed` TEXT, `testingDate` INTEGER NOT NULL, `networkName` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, `scanLatitude` TEXT, `scanLongitude` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PingAnalysisTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dnsName` TEXT, `totalSendPkg` INTEGER NOT NULL, `lostPkg` INTEGER NOT NULL, `receivedPkg` INTEGER NOT NULL, `maxLatencyTime` TEXT, `minLatencyTime` TEXT, `avgLatencyTime` TEXT, `scanLatitude` TEXT, `scanLongitude` TEXT, `scanTime` TEXT, `isSelected` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `WifiDeviceTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceName` TEXT, `ipAddress` TEXT, `macAddress` TEXT, `manufacture` TEXT, `isSelected` INTEGER NOT NULL)");
                // Bookkeeping table that holds the schema identity hash read back on each later
                // open.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"90446ba47d56abb61772af8936a84ce4\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops only the three entity tables; room_master_table stays in place.
                _db.execSQL("DROP TABLE IF EXISTS `SavedDataTable`");
                _db.execSQL("DROP TABLE IF EXISTS `PingAnalysisTable`");
                _db.execSQL("DROP TABLE IF EXISTS `WifiDeviceTable`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Passes creation on to any callbacks added on the builder.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the connection and starts the invalidation tracker before the callbacks
                // run, so a callback that queries or observes finds the tracker ready.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Expected SavedDataTable layout: each Column gives the name, declared type, NOT
                // NULL flag and primary key position, which is 1 for id and 0 for the rest. The
                // size hint 9 matches the column count.
                final HashMap<String, TableInfo.Column> _columnsSavedDataTable = new HashMap<String, TableInfo.Column>(9);
                _columnsSavedDataTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsSavedDataTable.put("ping", new TableInfo.Column("ping", "TEXT", false, 0));
                _columnsSavedDataTable.put("downloadSpeed", new TableInfo.Column("downloadSpeed", "TEXT", false, 0));
                _columnsSavedDataTable.put("uploadSpeed", new TableInfo.Column("uploadSpeed", "TEXT", false, 0));
                _columnsSavedDataTable.put("testingDate", new TableInfo.Column("testingDate", "INTEGER", true, 0));
                _columnsSavedDataTable.put("networkName", new TableInfo.Column("networkName", "INTEGER", true, 0));
                _columnsSavedDataTable.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0));
                _columnsSavedDataTable.put("scanLatitude", new TableInfo.Column("scanLatitude", "TEXT", false, 0));
                _columnsSavedDataTable.put("scanLongitude", new TableInfo.Column("scanLongitude", "TEXT", false, 0));
                final HashSet _foreignKeysSavedDataTable = new HashSet(0);
                final HashSet _indicesSavedDataTable = new HashSet(0);
                // The expected table has no foreign keys or indices; TableInfo.read loads the real
                // layout from the file so the two can be compared.
                final TableInfo _infoSavedDataTable = new TableInfo("SavedDataTable", _columnsSavedDataTable, _foreignKeysSavedDataTable, _indicesSavedDataTable);
                final TableInfo _existingSavedDataTable = TableInfo.read(_db, "SavedDataTable");
                // Any difference fails the upgrade. For example, if a migration declared
                // networkName as TEXT, it would not match the INTEGER expected here, and opening
                // would throw with both layouts in the message.
                if (!_infoSavedDataTable.equals(_existingSavedDataTable)) {
                    throw new IllegalStateException("Migration didn't properly handle SavedDataTable(com.sm.speedtester.roomdatabase.tables.SavedDataTable).\n"
                            + " Expected:\n" + _infoSavedDataTable + "\n"
                            + " Found:\n" + _existingSavedDataTable);
                }
                // PingAnalysisTable has 13 columns; the three packet counts, isSelected and
                // isDeleted are NOT NULL, so inserts must supply them.
                final HashMap<String, TableInfo.Column> _columnsPingAnalysisTable = new HashMap<String, TableInfo.Column>(13);
                _columnsPingAnalysisTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsPingAnalysisTable.put("dnsName", new TableInfo.Column("dnsName", "TEXT", false, 0));
                _columnsPingAnalysisTable.put("totalSendPkg", new TableInfo.Column("totalSendPkg", "INTEGER", true, 0));
                _columnsPingAnalysisTable.put("lostPkg", new TableInfo.Column("lostPkg", "INTEGER", true, 0));
                _columnsPingAnalysisTable.put("receivedPkg", new TableInfo.Column("receivedPkg", "INTEGER", true, 0));
                _columnsPingAnalysisTable.put("maxLatencyTime", new TableInfo.Column("maxLatencyTime", "TEXT", false, 0));
                _columnsPingAnalysisTable.put("minLatencyTime", new TableInfo.Column("minLatencyTime", "TEXT", false, 0));
                _columnsPingAnalysisTable.put("avgLatencyTime", new TableInfo.Column("avgLatencyTime", "TEXT", false, 0));
                _columnsPingAnalysisTable.put("scanLatitude", new TableInfo.Column("scanLatitude", "TEXT", false, 0));
                _columnsPingAnalysisTable.put("scanLongitude", new TableInfo.Column("scanLongitude", "TEXT", false, 0));
                _columnsPingAnalysisTable.put("scanTime", new TableInfo.Column("scanTime", "TEXT", false, 0));
                _columnsPingAnalysisTable.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0));
                _columnsPingAnalysisTable.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0));
                final HashSet _foreignKeysPingAnalysisTable = new HashSet(0);
                final HashSet _indicesPingAnalysisTable = new HashSet(0);
                final TableInfo _infoPingAnalysisTable = new TableInfo("PingAnalysisTable", _columnsPingAnalysisTable, _foreignKeysPingAnalysisTable, _indicesPingAnalysisTable);
                final TableInfo _existingPingAnalysisTable = TableInfo.read(_db, "PingAnalysisTable");
                if (!_infoPingAnalysisTable.equals(_existingPingAnalysisTable)) {
                    throw new IllegalStateException("Migration didn't properly handle PingAnalysisTable(com.sm.speedtester.roomdatabase.tables.PingAnalysisTable).\n"
                            + " Expected:\n" + _infoPingAnalysisTable + "\n"
                            + " Found:\n" + _existingPingAnalysisTable);
                }
                // WifiDeviceTable has six columns, of which only id and isSelected are NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsWifiDeviceTable = new HashMap<String, TableInfo.Column>(6);
                _columnsWifiDeviceTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsWifiDeviceTable.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0));
                _columnsWifiDeviceTable.put("ipAddress", new TableInfo.Column("ipAddress", "TEXT", false, 0));
                _columnsWifiDeviceTable.put("macAddress", new TableInfo.Column("macAddress", "TEXT", false, 0));
                _columnsWifiDeviceTable.put("manufacture", new TableInfo.Column("manufacture", "TEXT", false, 0));
                _columnsWifiDeviceTable.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0));
                final HashSet _foreignKeysWifiDeviceTable = new HashSet(0);
                final HashSet _indicesWifiDeviceTable = new HashSet(0);
                final TableInfo _infoWifiDeviceTable = new TableInfo("WifiDeviceTable", _columnsWifiDeviceTable, _foreignKeysWifiDeviceTable, _indicesWifiDeviceTable);
                final TableInfo _existingWifiDeviceTable = TableInfo.read(_db, "WifiDeviceTable");
                if (!_infoWifiDeviceTable.equals(_existingWifiDeviceTable)) {
                    throw new IllegalStateException("Migration didn't properly handle WifiDeviceTable(com.sm.speedtester.roomdatabase.tables.WifiDeviceTable).\n"
                            + " Expected:\n" + _infoWifiDeviceTable + "\n"
                            + " Found:\n" + _existingWifiDeviceTable);
                }
            }

        }, "90446ba47d56abb61772af8936a84ce4", "c9907119ed6424f12906f0d8d8f220a1");
        // Wraps the open callback in a helper configuration that uses the database name from the
        // builder; the builder's factory then creates the actual SQLite helper.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // Empties the three tables in one transaction; the schema stays.
        final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        // The deletes run in one transaction: if any statement throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back all three.
        beginTransaction();
        try {
            // No foreign keys link these tables, so the delete order does not matter.
            _db.execSQL("DELETE FROM `SavedDataTable`");
            _db.execSQL("DELETE FROM `PingAnalysisTable`");
            _db.execSQL("DELETE FROM `WifiDeviceTable`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public ScanDao getDao() {
        // Double-checked locking: the unlocked read serves the common case, and the repeated check
        // under the lock stops two threads from each creating a ScanDaoImpl.
        if (dao != null) {
            return dao;
        } else {
            synchronized (this) {
                if (dao == null) {
                    dao = new ScanDaoImpl(this);
                }
                return dao;
            }
        }
    }
}
