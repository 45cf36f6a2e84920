package jaygoo.library.m3u8downloader.control;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jaygoo.library.m3u8downloader.db.M3U8dbManager;
import jaygoo.library.m3u8downloader.db.table.M3u8DoneInfo;
import jaygoo.library.m3u8downloader.db.table.M3u8DownloadingInfo;
import jaygoo.library.m3u8downloader.utils.MD5Utils;

/**
 * Stand-in for the jaygoo M3U8 downloader's task control: a task is recorded as downloading, its
 * playlist and segments are fetched one task at a time into files/m3u8/&lt;MD5 of the url&gt;/ (the
 * playlist as index.m3u8 naming the local segments), then the task moves to done; a failed task is
 * dropped. The database is written on the main thread.
 */
public class DownloadPresenter {
    private static final ExecutorService QUEUE = Executors.newSingleThreadExecutor();

    public static void addM3u8Task(Context context, String url, String title, String poster) {
        String id = MD5Utils.encode(url);
        M3U8dbManager db = M3U8dbManager.getInstance(context);
        db.downingDao().insert(new M3u8DownloadingInfo(id, url, title, poster));
        File dir = new File(context.getFilesDir(), "m3u8/" + id);
        Handler main = new Handler(Looper.getMainLooper());
        QUEUE.execute(() -> {
            boolean done = false;
            try {
                download(url, dir);
                done = true;
            } catch (IOException e) {
                Log.w("M3U8", "download failed: " + url, e);
            }
            boolean ok = done;
            main.post(() -> {
                db.downingDao().delete(id);
                if (ok) {
                    db.doneDao().insert(new M3u8DoneInfo(id, url, title, poster, new File(dir, "index.m3u8").getPath()));
                }
            });
        });
    }

    private static void download(String url, File dir) throws IOException {
        dir.mkdirs();
        StringBuilder local = new StringBuilder();
        int n = 0;
        for (String line : new String(fetch(url), StandardCharsets.UTF_8).split("\n")) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#")) {
                String name = "seg" + n++ + ".ts";
                write(new File(dir, name), fetch(new URL(new URL(url), line).toString()));
                line = name;
            }
            local.append(line).append('\n');
        }
        write(new File(dir, "index.m3u8"), local.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static void write(File file, byte[] data) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }
}
