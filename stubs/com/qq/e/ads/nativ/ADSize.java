package com.qq.e.ads.nativ;

/** Stand-in for the GDT ad SDK: the size asked of an express ad. */
public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
