package com.bribeto.app.model.vo;

/**
 * One source site of a title, as the server lists it: the site's code and name (both the title's
 * vod_play_from entry), the site's page and the title it belongs to.
 */
public class CommonZYVo {
    /**
     * Gson fills these from the sources answer, so the names must match its keys.
     */
    private String zyCode;
    private String zyName;
    private String zyUrl;
    private String movName;
    /**
     * movId is a String, as in CommonVideoVo.
     */
    private String movId;

    public String getZyCode() {
        return zyCode;
    }

    public String getZyName() {
        return zyName;
    }

    public String getZyUrl() {
        return zyUrl;
    }

    public String getMovName() {
        return movName;
    }

    public String getMovId() {
        return movId;
    }
}
