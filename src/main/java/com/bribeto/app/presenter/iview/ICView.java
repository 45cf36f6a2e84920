package com.bribeto.app.presenter.iview;

import com.bribeto.app.model.vo.CommentVo;

import java.util.ArrayList;

/**
 * Comments: the first page (loadAllDone), a later page (loadMoreDone), a published comment.
 */
public interface ICView extends IBaseView {
    void loadAllDone(ArrayList<CommentVo> list);

    /**
     * An empty later page arrives as loadEmpty instead of here.
     */
    void loadMoreDone(ArrayList<CommentVo> list);

    void publishDone(CommentVo vo);
}
