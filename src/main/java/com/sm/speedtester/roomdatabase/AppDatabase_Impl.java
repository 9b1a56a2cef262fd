package com.sm.speedtester.roomdatabase;

import Y.f_2;

import a0.b_2;
import a0.c_2;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import app.storage.ScanDao;
import app.storage.ScanDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Schema version 2 with three tables. Any schema change needs matching edits to the CREATE
 * statements, the expected-column maps, the migration in AppDatabase and the identity hash.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * volatile so a ScanDaoImpl published inside the lock in getDao() is fully visible to threads
     * taking the unlocked path.
     */
    private volatile ScanDao dao;

    @Override
    protected InvalidationTracker e() {
        // A table left out of this list is not tracked for changes.
        return new InvalidationTracker(this, "SavedDataTable",
                "PingAnalysisTable","WifiDeviceTable");
    }

    @Override
    protected c_2 f(DatabaseConfiguration configuration) {
        // Version 2 must equal the target version of migration1To2 in AppDatabase.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void a(b_2 _db) {
                // Fresh installs get all columns directly; the new TEXT columns have no default
                // here, unlike the migration, and both paths leave them nullable, matching the
                // checks below.
                _db.k("CREATE TABLE IF NOT EXISTS `SavedDataTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ping` TEXT, `downloadSpeed` TEXT, `uploadSpeed` TEXT, `testingDate` INTEGER NOT NULL, `networkName` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, `scanLatitude` TEXT, `scanLongitude` TEXT)");
                _db.k("CREATE TABLE IF NOT EXISTS `PingAnalysisTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dnsName` TEXT, `totalSendPkg` INTEGER NOT NULL, `lostPkg` INTEGER NOT NULL, `receivedPkg` INTEGER NOT NULL, `maxLatencyTime` TEXT, `minLatencyTime` TEXT, `avgLatencyTime` TEXT, `scanLatitude` TEXT, `scanLongitude` TEXT, `scanTime` TEXT, `isSelected` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL)");
                _db.k("CREATE TABLE IF NOT EXISTS `WifiDeviceTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceName` TEXT, `ipAddress` TEXT, `macAddress` TEXT, `manufacture` TEXT, `isSelected` INTEGER NOT NULL)");
                // Row 42 stores the identity hash, which must stay identical to the first hash
                // passed to RoomOpenHelper at the end of this method.
                _db.k("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.k("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"90446ba47d56abb61772af8936a84ce4\")");
            }

            @Override
            public void b(b_2 _db) {
                // Drops every table, so all stored rows are lost.
                _db.k("DROP TABLE IF EXISTS `SavedDataTable`");
                _db.k("DROP TABLE IF EXISTS `PingAnalysisTable`");
                _db.k("DROP TABLE IF EXISTS `WifiDeviceTable`");
            }

            @Override
            protected void c(b_2 _db) {
                // mCallbacks may be null; otherwise each callback runs in list order.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void d(b_2 _db) {
                // mDatabase is set before the callbacks run, so they see this connection.
                mDatabase = _db;
                m(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).c(_db);
                    }
                }
            }

            @Override
            protected void h(b_2 _db) {
                // Map capacity equals the column count: 9 here, 13 and 6 below.
                final HashMap<String, f_2.a_2> _columnsSavedDataTable = new HashMap<String, f_2.a_2>(9);
                // Entries mirror the CREATE statement: the boolean is true exactly for NOT NULL
                // columns, and the last number is 1 only for the primary key id.
                _columnsSavedDataTable.put("id", new f_2.a_2("id", "INTEGER", true, 1));
                _columnsSavedDataTable.put("ping", new f_2.a_2("ping", "TEXT", false, 0));
                _columnsSavedDataTable.put("downloadSpeed", new f_2.a_2("downloadSpeed", "TEXT", false, 0));
                _columnsSavedDataTable.put("uploadSpeed", new f_2.a_2("uploadSpeed", "TEXT", false, 0));
                _columnsSavedDataTable.put("testingDate", new f_2.a_2("testingDate", "INTEGER", true, 0));
                _columnsSavedDataTable.put("networkName", new f_2.a_2("networkName", "INTEGER", true, 0));
                _columnsSavedDataTable.put("isSelected", new f_2.a_2("isSelected", "INTEGER", true, 0));
                _columnsSavedDataTable.put("scanLatitude", new f_2.a_2("scanLatitude", "TEXT", false, 0));
                _columnsSavedDataTable.put("scanLongitude", new f_2.a_2("scanLongitude", "TEXT", false, 0));
                final HashSet _foreignKeysSavedDataTable = new HashSet(0);
                final HashSet _indicesSavedDataTable = new HashSet(0);
                final f_2 _infoSavedDataTable = new f_2("SavedDataTable", _columnsSavedDataTable, _foreignKeysSavedDataTable, _indicesSavedDataTable);
                // Actual table as found in the database; if it differs from the expected
                // description, an IllegalStateException stops here with both printed.
                final f_2 _existingSavedDataTable = f_2.a(_db, "SavedDataTable");
                if (!_infoSavedDataTable.equals(_existingSavedDataTable)) {
                    throw new IllegalStateException("Migration didn't properly handle SavedDataTable(com.sm.speedtester.roomdatabase.tables.SavedDataTable).\n"
                            + " Expected:\n" + _infoSavedDataTable + "\n"
                            + " Found:\n" + _existingSavedDataTable);
                }
                final HashMap<String, f_2.a_2> _columnsPingAnalysisTable = new HashMap<String, f_2.a_2>(13);
                _columnsPingAnalysisTable.put("id", new f_2.a_2("id", "INTEGER", true, 1));
                _columnsPingAnalysisTable.put("dnsName", new f_2.a_2("dnsName", "TEXT", false, 0));
                _columnsPingAnalysisTable.put("totalSendPkg", new f_2.a_2("totalSendPkg", "INTEGER", true, 0));
                _columnsPingAnalysisTable.put("lostPkg", new f_2.a_2("lostPkg", "INTEGER", true, 0));
                _columnsPingAnalysisTable.put("receivedPkg", new f_2.a_2("receivedPkg", "INTEGER", true, 0));
                _columnsPingAnalysisTable.put("maxLatencyTime", new f_2.a_2("maxLatencyTime", "TEXT", false, 0));
                _columnsPingAnalysisTable.put("minLatencyTime", new f_2.a_2("minLatencyTime", "TEXT", false, 0));
                _columnsPingAnalysisTable.put("avgLatencyTime", new f_2.a_2("avgLatencyTime", "TEXT", false, 0));
                _columnsPingAnalysisTable.put("scanLatitude", new f_2.a_2("scanLatitude", "TEXT", false, 0));
                _columnsPingAnalysisTable.put("scanLongitude", new f_2.a_2("scanLongitude", "TEXT", false, 0));
                _columnsPingAnalysisTable.put("scanTime", new f_2.a_2("scanTime", "TEXT", false, 0));
                _columnsPingAnalysisTable.put("isSelected", new f_2.a_2("isSelected", "INTEGER", true, 0));
                _columnsPingAnalysisTable.put("isDeleted", new f_2.a_2("isDeleted", "INTEGER", true, 0));
                final HashSet _foreignKeysPingAnalysisTable = new HashSet(0);
                final HashSet _indicesPingAnalysisTable = new HashSet(0);
                final f_2 _infoPingAnalysisTable = new f_2("PingAnalysisTable", _columnsPingAnalysisTable, _foreignKeysPingAnalysisTable, _indicesPingAnalysisTable);
                final f_2 _existingPingAnalysisTable = f_2.a(_db, "PingAnalysisTable");
                if (!_infoPingAnalysisTable.equals(_existingPingAnalysisTable)) {
                    throw new IllegalStateException("Migration didn't properly handle PingAnalysisTable(com.sm.speedtester.roomdatabase.tables.PingAnalysisTable).\n"
                            + " Expected:\n" + _infoPingAnalysisTable + "\n"
                            + " Found:\n" + _existingPingAnalysisTable);
                }
                final HashMap<String, f_2.a_2> _columnsWifiDeviceTable = new HashMap<String, f_2.a_2>(6);
                _columnsWifiDeviceTable.put("id", new f_2.a_2("id", "INTEGER", true, 1));
                _columnsWifiDeviceTable.put("deviceName", new f_2.a_2("deviceName", "TEXT", false, 0));
                _columnsWifiDeviceTable.put("ipAddress", new f_2.a_2("ipAddress", "TEXT", false, 0));
                _columnsWifiDeviceTable.put("macAddress", new f_2.a_2("macAddress", "TEXT", false, 0));
                _columnsWifiDeviceTable.put("manufacture", new f_2.a_2("manufacture", "TEXT", false, 0));
                _columnsWifiDeviceTable.put("isSelected", new f_2.a_2("isSelected", "INTEGER", true, 0));
                final HashSet _foreignKeysWifiDeviceTable = new HashSet(0);
                final HashSet _indicesWifiDeviceTable = new HashSet(0);
                final f_2 _infoWifiDeviceTable = new f_2("WifiDeviceTable", _columnsWifiDeviceTable, _foreignKeysWifiDeviceTable, _indicesWifiDeviceTable);
                final f_2 _existingWifiDeviceTable = f_2.a(_db, "WifiDeviceTable");
                if (!_infoWifiDeviceTable.equals(_existingWifiDeviceTable)) {
                    throw new IllegalStateException("Migration didn't properly handle WifiDeviceTable(com.sm.speedtester.roomdatabase.tables.WifiDeviceTable).\n"
                            + " Expected:\n" + _infoWifiDeviceTable + "\n"
                            + " Found:\n" + _existingWifiDeviceTable);
                }
            }

        }, "90446ba47d56abb61772af8936a84ce4", "c9907119ed6424f12906f0d8d8f220a1");
        final c_2.b_2 _sqliteConfig = c_2.b_2.a(configuration.b)
                .c(configuration.c)
                .b(_openCallback)
                .a();
        final c_2 _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public ScanDao getDao() {
        // Fast path without locking once the DAO exists.
        if (dao != null) {
            return dao;
        } else {
            synchronized (this) {
                // Checked again under the lock so concurrent first calls create only one
                // ScanDaoImpl.
                if (dao == null) {
                    dao = new ScanDaoImpl(this);
                }
                return dao;
            }
        }
    }
}
