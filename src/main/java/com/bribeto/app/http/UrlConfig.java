package com.bribeto.app.http;

/**
 * Server settings and the type lists loaded at start.
 */
public class UrlConfig {
    /** Content type HomeActivity is opened with: 7, the films. */
    public static final int TYPE_DATA = 7;}
