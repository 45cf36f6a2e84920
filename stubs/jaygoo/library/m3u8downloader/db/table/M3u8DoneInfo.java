package jaygoo.library.m3u8downloader.db.table;

/**
 * Stand-in for the jaygoo M3U8 downloader's row of a finished task: its local playlist in the
 * app's files.
 */
public class M3u8DoneInfo extends M3u8DownloadingInfo {
    private final String localPath;

    public M3u8DoneInfo(String id, String url, String title, String poster, String localPath) {
        super(id, url, title, poster);
        this.localPath = localPath;
    }

    public String getLocalPath() {
        return localPath;
    }
}
