/*
 * Holds a list of videos for a recommendation section; the list is stored at construction and the
 * getter returns that same reference.
 */
package com.bribeto.app.adapter;

import com.bribeto.app.model.vo.CommonVideoVo;

import java.util.ArrayList;

public class DetailRecmmendSection {
    public ArrayList<CommonVideoVo> getVideoVos() {
        return videoVos;
    }

    private ArrayList<CommonVideoVo> videoVos;
    public DetailRecmmendSection(ArrayList<CommonVideoVo> videoVos){
        this.videoVos = videoVos;
    }
}
