/*
 * Opens app_db.db at version 1 with a play_record table of text vod_id keys and integer start_pos
 * values. It hands out RecordDao objects over its writable database. getInstance keeps one helper
 * per application context.
 */
package com.lib.common.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lib.common.util.room.RecordDao;

/**
 * The player's SQLite database (play positions).
 */
public class AppDbManager extends SQLiteOpenHelper {
    private static AppDbManager instance;
    private final Context context;

    private AppDbManager(Context context) {
        super(context, "app_db.db", null, 1);
        this.context = context;
    }

    /** One manager for the running application (a new one when the application is new). */
    public static synchronized AppDbManager getInstance(Context context) {
        // Keyed on the application context, so any activity or service context gives the same
        // helper and no activity is held.
        Context app = context.getApplicationContext();
        // A new helper is made only when there is none yet or the application context differs.
        if (instance == null || instance.context != app) {
            instance = new AppDbManager(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet; as PRIMARY KEY, vod_id allows one
        // row per id.
        db.execSQL("CREATE TABLE play_record (vod_id TEXT PRIMARY KEY, start_pos INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Each call makes a new RecordDao over getWritableDatabase, which opens the database and
     * creates it on first use.
     */
    public RecordDao recordDao() {
        return new RecordDao(getWritableDatabase());
    }
}
