/*
 * Detail-action callbacks: clickDesc gets the whole video, clickDownload a URL, and the other
 * three a movie id.
 */
package com.bribeto.app.adapter.event;

import com.bribeto.app.model.vo.CommonVideoVo;

public interface OnDetailClickListener {
    void clickDesc(CommonVideoVo commonVideoVo);
    void clickDownload(String downloadUrl);
    void clickSC(String movId);
    void clickShare(String movId);
    void clickReport(String movId);
}
