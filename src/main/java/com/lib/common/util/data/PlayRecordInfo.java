package com.lib.common.util.data;

/**
 * Where playback of one source stopped; vodId is the MD5 of its play url.
 */
public class PlayRecordInfo {
    private String vodId;
    /**
     * The position to resume from, stored in start_pos.
     */
    private int startPos;

    public String getVodId() {
        return vodId;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public int getStartPos() {
        return startPos;
    }

    public void setStartPos(int startPos) {
        this.startPos = startPos;
    }
}
