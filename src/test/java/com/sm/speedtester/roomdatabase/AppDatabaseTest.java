/*
 * Writes a version 1 database file by hand, using plain SQLiteDatabase and the file name the app
 * uses. It then opens the file through AppDatabase.getInstance, so Room must migrate the existing
 * file to version 2. The test checks that the old row survives, that the new latitude field reads
 * as an empty string, that the version is 2, and that a table the migration created accepts an
 * insert. The @Before step clears the singleton, so getInstance opens this file instead of
 * returning an instance left from another test.
 */
package com.sm.speedtester.roomdatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;


import java.io.File;
import java.util.List;

import model.HistoryItem;
import model.PingResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// The database needs no more of the app than a Context.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppDatabaseTest {
    /**
     * Must match the file name AppDatabase opens, or getInstance would create a fresh database and
     * skip the migration.
     */
    static final String NAME = "Internet_speed_&_network_tester.db";

    /** The singleton outlives a test in Robolectric's sandbox: each test starts without it. */
    @Before
    public void dropSingleton() throws Exception {
        Singleton.forget();
    }

    @Test
    public void versionOneDatabaseMigratesToTwoKeepingItsRows() {
        Context context = RuntimeEnvironment.getApplication();
        File file = context.getDatabasePath(NAME);
        // The databases directory may not exist yet in a fresh sandbox, and openOrCreateDatabase
        // does not create parent folders.
        file.getParentFile().mkdirs();
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(file, null);
        v1.execSQL("CREATE TABLE `SavedDataTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ping` TEXT, `downloadSpeed` TEXT, `uploadSpeed` TEXT, `testingDate` INTEGER NOT NULL, `networkName` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL)");
        v1.execSQL("INSERT INTO SavedDataTable (ping, downloadSpeed, uploadSpeed, testingDate, networkName, isSelected) VALUES ('12', '40.5', '9.1', 1000, 1, 0)");
        // Room reads this user_version to choose the migration from 1.
        v1.setVersion(1);
        // Closed so that Room's open is the only handle on the file.
        v1.close();

        AppDatabase db = AppDatabase.getInstance(context);
        List<HistoryItem> rows = db.getDao().getAllSavedData();
        assertEquals(1, rows.size());
        assertEquals("40.5", rows.get(0).getDownloadSpeed());
        assertEquals("", rows.get(0).getLatitude());
        // The version is read back from the open helper to confirm Room moved the file itself to
        // 2.
        assertEquals(2, db.getOpenHelper().getReadableDatabase().getVersion());

        // The tables made by the migration take rows like fresh ones.
        PingResult ping = new PingResult();
        ping.setHost("localhost");
        db.getDao().insert(ping);
        assertEquals("localhost", db.getDao().getAll(false).get(0).getHost());
    }
}
