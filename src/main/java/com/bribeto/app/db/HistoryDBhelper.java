package com.bribeto.app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bribeto.app.App;
import com.bribeto.app.model.vo.CommonVideoVo;

/**
 * Watch history in SQLite: per title the episode index, position and duration where playback
 * stopped.
 */
public class HistoryDBhelper extends SQLiteOpenHelper {
    public interface OnPlaySwitchListener {
        void onPlay(int playIndex);
    }

    private static HistoryDBhelper helper;
    private final Context context;

    private HistoryDBhelper(Context context) {
        super(context, "history.db", null, 1);
        this.context = context;
    }

    /** One helper for the running application (a new one when the application is new). */
    private static synchronized SQLiteDatabase db() {
        // Contexts are compared by identity. The method is synchronized so two threads do not both
        // build a helper.
        if (helper == null || helper.context != App.getContext()) {
            helper = new HistoryDBhelper(App.getContext());
        }
        return helper.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // vod_id is the primary key, so each title has one row.
        db.execSQL("CREATE TABLE history (vod_id INTEGER PRIMARY KEY, vod_name TEXT, vod_pic TEXT,"
                + " play_index INTEGER, position INTEGER, duration INTEGER, time INTEGER)");
    }

    /**
     * Version 1 has no upgrade steps.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static void saveHistory(CommonVideoVo vo, int index, int position, int duration) {
        // Because of the primary key, saving again overwrites the title's row. The values follow
        // the table's column order. The movie id must parse as an int, or a NumberFormatException
        // is thrown. time is stored in milliseconds.
        db().execSQL("INSERT OR REPLACE INTO history VALUES (?, ?, ?, ?, ?, ?, ?)", new Object[]{
                Integer.parseInt(vo.getMovId()), vo.getMovName(), vo.getMovPoster(), index, position, duration,
                System.currentTimeMillis()});
    }

    /**
     * Plays the saved episode of the title, or the first (0) without history.
     */
    public static void checkHistoryAndPlay(int vodId, OnPlaySwitchListener listener) {
        int index = 0;
        // try-with-resources closes the cursor. Only the first row is read.
        try (Cursor c = db().rawQuery("SELECT play_index FROM history WHERE vod_id = ?", new String[]{String.valueOf(vodId)})) {
            if (c.moveToFirst()) {
                index = c.getInt(0);
            }
        }
        listener.onPlay(index);
    }
}
