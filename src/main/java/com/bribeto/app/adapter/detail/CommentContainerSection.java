package com.bribeto.app.adapter.detail;

import com.bribeto.app.adapter.detail.CommentContainerSectionViewBinder.OnCommentLoadListener;
import com.bribeto.app.adapter.detail.CommentContainerSectionViewBinder.OnLoadMoreListener;
import com.bribeto.app.model.vo.CommentVo;

import java.util.ArrayList;

/**
 * The comment block of a detail page: its comments and the page's listener.
 */
public class CommentContainerSection {
    private ArrayList<CommentVo> commentVos;
    private OnCommentLoadListener loadListener;

    /**
     * Hands the page a listener that keeps what it pushes in this list until the binder hands over
     * its own, which shows the list.
     */
    public CommentContainerSection(ArrayList<CommentVo> commentVos, OnCommentLoadListener loadListener) {
        this.commentVos = commentVos;
        this.loadListener = loadListener;
        // Until the binder replaces this listener, pushes only edit the list. The binder reads
        // that list when it binds, so earlier pushes appear then.
        loadListener.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore(ArrayList<CommentVo> loaded) {
                commentVos.addAll(loaded);
            }

            @Override
            public void addComment(CommentVo commentVo) {
                // The newest comment goes to index 0, matching the newest-first order.
                commentVos.add(0, commentVo);
            }

            @Override
            public void removeItem(CommentVo commentVo) {
                // Removal goes by the list's equals check on CommentVo.
                commentVos.remove(commentVo);
            }
        });
    }

    public ArrayList<CommentVo> getCommentVos() {
        return commentVos;
    }

    public OnCommentLoadListener getLoadListener() {
        return loadListener;
    }
}
