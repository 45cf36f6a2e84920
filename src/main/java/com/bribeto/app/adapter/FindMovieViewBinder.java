/*
 * Binds one CommonVideoVo to a movie card row and opens a detail screen when the row is tapped.
 * Creating a holder inflates the card and also stores it in the binder-wide root field. Binding
 * loads the poster with Glide, fills the title, type and description, and sets a click listener.
 * The listener passes the movie id to toDetailPage, which starts OnlineDetailPage2Activity through
 * root's context.
 */
package com.bribeto.app.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bribeto.app.R;
import com.bribeto.app.model.vo.CommonVideoVo;
import com.bribeto.app.view.OnlineDetailPage2Activity;

import me.drakeet.multitype.ItemViewBinder;

public class FindMovieViewBinder extends ItemViewBinder<CommonVideoVo, FindMovieViewBinder.ViewHolder> {

    /**
     * Overwritten by every onCreateViewHolder call, so it holds only the most recently inflated
     * row; toDetailPage uses it only for its Context.
     */
    private View root;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        root = inflater.inflate(R.layout.item_findmovie_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CommonVideoVo item) {
        if (item != null){
            Glide.with(holder.itemView.getContext())
                    .load(item.getMovPoster())
                    .into(holder.itemIcon);
            // A null or empty name or type falls back to fixed placeholder text, while the
            // description is set as given.
            holder.itemTitle.setText(TextUtils.isEmpty(item.getMovName()) ? "未知电影名称" : item.getMovName());
            holder.movie_type.setText(TextUtils.isEmpty(item.getMovClass()) ? "未知电影类型" : item.getMovClass());
            holder.movie_jieshao.setText(item.getMovDesc());
            holder.itemView.setOnClickListener(v -> {
                // Any exception thrown while opening the page is printed, and the tap then does
                // nothing more.
                try {
                    toDetailPage(item.getMovId());
                }catch (Exception e){
                    e.printStackTrace();
                }
            });
        }
    }

    private void toDetailPage(String movId) {
        Intent intent = new Intent(root.getContext(),OnlineDetailPage2Activity.class);
        // The id string is parsed to an int, so "42" is sent as 42 under movie_vod_id; null or
        // non-numeric text throws NumberFormatException here.
        intent.putExtra("movie_vod_id",Integer.parseInt(movId));
        root.getContext().startActivity(intent);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView itemTitle;
        ImageView itemIcon;
        TextView movie_type ;
        TextView movie_jieshao ;
        ViewHolder(View itemView) {
            super(itemView);
            movie_jieshao = itemView.findViewById(R.id.movie_jieshao);
            movie_type = itemView.findViewById(R.id.movie_type);
            itemTitle = itemView.findViewById(R.id.movie_title);
            itemIcon = itemView.findViewById(R.id.item_icon);
        }
    }
}
