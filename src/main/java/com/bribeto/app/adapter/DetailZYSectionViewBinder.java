/*
 * Binds a DetailZYSection into a list row that contains a nested vertical list. onCreateViewHolder
 * inflates the section layout, and the holder looks up the inner RecyclerView once. Each bind
 * passes the item's CommonZYVo list and its single video to setData. setData builds a ZYAdapter
 * from those two values, pairs it with a vertical LinearLayoutManager and attaches both to the
 * inner list.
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
import com.bribeto.app.model.vo.CommonVideoVo;
import com.bribeto.app.model.vo.CommonZYVo;

import java.util.ArrayList;

import me.drakeet.multitype.ItemViewBinder;

public class DetailZYSectionViewBinder extends ItemViewBinder<DetailZYSection, DetailZYSectionViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_ziyuan_video_section, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DetailZYSection item) {
        holder.setData(holder.itemView.getContext(),item.getZYVos(),item.getVideoVo());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recList;

        ViewHolder(View itemView) {
            super(itemView);
            recList = itemView.findViewById(R.id.rec_list);
        }

        //设置数据
        public void setData(Context context, ArrayList<CommonZYVo> zyVos, CommonVideoVo videoVo){
            // A new adapter and layout manager are made on every bind, so a recycled row drops
            // whatever its inner list showed for the previous item.
            ZYAdapter mRecAdapter = new ZYAdapter(context,zyVos,videoVo);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recList.setLayoutManager(layoutManager);
            recList.setAdapter(mRecAdapter);
        }
    }

}
