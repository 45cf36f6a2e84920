/*
 * Holds a list of video DTO entries; the final field keeps the list reference passed to the
 * constructor for the object's lifetime.
 */
package com.bribeto.app.model;

import com.bribeto.app.model.dto.VideoListDto;

import java.util.List;

public class VideoList {
    final List<VideoListDto.DataBean> videoVos;

    public List<VideoListDto.DataBean> getVideoVos() {
        return videoVos;
    }

    public VideoList(List<VideoListDto.DataBean> videoVos) {
        this.videoVos = videoVos;
    }
}
