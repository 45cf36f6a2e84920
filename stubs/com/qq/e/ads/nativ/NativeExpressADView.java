package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

/** Stand-in for the GDT ad SDK: a blank express picture ad; render() reports success. */
public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;
    private NativeExpressMediaListener mediaListener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
    }

    public AdData getBoundData() {
        return new AdData();
    }

    public void render() {
        listener.onRenderSuccess(this);
    }

    public void setMediaListener(NativeExpressMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /** Only for video ads, which this stand-in does not deliver. */
    public void preloadVideo() {
        mediaListener.onVideoCached(this);
    }

    public void destroy() {
    }
}
