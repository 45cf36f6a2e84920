/*
 * switchPlay gets a play URL, two indexes and a code; the other callbacks get a whole video, an id
 * with a text view, or a download URL.
 */
package com.bribeto.app.adapter.event;

import android.widget.TextView;

import com.bribeto.app.model.vo.CommonVideoVo;

public interface OnSeriClickListener  {
    void switchPlay(String playUrl, int index,int zyIndex,String zyCode);
    void showAllSeri(CommonVideoVo vo);
    void clickShouCang(String mvid, TextView tv);
    void clickDownload(String downloadUrl);
}
