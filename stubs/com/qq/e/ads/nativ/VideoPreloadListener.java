package com.qq.e.ads.nativ;

/** Stand-in for the GDT ad SDK: the answer to a video preload. */
public interface VideoPreloadListener {
    void onVideoCached();

    void onVideoCacheFailed(int errorCode, String msg);
}
