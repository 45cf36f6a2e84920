/*
 * Shows a DetailAdSection2 item with the ad row of DetailAdSectionViewBinder, forwarding both view
 * creation and binding to one private instance of that binder.
 */
package com.bribeto.app.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The second ad row (DetailAdSection2): the same row as DetailAdSectionViewBinder, which does the
 * work.
 */
public class DetailAdSectionViewBinder2 extends ItemViewBinder<DetailAdSection2, DetailAdSectionViewBinder.ViewHolder> {
    private final DetailAdSectionViewBinder adBinder = new DetailAdSectionViewBinder();

    @NonNull
    @Override
    protected DetailAdSectionViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return adBinder.onCreateViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull DetailAdSectionViewBinder.ViewHolder holder, @NonNull DetailAdSection2 item) {
        // A fresh DetailAdSection is bound each time, so nothing carried by the DetailAdSection2
        // item reaches the row.
        adBinder.onBindViewHolder(holder, new DetailAdSection());
    }
}
