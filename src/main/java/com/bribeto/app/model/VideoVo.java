package com.bribeto.app.model;

/**
 * One episode of a play source: its title and its play url.
 */
public class VideoVo {
    private String title;
    private String playUrl;

    /**
     * playUrl is everything after the first '$' of an episode entry, so it may itself contain '$'.
     */
    public VideoVo(String title, String playUrl) {
        this.title = title;
        this.playUrl = playUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getPlayUrl() {
        return playUrl;
    }
}
