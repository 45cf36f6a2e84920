/*
 * Binds the FooterView row. It inflates a fixed footer layout and sets nothing on it, since the
 * item carries no data, so every footer looks the same.
 */
package com.bribeto.app.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bribeto.app.R;
import com.bribeto.app.model.FooterView;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The footer row at the end of a list.
 */
public class FooterViewViewBinder extends ItemViewBinder<FooterView, FooterViewViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_footer_view, parent, false));
    }

    /**
     * Left empty because the layout has no per-item fields to fill.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FooterView item) {
    }

    /**
     * Holds no view references, since nothing is set on the footer after inflation.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
