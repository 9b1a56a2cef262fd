package com.sm.speedtester.roomdatabase;

import java.lang.reflect.Field;

/** Test helper: the database singleton outlives a test in Robolectric's sandbox; each test opens its own file. */
public final class Singleton {
    private Singleton() {
    }

    public static void forget() throws Exception {
        Field field = AppDatabase.class.getDeclaredField("instance");
        field.setAccessible(true);
        AppDatabase old = (AppDatabase) field.get(null);
        if (old != null) old.close();
        field.set(null, null);
    }
}
