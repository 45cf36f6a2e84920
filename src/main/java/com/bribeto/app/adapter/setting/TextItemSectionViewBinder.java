package com.bribeto.app.adapter.setting;

/**
 * Holds the listener type TextItemSection names; no list registers a settings row, so there is no
 * binding and the listener has nothing to call.
 */
public class TextItemSectionViewBinder {
    /**
     * Has no methods, so an implementation only marks the type.
     */
    public interface OnItemClickListenr {
    }
}
