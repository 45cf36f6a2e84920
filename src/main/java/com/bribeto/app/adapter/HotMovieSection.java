/*
 * Wraps a list of VideoListDto.DataBean entries for one section row; the getter returns the same
 * list reference that was passed to the constructor.
 */
package com.bribeto.app.adapter;

import com.bribeto.app.model.dto.VideoListDto;

import java.util.List;

public class HotMovieSection {
    private List<VideoListDto.DataBean> videoVos;

    public List<VideoListDto.DataBean> getVideoVos() {
        return videoVos;
    }

    public HotMovieSection(List<VideoListDto.DataBean> videoVos) {
        this.videoVos = videoVos;
    }
}
