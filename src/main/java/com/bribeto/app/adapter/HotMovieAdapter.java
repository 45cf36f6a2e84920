/*
 * Shows a list of VideoListDto.DataBean as rows of poster and name, reading each row by position
 * from the list given at construction. The list is kept by reference, not copied, so its size and
 * contents at bind time decide what the rows show.
 */
package com.bribeto.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribeto.app.R;
import com.bribeto.app.model.dto.VideoListDto;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The titles of a hot-movie row: poster and name of each.
 */
public class HotMovieAdapter extends RecyclerView.Adapter<HotMovieAdapter.Holder> {
    private final Context context;
    private final List<VideoListDto.DataBean> videos;

    public HotMovieAdapter(Context context, List<VideoListDto.DataBean> videos) {
        this.context = context;
        this.videos = videos;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_hot_movie, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        VideoListDto.DataBean video = videos.get(position);
        // Glide fetches the vod_pic image and sets it into the poster view, tied to the adapter's
        // context.
        Glide.with(context).load(video.getVod_pic()).into(holder.poster);
        holder.name.setText(video.getVod_name());
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView poster;
        final TextView name;

        /**
         * Views are looked up once per holder, not on every bind.
         */
        Holder(View itemView) {
            super(itemView);
            poster = itemView.findViewById(R.id.hot_movie_poster);
            name = itemView.findViewById(R.id.hot_movie_name);
        }
    }
}
