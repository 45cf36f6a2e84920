package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Stand-in for the XPopup library (com.lxj.xpopup, not served): builds the popups the app shows, a
 * confirm box or one of its own popup views, laid over the activity's content.
 */
public class XPopup {
    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public ConfirmPopupView asConfirm(String title, String content, OnConfirmListener listener) {
            return new ConfirmPopupView(context, title, content, listener);
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            return popupView;
        }
    }
}
