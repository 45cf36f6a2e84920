/*
 * Callback receiving titles recommended for a type, besides the base failures.
 */
package com.bribeto.app.presenter.iview;

import com.bribeto.app.model.vo.CommonVideoVo;

import java.util.ArrayList;

public interface IRecView extends IBaseView {
    void loadRecmmedDone(ArrayList<CommonVideoVo> vos);
}
