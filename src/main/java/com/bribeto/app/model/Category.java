/*
 * Pairs a display name with the click handler to run for it; both are set only in the constructor,
 * since no setters exist.
 */
package com.bribeto.app.model;

import android.view.View;

public class Category {
    private String catName;
    private View.OnClickListener clickListener;

    public String getCatName() {
        return catName;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public Category(String catName, View.OnClickListener clickListener) {
        this.catName = catName;
        this.clickListener = clickListener;
    }
}
