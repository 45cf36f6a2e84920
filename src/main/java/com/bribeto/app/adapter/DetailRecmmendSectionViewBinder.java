/*
 * Shows a DetailRecmmendSection as a vertical nested list whose items are bound by
 * FindMovieViewBinder. Each holder builds its own MultiTypeAdapter once, and each bind only swaps
 * that adapter's items.
 */
package com.bribeto.app.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bribeto.app.R;
import com.bribeto.app.model.vo.CommonVideoVo;

import java.util.ArrayList;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The recommendations of a detail page: the recommended titles as rows of FindMovieViewBinder.
 */
public class DetailRecmmendSectionViewBinder extends ItemViewBinder<DetailRecmmendSection, DetailRecmmendSectionViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_detail_recommend_section, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DetailRecmmendSection section) {
        // The section's list is copied into a new list, so the adapter does not hold the section's
        // own list. Each item must be a CommonVideoVo, the only class registered.
        holder.adapter.setItems(new ArrayList<Object>(section.getVideoVos()));
        // Redraws the nested list with the items just set.
        holder.adapter.notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        MultiTypeAdapter adapter = new MultiTypeAdapter();

        ViewHolder(View itemView) {
            super(itemView);
            RecyclerView list = itemView.findViewById(R.id.recommend_list);
            adapter.register(CommonVideoVo.class, new FindMovieViewBinder());
            list.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            list.setAdapter(adapter);
        }
    }
}
