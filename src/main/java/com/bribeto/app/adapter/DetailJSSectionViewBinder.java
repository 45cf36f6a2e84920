/*
 * Renders a DetailJSSection as a video intro row: the poster loads through Glide, and the name,
 * year (年代), lead actors (主演) and region (地区) come from the section's CommonVideoVo. Taps on the
 * jieshaoLayout container go to the section's own click listener, if it has one, with that
 * container passed as the clicked view.
 */
package com.bribeto.app.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bribeto.app.R;

import me.drakeet.multitype.ItemViewBinder;

public class DetailJSSectionViewBinder extends ItemViewBinder<DetailJSSection, DetailJSSectionViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                            @NonNull final ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_jieshao_video_section, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull DetailJSSection section) {


        // The tupian drawable shows while the poster loads, and the poster then fades in over 300
        // ms.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.tupian);
        Glide.with(holder.itemView.getContext())
                .load(section.getCommonVideoVo().getMovPoster())
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .apply(options)
                .into(holder.movie_img);
        holder.movie_name.setText(section.getCommonVideoVo().getMovName());
        // String concatenation means a null field shows as text, for example "年代：" + null renders
        // "年代：null".
        holder.movie_dy.setText("年代：" + section.getCommonVideoVo().getMovYear());
        holder.movie_zy.setText("主演：" + section.getCommonVideoVo().getMovActor());
        holder.movie_lx.setText("地区：" + section.getCommonVideoVo().getMovArea());
        // The lambda captures this bind's section, and each rebind replaces the listener, so a
        // recycled row forwards taps to its current item; the null check runs at tap time.
        holder.jieshaoLayout.setOnClickListener(view -> {
            if(section.getClickListener()!=null){
                section.getClickListener().onClick(holder.jieshaoLayout);
            }
        });



    }

    /**
     * Finds the container, poster and four text views once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewGroup jieshaoLayout;
        ImageView movie_img;
        TextView  movie_name,movie_dy,  movie_zy, movie_lx;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            jieshaoLayout = itemView.findViewById(R.id.jieshaoLayout);
            movie_img = itemView.findViewById(R.id.movie_img);
            movie_name = itemView.findViewById(R.id.movie_name);
            movie_dy = itemView.findViewById(R.id.movie_dy);
            movie_zy = itemView.findViewById(R.id.movie_zy);
            movie_lx = itemView.findViewById(R.id.movie_lx);

        }
    }
}
