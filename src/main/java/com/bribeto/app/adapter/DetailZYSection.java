/*
 * Pairs one video with a list of CommonZYVo entries so both reach a single list row together; the
 * getters hand back exactly the references the constructor stored.
 */
package com.bribeto.app.adapter;

import com.bribeto.app.model.vo.CommonVideoVo;
import com.bribeto.app.model.vo.CommonZYVo;

import java.util.ArrayList;

public class DetailZYSection {

    private CommonVideoVo videoVo;
    private ArrayList<CommonZYVo> zyVos;

    public ArrayList<CommonZYVo> getZYVos() {
        return zyVos;
    }
    public CommonVideoVo getVideoVo(){
        return videoVo;
    }

    /**
     * The list parameter becomes zyVos and the single video becomes videoVo.
     */
    public DetailZYSection(ArrayList<CommonZYVo> zyVos, CommonVideoVo videoVo){
        this.zyVos = zyVos;
        this.videoVo = videoVo;
    }
}
