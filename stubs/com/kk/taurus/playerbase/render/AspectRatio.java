package com.kk.taurus.playerbase.render;

/** Stand-in for PlayerBase: how the picture fills the container (the one mode the app uses). */
public enum AspectRatio {
    AspectRatio_FIT_PARENT
}
