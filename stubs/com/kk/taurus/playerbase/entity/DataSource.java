package com.kk.taurus.playerbase.entity;

/** Stand-in for PlayerBase (com.kk.taurus.playerbase): what to play, a url and its title. */
public class DataSource {
    private final String data;
    private String title;

    public DataSource(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
