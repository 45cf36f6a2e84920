package jaygoo.library.m3u8downloader.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import jaygoo.library.m3u8downloader.db.table.M3u8DownloadingInfo;

/** Stand-in for the jaygoo M3U8 downloader's DAO of the tasks downloading. */
public class DowningDao {
    private final SQLiteDatabase db;

    public DowningDao(SQLiteDatabase db) {
        this.db = db;
    }

    public List<M3u8DownloadingInfo> getById(String id) {
        return query("SELECT id, url, title, poster FROM downing WHERE id = ?", id);
    }

    public List<M3u8DownloadingInfo> getAll() {
        return query("SELECT id, url, title, poster FROM downing");
    }

    public void insert(M3u8DownloadingInfo info) {
        db.execSQL("INSERT OR REPLACE INTO downing VALUES (?, ?, ?, ?)",
                new Object[]{info.getId(), info.getUrl(), info.getTitle(), info.getPoster()});
    }

    public void delete(String id) {
        db.execSQL("DELETE FROM downing WHERE id = ?", new Object[]{id});
    }

    private List<M3u8DownloadingInfo> query(String sql, String... args) {
        List<M3u8DownloadingInfo> list = new ArrayList<>();
        try (Cursor c = db.rawQuery(sql, args)) {
            while (c.moveToNext()) {
                list.add(new M3u8DownloadingInfo(c.getString(0), c.getString(1), c.getString(2), c.getString(3)));
            }
        }
        return list;
    }
}
