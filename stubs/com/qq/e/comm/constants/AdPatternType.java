package com.qq.e.comm.constants;

/** Stand-in for the GDT ad SDK: ad pattern types (2 is a video ad, as the covers read it). */
public class AdPatternType {
    public static final int NATIVE_VIDEO = 2;
}
