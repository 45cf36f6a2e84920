/*
 * Carries only the header listener; the constructor sets it once and the getter returns it
 * unchanged, since there is no setter.
 */
package com.bribeto.app.adapter.detail;

import com.bribeto.app.adapter.detail.CommentHeaderSectionViewBinder.OnHeadListener;

public class CommentHeaderSection {
    private OnHeadListener headListener;

    public OnHeadListener getHeadListener() {
        return headListener;
    }

    public CommentHeaderSection(OnHeadListener headListener) {
        this.headListener = headListener;
    }
}
