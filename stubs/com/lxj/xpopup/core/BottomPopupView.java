package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

/** Stand-in for XPopup's bottom sheet popup: a BasePopupView whose view sits at the bottom. */
public abstract class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context, Gravity.BOTTOM);
    }
}
