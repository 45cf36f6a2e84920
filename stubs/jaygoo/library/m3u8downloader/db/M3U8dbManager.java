package jaygoo.library.m3u8downloader.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import jaygoo.library.m3u8downloader.db.dao.DoneDao;
import jaygoo.library.m3u8downloader.db.dao.DowningDao;

/**
 * Stand-in for the jaygoo M3U8 downloader's database: the tasks downloading and the tasks done, in
 * SQLite (one helper for the running application).
 */
public class M3U8dbManager extends SQLiteOpenHelper {
    private static M3U8dbManager instance;
    private final Context context;

    private M3U8dbManager(Context context) {
        super(context, "m3u8.db", null, 1);
        this.context = context;
    }

    public static synchronized M3U8dbManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new M3U8dbManager(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE downing (id TEXT PRIMARY KEY, url TEXT, title TEXT, poster TEXT)");
        db.execSQL("CREATE TABLE done (id TEXT PRIMARY KEY, url TEXT, title TEXT, poster TEXT, path TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public DowningDao downingDao() {
        return new DowningDao(getWritableDatabase());
    }

    public DoneDao doneDao() {
        return new DoneDao(getWritableDatabase());
    }
}
