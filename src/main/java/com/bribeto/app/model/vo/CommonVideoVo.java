/*
 * Copies one server row into screen fields at construction. Only on the first call does
 * getMovPlayUrlList parse the raw play strings into per-source episode lists, which it then keeps.
 */
package com.bribeto.app.model.vo;

import android.text.TextUtils;
import android.util.SparseArray;

import com.bribeto.app.model.VideoVo;
import com.bribeto.app.model.dto.VideoListDto;

import java.util.ArrayList;

/**
 * One title as the screens show it, made from the server's row.
 */
public class CommonVideoVo {
    /**
     * The row's numeric id, held as text.
     */
    private String movId;
    private int movTypeId;
    private String movName;
    private String movPoster;
    private String movYear;
    private String movArea;
    private String movActor;
    private String movClass;
    private String movDesc;
    /**
     * The raw source names and play urls, kept for the lazy parse below.
     */
    private String vodPlayFrom;
    private String vodPlayUrl;
    /**
     * Null until getMovPlayUrlList first runs.
     */
    private SparseArray<ArrayList<VideoVo>> movPlayUrlList;

    public CommonVideoVo(VideoListDto.DataBean bean) {
        movId = String.valueOf(bean.getVod_id());
        movTypeId = bean.getType_id();
        movName = bean.getVod_name();
        movPoster = bean.getVod_pic();
        movYear = bean.getVod_year();
        movArea = bean.getVod_area();
        movActor = bean.getVod_actor();
        movClass = bean.getVod_class();
        movDesc = bean.getVod_content();
        vodPlayFrom = bean.getVod_play_from();
        vodPlayUrl = bean.getVod_play_url();
    }

    /**
     * The episodes of each source, keyed by the source's place in vod_play_from: one group per
     * play_from entry that has a "$$$" part in the play urls, episodes "title$url" split on "#".
     * Parsed once, so the same VideoVo objects come back on every call.
     */
    public SparseArray<ArrayList<VideoVo>> getMovPlayUrlList() {
        if (movPlayUrlList == null) {
            movPlayUrlList = new SparseArray<>();
            // With either string null or empty the result is an empty array, not null.
            if (!TextUtils.isEmpty(vodPlayFrom) && !TextUtils.isEmpty(vodPlayUrl)) {
                // The separator is written [$][$][$] because split takes a regex, and $ alone
                // means end of input.
                String[] froms = vodPlayFrom.split("[$][$][$]");
                String[] groups = vodPlayUrl.split("[$][$][$]");
                // Only as many sources as both strings have: with "a$$$b" and
                // "第1集$u1#第2集$u2$$$第1集$v1", key 0 gets two episodes and key 1 gets one.
                for (int i = 0; i < froms.length && i < groups.length; i++) {
                    ArrayList<VideoVo> episodes = new ArrayList<>();
                    for (String episode : groups[i].split("#")) {
                        // Cut at the first $, so a url may itself hold $; an episode with no $ is
                        // dropped.
                        int cut = episode.indexOf('$');
                        if (cut >= 0) {
                            episodes.add(new VideoVo(episode.substring(0, cut), episode.substring(cut + 1)));
                        }
                    }
                    movPlayUrlList.put(i, episodes);
                }
            }
        }
        return movPlayUrlList;
    }

    public String getMovId() {
        return movId;
    }

    public int getMovTypeId() {
        return movTypeId;
    }

    public String getMovName() {
        return movName;
    }

    public String getMovPoster() {
        return movPoster;
    }

    public String getMovYear() {
        return movYear;
    }

    public String getMovArea() {
        return movArea;
    }

    public String getMovActor() {
        return movActor;
    }

    public String getMovClass() {
        return movClass;
    }

    public String getMovDesc() {
        return movDesc;
    }

    public String getVodPlayFrom() {
        return vodPlayFrom;
    }
}
