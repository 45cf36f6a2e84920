package com.lib.common.util;

import com.bytedance.sdk.openadsdk.TTAdNative;

/** Ad settings shared by the player and the detail pages. */
public class AppUtils {
    /** Ad before a video: 0 none, 1 GDT reward video, 2 Pangle full-screen video, 3 the two in turn. */
    public static int VideoType;
    /** Minutes between two ads before a video. */
    public static int VideoTime;
    /** Ad rows of the detail pages: 1 GDT, 2 Pangle, 3 the two in turn; else none. */
    public static int AdType;
    /** One Pangle loader, made by the first cover that needs it. */
    public static TTAdNative mTTAdNative;
}
