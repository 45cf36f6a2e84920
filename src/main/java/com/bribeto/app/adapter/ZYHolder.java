/*
 * Caches the views of one inflated row, so ZYAdapter can set the name and link text and attach
 * click listeners to zy_bf and clickPlayLayout on each bind without looking them up again.
 */
package com.bribeto.app.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribeto.app.R;

public class ZYHolder extends RecyclerView.ViewHolder {
    public TextView zy_name;
    public ImageView zy_pic;
    public TextView zy_url;
    public TextView zy_bf;
    public LinearLayout clickPlayLayout;
    public ZYHolder(@NonNull View itemView) {
        // findViewById returns null for an id the layout lacks, so item_ziyuan must hold all five.
        super(itemView);
        zy_name=itemView.findViewById(R.id.zy_name);
        zy_pic=itemView.findViewById(R.id.zy_pic);
        zy_url=itemView.findViewById(R.id.zy_url);
        zy_bf=itemView.findViewById(R.id.zy_bf);
        clickPlayLayout=itemView.findViewById(R.id.clickPlayLayout);
    }
}
