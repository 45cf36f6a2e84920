/*
 * Shows a row of text tabs and keeps one selected index, starting at 0. A tap moves the selection
 * to that tab and redraws all tabs so only it shows as selected. It then calls onTabClick, which
 * subclasses may override to report something other than the name.
 */
package com.bribeto.app.category.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bribeto.app.R;

/**
 * A row of text tabs; the tapped one becomes the selected one and is reported with its index.
 */
public class CateTabAdapter extends RecyclerView.Adapter<CateTabAdapter.TabHolder> {
    public interface OnTabClickListener {
        void onTabClick(int index, String name);
    }

    private String[] tabs;
    private final OnTabClickListener listener;
    private int selected;

    public CateTabAdapter(String[] tabs, OnTabClickListener listener) {
        this.tabs = tabs;
        this.listener = listener;
    }

    /** New tabs, the first selected. */
    void setTabs(String[] tabs) {
        this.tabs = tabs;
        // Reset because the old index may not exist among the new tabs.
        selected = 0;
        notifyDataSetChanged();
    }

    /** Reports a tap on the tab at index. */
    void onTabClick(int index) {
        listener.onTabClick(index, tabs[index]);
    }

    @NonNull
    @Override
    public TabHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TabHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cate_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TabHolder holder, int position) {
        holder.tab.setText(tabs[position]);
        // Checked on every bind, which is how a redraw moves the highlight.
        holder.tab.setSelected(position == selected);
        holder.tab.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind, so it stays right if
            // tabs shift after binding.
            selected = holder.getAdapterPosition();
            notifyDataSetChanged();
            onTabClick(selected);
        });
    }

    @Override
    public int getItemCount() {
        return tabs.length;
    }

    static class TabHolder extends RecyclerView.ViewHolder {
        final TextView tab;

        TabHolder(TextView tab) {
            super(tab);
            this.tab = tab;
        }
    }
}
