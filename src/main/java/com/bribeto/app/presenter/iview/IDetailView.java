/*
 * Callbacks of the detail screen: one title from loadDone, and its source sites from loadZYDone.
 */
package com.bribeto.app.presenter.iview;

import com.bribeto.app.model.vo.CommonVideoVo;
import com.bribeto.app.model.vo.CommonZYVo;

import java.util.ArrayList;

public interface IDetailView extends IBaseView {
    void loadDone(CommonVideoVo vo);

    void loadZYDone(ArrayList<CommonZYVo> zyVos);
}
