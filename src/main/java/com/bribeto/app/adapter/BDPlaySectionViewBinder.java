/*
 * Binds BDPlaySection items to rows inflated from item_bd_play_section; the holder finds the
 * to_search and do_search text views once, and onBindViewHolder leaves the inflated row as it is.
 */
package com.bribeto.app.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bribeto.app.R;

import me.drakeet.multitype.ItemViewBinder;

public class BDPlaySectionViewBinder extends ItemViewBinder<BDPlaySection, BDPlaySectionViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected BDPlaySectionViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                         @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself, while passing
        // parent still gives it the parent's layout params.
        View root = inflater.inflate(R.layout.item_bd_play_section, parent, false);
        return new BDPlaySectionViewBinder.ViewHolder(root);

    }

    @Override
    protected void onBindViewHolder(@NonNull BDPlaySectionViewBinder.ViewHolder holder, @NonNull BDPlaySection section) {
    }

    /**
     * Looks up both views once per inflated row, so later binds need not search the view tree
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView search_info;
        TextView search_bd_bth;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            search_info = itemView.findViewById(R.id.to_search);
            search_bd_bth = itemView.findViewById(R.id.do_search);
        }
    }
}
