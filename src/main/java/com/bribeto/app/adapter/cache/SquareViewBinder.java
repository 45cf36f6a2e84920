package com.bribeto.app.adapter.cache;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribeto.app.R;

import java.util.TreeSet;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The squares of the cache sheet: the episode number with a downloading mark (isSelected) or a
 * done mark (finished). A tap on a free square marks it, adds its position to the shared set and
 * calls both onClick(View) and onClick(View, Square, ImageView) with the downloading mark.
 */
public class SquareViewBinder extends ItemViewBinder<Square, SquareViewBinder.ViewHolder> {
    /**
     * The set is shared with the caller and ordered. Adding a position twice keeps one entry.
     */
    private final TreeSet<Integer> positions;

    public SquareViewBinder(TreeSet<Integer> positions) {
        this.positions = positions;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_cache_square, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Square square) {
        holder.number.setText(String.valueOf(square.number));
        holder.downing.setVisibility(square.isSelected ? View.VISIBLE : View.GONE);
        holder.done.setVisibility(square.finished ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // A square already downloading or done ignores taps, so it is added and reported only
            // once.
            if (square.isSelected || square.finished) {
                return;
            }
            // The mark is kept on the item, so rebinding the row keeps the downloading icon.
            square.isSelected = true;
            // This is the holder's adapter position at tap time, not the bound position.
            positions.add(getPosition(holder));
            holder.downing.setVisibility(View.VISIBLE);
            // Both listener forms are called on every accepted tap, in this order.
            square.clickListener.onClick(v);
            square.clickListener.onClick(v, square, holder.downing);
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView number;
        ImageView downing, done;

        ViewHolder(View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.square_number);
            downing = itemView.findViewById(R.id.square_downing);
            done = itemView.findViewById(R.id.square_done);
        }
    }
}
