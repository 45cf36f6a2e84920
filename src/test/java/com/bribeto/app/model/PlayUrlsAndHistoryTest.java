/*
 * Checks how a title's play string is split into per-source episode lists, and how watch history
 * picks the episode to resume, using rows parsed from hand-built JSON.
 */
package com.bribeto.app.model;

import com.bribeto.app.db.HistoryDBhelper;
import com.bribeto.app.model.dto.VideoListDto;
import com.bribeto.app.model.vo.CommonVideoVo;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class PlayUrlsAndHistoryTest {
    private static CommonVideoVo vo(String from, String urls) {
        // from and urls go into the JSON unescaped, so they must not contain quotes or
        // backslashes.
        VideoListDto.DataBean row = new Gson().fromJson("{\"vod_id\":7,\"vod_name\":\"t\",\"vod_play_from\":\"" + from
                + "\",\"vod_play_url\":\"" + urls + "\"}", VideoListDto.DataBean.class);
        return new CommonVideoVo(row);
    }

    @Test
    public void playUrlGroups_onePerSource_singleEpisode_empty() {
        // Sources are split on $$$, episodes on #, and title from URL on $: here source a holds
        // two episodes and b holds one, giving two groups.
        CommonVideoVo series = vo("a$$$b", "第1集$http://h/1.m3u8#第2集$http://h/2.m3u8$$$第1集$http://k/1.m3u8");
        assertEquals(2, series.getMovPlayUrlList().size());
        ArrayList<VideoVo> a = series.getMovPlayUrlList().get(0);
        assertEquals(2, a.size());
        assertEquals("第2集", a.get(1).getTitle());
        assertEquals("http://h/2.m3u8", a.get(1).getPlayUrl());
        assertEquals("http://k/1.m3u8", series.getMovPlayUrlList().get(1).get(0).getPlayUrl());
        // the screens find an episode's number by indexOf: the same objects on every call
        assertSame(a.get(1), series.getMovPlayUrlList().get(0).get(1));

        CommonVideoVo film = vo("m3u8", "正片$http://h/f.m3u8");
        assertEquals(1, film.getMovPlayUrlList().size());
        assertEquals("正片", film.getMovPlayUrlList().get(0).get(0).getTitle());

        // An empty play string gives no groups rather than one empty group.
        assertEquals(0, vo("m3u8", "").getMovPlayUrlList().size());
    }

    @Test
    public void historyResumesTheSavedEpisode_firstWithout() {
        int[] played = {-1};
        // With no saved history for id 7, the callback still runs, with episode 0.
        HistoryDBhelper.checkHistoryAndPlay(7, i -> played[0] = i);
        assertEquals(0, played[0]);
        // Saving episode 2 for the same title makes the next lookup resume at index 2.
        HistoryDBhelper.saveHistory(vo("a", "1$u#2$v#3$w"), 2, 5000, 60000);
        HistoryDBhelper.checkHistoryAndPlay(7, i -> played[0] = i);
        assertEquals(2, played[0]);
    }
}
