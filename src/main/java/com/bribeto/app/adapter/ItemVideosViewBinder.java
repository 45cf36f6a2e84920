/*
 * Binds a HotMovieSection into a list row that contains a nested horizontal list. The holder looks
 * up the inner RecyclerView once, when it is created. Each bind hands the section's DataBean list
 * to setData. setData builds a HotMovieAdapter and a horizontal LinearLayoutManager and attaches
 * them to the inner list.
 */
package com.bribeto.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bribeto.app.R;
import com.bribeto.app.model.dto.VideoListDto;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class ItemVideosViewBinder extends ItemViewBinder<HotMovieSection, ItemVideosViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_hot_movie_section, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HotMovieSection item) {
        holder.setData(holder.itemView.getContext(),item.getVideoVos());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recList;

        ViewHolder(View itemView) {
            super(itemView);
            recList = itemView.findViewById(R.id.rec_hot_movie_list);
        }

        //设置数据
        public void setData(Context context, List<VideoListDto.DataBean> videoVos){
            // A fresh adapter is built on every bind, so a recycled row never keeps items from the
            // section it showed before.
            HotMovieAdapter hotMovieAdapter = new HotMovieAdapter(context,videoVos);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            // Horizontal orientation lays the inner items out in a single row that scrolls
            // sideways.
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recList.setLayoutManager(layoutManager);
            recList.setAdapter(hotMovieAdapter);
        }
    }

}
