package com.bribeto.app.presenter.iview;

import com.bribeto.app.model.dto.FavorDto;
import com.bribeto.app.model.vo.CommonVideoVo;

import java.util.ArrayList;

/**
 * Favourites: a list of them, one added (favorDone), one removed (cancelDone with the caller's
 * position value), and whether a title is one (loadHaveDone).
 */
public interface IFavor extends IBaseView {
    void loadDone(ArrayList<CommonVideoVo> videos);

    void favorDone(FavorDto dto);

    /**
     * loc is the value passed to toggleFavor, returned unchanged.
     */
    void cancelDone(int loc);

    void loadHaveDone(boolean isHave);
}
