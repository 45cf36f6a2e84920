package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Stand-in for XPopup's confirm box: title, content, 取消 (dismisses) and 确定 (dismisses and calls
 * the listener).
 */
public class ConfirmPopupView extends BasePopupView {
    private final String title;
    private final String text;
    private final OnConfirmListener listener;

    public ConfirmPopupView(Context context, String title, String text, OnConfirmListener listener) {
        super(context);
        this.title = title;
        this.text = text;
        this.listener = listener;
    }

    @Override
    protected View createContent() {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.addView(label(title));
        box.addView(label(text));
        TextView cancel = label("取消");
        cancel.setOnClickListener(v -> dismiss());
        box.addView(cancel);
        TextView confirm = label("确定");
        confirm.setOnClickListener(v -> {
            dismiss();
            // Unlike XPopup's confirm box, a null listener is not skipped here, and it is called
            // after dismissing rather than before.
            listener.onConfirm();
        });
        box.addView(confirm);
        return box;
    }

    private TextView label(String s) {
        TextView view = new TextView(getContext());
        view.setText(s);
        view.setPadding(30, 20, 30, 20);
        return view;
    }
}
