package com.bribeto.app.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bribeto.app.R;
import com.bribeto.app.adapter.event.OnSeriClickListener;
import com.bribeto.app.model.VideoVo;

import java.util.ArrayList;

/**
 * The episodes of one source as numbered squares; a tap calls switchPlay with the episode's url,
 * its index, the source's group and the episode's title (the pages pass it on as the title).
 */
public class PlayListAdapter extends RecyclerView.Adapter<PlayItemHolder> {
    private ArrayList<VideoVo> videoVos;
    private OnSeriClickListener listener;
    private int group;

    public PlayListAdapter(ArrayList<VideoVo> videoVos, OnSeriClickListener listener, int group) {
        // A source that the title names without episodes has no list: it shows none.
        this.videoVos = videoVos == null ? new ArrayList<>() : videoVos;
        this.listener = listener;
        this.group = group;
    }

    @NonNull
    @Override
    public PlayItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PlayItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_play_squre, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PlayItemHolder holder, int position) {
        // position is 0-based, while the square shows position + 1. The episode at 0 shows "1",
        // and a tap on it passes 0.
        VideoVo videoVo = videoVos.get(position);
        holder.index.setText(String.valueOf(position + 1));
        // group comes from the constructor, so every square reports the source this adapter was
        // built for.
        holder.itemView.setOnClickListener(v -> listener.switchPlay(videoVo.getPlayUrl(), position, group, videoVo.getTitle()));
    }

    @Override
    public int getItemCount() {
        return videoVos.size();
    }
}
