/*
 * Room database with tables for speed results, ping analyses and Wi-Fi devices, reached through
 * one process-wide instance and its ScanDao. getInstance builds the instance lazily on its first
 * call, and version 1 files are upgraded by migration1To2.
 */
package com.sm.speedtester.roomdatabase;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.storage.ScanDao;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase instance;

    private static AppDatabase buildDatabase(final Context appContext) {
        // Uses the application context, so the cached instance holds no activity. Main-thread
        // queries are allowed, so DAO calls may block the UI thread. Only the 1-to-2 migration is
        // registered, so Room throws for any other upgrade path.
        return Room.databaseBuilder(appContext.getApplicationContext(),
                AppDatabase.class, "Internet_speed_&_network_tester.db")
                .allowMainThreadQueries()
                .addMigrations(migration1To2)
                .build();
    }

    /**
     * synchronized makes concurrent first calls build only one database; contexts passed in later
     * calls are ignored.
     */
    public static synchronized AppDatabase getInstance(final Context context) {
        if (instance == null)
            instance = buildDatabase(context);
        return instance;
    }

    public abstract ScanDao getDao();

    // Version 1 to 2: location columns plus the ping and wifi device tables
    static final Migration migration1To2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The columns and tables created here must match what validateMigration in
            // AppDatabase_Impl expects, by name, type, nullability and primary key, or the first
            // open after the upgrade throws IllegalStateException.
            database.execSQL("ALTER TABLE SavedDataTable ADD COLUMN 'scanLatitude' TEXT  DEFAULT ''");
            database.execSQL("ALTER TABLE SavedDataTable ADD COLUMN 'scanLongitude' TEXT DEFAULT ''");
            database.execSQL("create table PingAnalysisTable( id integer NOT NULL primary key autoincrement,dnsName TEXT DEFAULT '', totalSendPkg INTEGER NOT NULL, lostPkg INTEGER NOT NULL,receivedPkg INTEGER NOT NULL,maxLatencyTime TEXT DEFAULT '', minLatencyTime TEXT DEFAULT '',avgLatencyTime TEXT DEFAULT '', scanLatitude TEXT DEFAULT '', scanLongitude TEXT DEFAULT '',scanTime TEXT DEFAULT '',isSelected INTEGER NOT NULL,isDeleted INTEGER NOT NULL)");
            database.execSQL("create table WifiDeviceTable( id integer NOT NULL primary key autoincrement,deviceName TEXT DEFAULT '', ipAddress TEXT DEFAULT '', macAddress TEXT DEFAULT '', manufacture TEXT DEFAULT '', isSelected INTEGER NOT NULL)");
        }
    };

}
