package com.bribeto.app.adapter.icon;

/**
 * Holds the listener type IconSection names; no list registers an icon row, so there is no binding
 * and the listener has nothing to call.
 */
public class IconSectionViewBinder {
    /**
     * Has no methods, so an implementation only marks the type.
     */
    public interface OnItemClickListener {
    }
}
