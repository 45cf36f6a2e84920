package jaygoo.library.m3u8downloader;

import android.content.Context;

/**
 * Stand-in for the jaygoo M3U8 downloader library (not served): its entry point keeps the context
 * the downloader works in.
 */
public class M3U8Library {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx;
    }

    public static Context getContext() {
        return context;
    }
}
