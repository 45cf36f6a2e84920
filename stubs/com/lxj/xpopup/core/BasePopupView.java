package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for XPopup's popup base: a dimmed layer over the activity's content holding the popup's
 * own view (getImplLayoutId, set up in onCreate) in the middle; a tap beside it dismisses it.
 */
public abstract class BasePopupView extends FrameLayout {
    private final int gravity;
    private View content;

    public BasePopupView(Context context) {
        this(context, Gravity.CENTER);
    }

    BasePopupView(Context context, int gravity) {
        super(context);
        this.gravity = gravity;
        setBackgroundColor(0x80000000);
        setOnClickListener(v -> dismiss());
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected View createContent() {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
    }

    protected void onCreate() {
    }

    /**
     * The popup appears and goes at once, with no animation, unlike XPopup, which animates popups
     * in and out.
     */
    public BasePopupView show() {
        if (content == null) {
            content = createContent();
            content.setClickable(true);
            LayoutParams params = new LayoutParams(content.getLayoutParams() == null ? new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT) : content.getLayoutParams());
            params.gravity = gravity;
            addView(content, params);
            onCreate();
        }
        if (getParent() == null) {
            ViewGroup root = ((Activity) getContext()).findViewById(android.R.id.content);
            root.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return this;
    }

    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
