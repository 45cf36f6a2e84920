package com.bribeto.app;

/**
 * Fixed choices of the channel page's filter rows.
 */
public class App_Config {
    /** Areas of the area row; the first means all. */
    public static final String[] AREA_CONFIG = {"全部", "大陆", "香港", "台湾", "美国", "韩国", "日本", "其他"};
}
