/*
 * Binds the comment header by inflating its layout and wiring the write button to the
 * OnHeadListener carried by the CommentHeaderSection being bound.
 */
package com.bribeto.app.adapter.detail;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bribeto.app.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The head of the comments: a title and a write button calling OnHeadListener.onWrite.
 */
public class CommentHeaderSectionViewBinder extends ItemViewBinder<CommentHeaderSection, CommentHeaderSectionViewBinder.ViewHolder> {

    /**
     * Supplied with each CommentHeaderSection; onWrite runs on every tap of the write button.
     */
    public interface OnHeadListener {
        void onWrite();
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_comment_header, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CommentHeaderSection section) {
        // The listener is read from the section at tap time, so a reused holder calls the header
        // it shows now.
        holder.write.setOnClickListener(v -> section.getHeadListener().onWrite());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View write;

        ViewHolder(View itemView) {
            super(itemView);
            write = itemView.findViewById(R.id.comment_write);
        }
    }
}
