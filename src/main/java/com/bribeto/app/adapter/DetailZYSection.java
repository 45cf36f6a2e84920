package com.bribeto.app.adapter;

import com.bribeto.app.model.vo.CommonVideoVo;
import com.bribeto.app.model.vo.CommonZYVo;

import java.util.ArrayList;

/**
 * Section item pairing a list of CommonZYVo with one CommonVideoVo.
 */
public class DetailZYSection {

    private CommonVideoVo getVideoVos;
    private ArrayList<CommonZYVo> zyVos;

    public ArrayList<CommonZYVo> getZYVos() {
        return zyVos;
    }
    public CommonVideoVo getVideoVos(){
        return getVideoVos;
    }

    /**
     * The list parameter becomes zyVos and the single video becomes getVideoVos.
     */
    public DetailZYSection(ArrayList<CommonZYVo> videoVos, CommonVideoVo getvideovos){
        this.zyVos = videoVos;
        this.getVideoVos = getvideovos;
    }
}
