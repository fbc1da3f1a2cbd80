package storage;

import android.database.sqlite.SQLiteDatabase;

import app.database.DatabaseUtils;

/** Database helper of the railway tour page: releases the handle it opened when a result came back. */
public final class DatabaseUpdater {

    private DatabaseUpdater() {
    }

    public static void update(SQLiteDatabase database) {
        DatabaseUtils.closeDatabase(database);
    }
}
