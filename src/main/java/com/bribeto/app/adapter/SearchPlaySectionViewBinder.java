/*
 * Binds a SearchPlaySection to a header row with a back button and two search text views. Binding
 * does not read any data from the item itself. It makes the back button close the hosting screen
 * and puts the same fixed text into to_search for every item.
 */
package com.bribeto.app.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribeto.app.R;

import me.drakeet.multitype.ItemViewBinder;

public class SearchPlaySectionViewBinder extends ItemViewBinder<SearchPlaySection, SearchPlaySectionViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_search_play_section, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SearchPlaySection item) {
        // The view's context is cast to Activity and finished, so tapping back closes the screen
        // that hosts this list; a context that is not an Activity throws ClassCastException on
        // tap.
        holder.backup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) v.getContext()).finish();
            }
        });
        holder.to_search.setText("冰糖雪梨");
        holder.do_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView backup;
        TextView do_search;
        TextView to_search;
        ViewHolder(View itemView) {
            super(itemView);
            backup        = itemView.findViewById(R.id.backup);
            to_search     = itemView.findViewById(R.id.to_search);
            do_search     = itemView.findViewById(R.id.do_search);
        }
    }

}
