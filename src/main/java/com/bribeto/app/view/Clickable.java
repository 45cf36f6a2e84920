package com.bribeto.app.view;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A tappable text range that hands the tap to its listener.
 */
public class Clickable extends ClickableSpan {
    private final View.OnClickListener listener;

    public Clickable(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        // The tap goes to the listener, with the widget that holds the spanned text.
        listener.onClick(widget);
    }
}
