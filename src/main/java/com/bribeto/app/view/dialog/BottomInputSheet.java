package com.bribeto.app.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.bribeto.app.R;
import com.bribeto.app.model.vo.CommentVo;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * The comment input at the bottom: a field (hinting whom it answers) and a send button that hands
 * the text to OnPublishListener.onSend and closes the sheet; empty text is not sent.
 */
public class BottomInputSheet extends BottomPopupView {
    private final CommentVo commentVo;
    private final OnPublishListener publishListener;

    public interface OnPublishListener {
        void onSend(String text);
    }

    public BottomInputSheet(Context context, CommentVo commentVo, OnPublishListener publishListener) {
        super(context);
        this.commentVo = commentVo;
        this.publishListener = publishListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.bottom_input_sheet;
    }

    @Override
    protected void onCreate() {
        EditText input = findViewById(R.id.comment_input);
        // A comment with a user name turns the hint into a reply prompt; otherwise the layout's
        // own hint stays.
        if (!TextUtils.isEmpty(commentVo.getUserName())) {
            input.setHint("回复 " + commentVo.getUserName());
        }
        findViewById(R.id.comment_send).setOnClickListener(v -> {
            // The text is trimmed; blank text is not sent and the sheet stays open.
            String text = input.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                publishListener.onSend(text);
                // Closes only after onSend has taken the text.
                dismiss();
            }
        });
    }
}
