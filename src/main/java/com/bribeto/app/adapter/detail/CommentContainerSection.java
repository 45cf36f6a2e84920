package com.bribeto.app.adapter.detail;

import com.bribeto.app.adapter.detail.CommentContainerSectionViewBinder.OnCommentLoadListener;
import com.bribeto.app.model.vo.CommentVo;

import java.util.ArrayList;

/**
 * The comment block of a detail page: its comments and the page's listener.
 */
public class CommentContainerSection {
    private ArrayList<CommentVo> commentVos;
    private OnCommentLoadListener loadListener;

    public CommentContainerSection(ArrayList<CommentVo> commentVos, OnCommentLoadListener loadListener) {
        this.commentVos = commentVos;
        this.loadListener = loadListener;
    }

    public ArrayList<CommentVo> getCommentVos() {
        return commentVos;
    }

    public OnCommentLoadListener getLoadListener() {
        return loadListener;
    }
}
