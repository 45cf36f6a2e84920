/*
 * Binds a detail page's play row from a DetailPlaySection: the title's name, the action buttons,
 * one tab per play source and the episode squares of one source. Binding rebuilds the tabs from
 * getVodPlayFrom. Then showGroup marks the tab of the section's group selected and installs a
 * PlayListAdapter over that source's episodes. A tab tap runs showGroup again with that tab's
 * index and does not call the listener.
 */
package com.bribeto.app.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribeto.app.R;
import com.bribeto.app.adapter.event.OnSeriClickListener;
import com.bribeto.app.model.vo.CommonVideoVo;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The play row: the title's name, one tab per source (the tapped one shows its episodes), the
 * episodes of that source as squares (a tap switches the playback), and the all-episodes, download
 * and favourite buttons, each handed to the section's OnSeriClickListener.
 */
public class DetailPlaySectionViewBinder extends ItemViewBinder<DetailPlaySection, DetailPlaySectionViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_detail_play_section, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DetailPlaySection section) {
        CommonVideoVo vo = section.getVideoVo();
        OnSeriClickListener listener = section.getListener();
        holder.name.setText(vo.getMovName());
        holder.allSeri.setOnClickListener(v -> listener.showAllSeri(vo));
        holder.download.setOnClickListener(v -> listener.clickDownload(vo.getMovId()));
        holder.shouCang.setOnClickListener(v -> listener.clickShouCang(vo.getMovId(), holder.shouCang));
        // The holder may be reused for another title, so the old tabs are cleared first; without
        // this, each bind would append another full set of tabs.
        holder.sources.removeAllViews();
        // Sources are split on a literal "$$$", with each $ put in a character class to escape it.
        // For example, "A$$$B" yields two tabs: A at index 0 and B at index 1.
        String[] froms = vo.getVodPlayFrom().split("[$][$][$]");
        for (int i = 0; i < froms.length; i++) {
            // The lambda needs an effectively final copy of i; each tab's index is its group.
            int group = i;
            TextView tab = (TextView) LayoutInflater.from(holder.itemView.getContext())
                    .inflate(R.layout.item_play_source, holder.sources, false);
            tab.setText(froms[i]);
            tab.setOnClickListener(v -> showGroup(holder, vo, listener, group));
            holder.sources.addView(tab);
        }
        // This runs after the tabs exist, so the tab of the starting group can be marked selected.
        showGroup(holder, vo, listener, section.getGroup());
    }

    private void showGroup(ViewHolder holder, CommonVideoVo vo, OnSeriClickListener listener, int group) {
        for (int i = 0; i < holder.sources.getChildCount(); i++) {
            holder.sources.getChildAt(i).setSelected(i == group);
        }
        // Tab order must match getMovPlayUrlList: group n picks the nth episode list, so group
        // must be within that list's size.
        holder.seriList.setAdapter(new PlayListAdapter(vo.getMovPlayUrlList().get(group), listener, group));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, allSeri, download, shouCang;
        LinearLayout sources;
        RecyclerView seriList;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.play_name);
            allSeri = itemView.findViewById(R.id.all_seri);
            download = itemView.findViewById(R.id.download);
            shouCang = itemView.findViewById(R.id.tx_sc);
            sources = itemView.findViewById(R.id.play_sources);
            seriList = itemView.findViewById(R.id.seri_list);
            seriList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
    }
}
