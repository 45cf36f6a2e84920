package jaygoo.library.m3u8downloader.db.table;

/** Stand-in for the jaygoo M3U8 downloader's row of a task still downloading (id: MD5 of the url). */
public class M3u8DownloadingInfo {
    private final String id;
    private final String url;
    private final String title;
    private final String poster;

    public M3u8DownloadingInfo(String id, String url, String title, String poster) {
        this.id = id;
        this.url = url;
        this.title = title;
        this.poster = poster;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getPoster() {
        return poster;
    }
}
