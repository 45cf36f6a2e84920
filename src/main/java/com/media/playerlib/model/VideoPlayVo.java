package com.media.playerlib.model;

import java.util.ArrayList;

/**
 * What the player starts with: the url to play, the title's id and name, and the url of every
 * episode of the chosen source.
 */
public class VideoPlayVo {
    private String playUrl;
    private int vodId;
    private String title;
    private ArrayList<String> seriUrls;

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    /**
     * 0 until set.
     */
    public int getVodId() {
        return vodId;
    }

    public void setVodId(int vodId) {
        this.vodId = vodId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored list itself, so changes through it change this object; null until set.
     */
    public ArrayList<String> getSeriUrls() {
        return seriUrls;
    }

    public void setSeriUrls(ArrayList<String> seriUrls) {
        this.seriUrls = seriUrls;
    }
}
