package com.bribeto.app.http;

import com.bribeto.app.model.vo.VideoTypeVo;

import java.util.List;

/**
 * Server settings and the type lists loaded at start.
 */
public class UrlConfig {
    /** Content type HomeActivity is opened with: 7, the films. */
    public static final int TYPE_DATA = 7;
    /**
     * The API server's base URL (ending in "/"): the system property app.api.base, else the server
     * stand-in's default place on this machine. The tests and the start runner set it.
     */
    public static String BASE_URL = System.getProperty("app.api.base", "http://127.0.0.1:8899/");
    /** Sub-types of the films (type 7) and of the series (type 13); null until loaded. */
    public static List<VideoTypeVo.ClassBean> movie;
    /**
     * This field is public and mutable like movie, so read it each time instead of keeping a copy.
     */
    public static List<VideoTypeVo.ClassBean> seri;
}
