package com.qq.e.comm.pi;

/** Stand-in for the GDT ad SDK: what an express ad shows; the stand-in's ads are blank pictures. */
public class AdData {
    public interface VideoPlayer {
        int getVideoState();

        int getDuration();

        int getCurrentPosition();
    }

    public String getTitle() {
        return "";
    }

    public String getDesc() {
        return "";
    }

    public int getAdPatternType() {
        return 1;
    }

    /** A picture ad has no video player. */
    public <T> T getProperty(Class<T> type) {
        return null;
    }

    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return "";
    }

    public int getVideoDuration() {
        return 0;
    }
}
