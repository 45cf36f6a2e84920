package jaygoo.library.m3u8downloader.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import jaygoo.library.m3u8downloader.db.table.M3u8DoneInfo;

/** Stand-in for the jaygoo M3U8 downloader's DAO of the finished tasks. */
public class DoneDao {
    private final SQLiteDatabase db;

    public DoneDao(SQLiteDatabase db) {
        this.db = db;
    }

    public List<M3u8DoneInfo> getById(String id) {
        return query("SELECT id, url, title, poster, path FROM done WHERE id = ?", id);
    }

    public List<M3u8DoneInfo> getAll() {
        return query("SELECT id, url, title, poster, path FROM done");
    }

    public void insert(M3u8DoneInfo info) {
        db.execSQL("INSERT OR REPLACE INTO done VALUES (?, ?, ?, ?, ?)",
                new Object[]{info.getId(), info.getUrl(), info.getTitle(), info.getPoster(), info.getLocalPath()});
    }

    private List<M3u8DoneInfo> query(String sql, String... args) {
        List<M3u8DoneInfo> list = new ArrayList<>();
        try (Cursor c = db.rawQuery(sql, args)) {
            while (c.moveToNext()) {
                list.add(new M3u8DoneInfo(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)));
            }
        }
        return list;
    }
}
