/*
 * Reads and writes play_record rows through the SQLiteDatabase it is given. getById returns a list
 * that holds the row for the id or is empty. insert fails on an id that already has a row because
 * vod_id is the primary key, and update changes nothing for an id without a row. getById is what
 * tells the two cases apart.
 */
package com.lib.common.util.room;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lib.common.util.data.PlayRecordInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The play_record table: start positions by id.
 */
public class RecordDao {
    private final SQLiteDatabase db;

    public RecordDao(SQLiteDatabase db) {
        this.db = db;
    }

    public List<PlayRecordInfo> getById(String vodId) {
        List<PlayRecordInfo> list = new ArrayList<>();
        // The id is bound as a ? parameter; try-with-resources closes the cursor even if reading
        // throws.
        try (Cursor c = db.rawQuery("SELECT vod_id, start_pos FROM play_record WHERE vod_id = ?", new String[]{vodId})) {
            while (c.moveToNext()) {
                PlayRecordInfo info = new PlayRecordInfo();
                // Column indexes follow the SELECT order: 0 is vod_id and 1 is start_pos.
                info.setVodId(c.getString(0));
                info.setStartPos(c.getInt(1));
                list.add(info);
            }
        }
        return list;
    }

    public void insert(PlayRecordInfo info) {
        // execSQL throws SQLException when the vod_id already exists.
        db.execSQL("INSERT INTO play_record (vod_id, start_pos) VALUES (?, ?)", new Object[]{info.getVodId(), info.getStartPos()});
    }

    public void update(PlayRecordInfo info) {
        db.execSQL("UPDATE play_record SET start_pos = ? WHERE vod_id = ?", new Object[]{info.getStartPos(), info.getVodId()});
    }
}
