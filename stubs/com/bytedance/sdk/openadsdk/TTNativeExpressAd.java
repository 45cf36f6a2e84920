package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

/** Stand-in for the Pangle ad SDK: a blank express ad; render() hands its (empty) view to the listener. */
public class TTNativeExpressAd {
    private final Context context;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context) {
        this.context = context;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        // Reports size 0 by 0, unlike Pangle's rendered size.
        listener.onRenderSuccess(new View(context), 0, 0);
    }

    /** Releases the ad: it no longer calls its listener. */
    public void destroy() {
        listener = null;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
