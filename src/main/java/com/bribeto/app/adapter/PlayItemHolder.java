/*
 * Caches the index TextView, found by id in the item view, so code that binds this row can set its
 * text without another lookup.
 */
package com.bribeto.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bribeto.app.R;

public  class PlayItemHolder extends RecyclerView.ViewHolder {

    public TextView index;

    public PlayItemHolder(View itemView) {
        super(itemView);
        index = itemView.findViewById(R.id.play_squre_index);
    }
}
