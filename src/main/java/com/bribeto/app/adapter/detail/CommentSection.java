/*
 * Pairs one comment's data with the listener for replies to it; the constructor sets both once,
 * checks neither for null, and the getters return them as given.
 */
package com.bribeto.app.adapter.detail;

import com.bribeto.app.adapter.detail.CommentSectionViewBinder.OnReplyListener;
import com.bribeto.app.model.vo.CommentVo;

public class CommentSection {
    private OnReplyListener replyListener;
    private CommentVo commentVo;

    public CommentVo getCommentVo() {
        return commentVo;
    }

    public OnReplyListener getReplyListener() {
        return replyListener;
    }

    public CommentSection(CommentVo commentVo,OnReplyListener replyListener) {
        this.replyListener = replyListener;
        this.commentVo=commentVo;
    }
}
