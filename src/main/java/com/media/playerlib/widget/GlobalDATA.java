package com.media.playerlib.widget;

/** Values shared across screens: the episode playing and the ad configuration (JSON of AdConfigDto.DataBean). */
public class GlobalDATA {
    /**
     * Static and shared by every screen; 0 and null until first set.
     */
    public static int PLAY_INDEX;
    public static String AD_INFO;
}
