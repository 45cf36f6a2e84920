/*
 * Turns a CommentContainerSection into a nested list: one header item, then one CommentSection per
 * comment in the section's list order. Each bind builds a fresh Items list and a reply listener
 * that forwards reply, delete and report to the section's OnCommentLoadListener. It also hands a
 * new OnLoadMoreListener to that listener through setOnLoadMoreListener, replacing the one
 * CommentContainerSection installed at construction. From then on, each change is written both to
 * the section's list and to the shown items, so a later rebind rebuilds the same rows.
 */
package com.bribeto.app.adapter.detail;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bribeto.app.R;
import com.bribeto.app.model.vo.CommentVo;

import java.util.ArrayList;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The comment block: a header (its write button replies to no comment: a CommentVo with id 0)
 * and the comments, newest first. On binding it hands the page an OnLoadMoreListener through
 * which the page pushes loaded, published and deleted comments.
 */
public class CommentContainerSectionViewBinder extends ItemViewBinder<CommentContainerSection, CommentContainerSectionViewBinder.ViewHolder> {

    public interface OnCommentLoadListener {
        void setOnLoadMoreListener(OnLoadMoreListener listener);

        void onReply(CommentVo commentVo);

        void onDelete(CommentVo commentVo);

        void onReport(CommentVo commentVo);
    }

    public interface OnLoadMoreListener {
        void loadMore(ArrayList<CommentVo> commentVos);

        void addComment(CommentVo commentVo);

        void removeItem(CommentVo commentVo);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_comment_container, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CommentContainerSection section) {
        OnCommentLoadListener listener = section.getLoadListener();
        CommentSectionViewBinder.OnReplyListener replyListener = new CommentSectionViewBinder.OnReplyListener() {
            @Override
            public void onReply(CommentVo commentVo) {
                listener.onReply(commentVo);
            }

            @Override
            public void onDelete(CommentVo commentVo) {
                listener.onDelete(commentVo);
            }

            @Override
            public void onReport(CommentVo commentVo) {
                listener.onReport(commentVo);
            }
        };
        Items items = new Items();
        // The header's write button calls onReply with a new CommentVo rather than with an
        // existing comment.
        items.add(new CommentHeaderSection(() -> listener.onReply(new CommentVo())));
        for (CommentVo vo : section.getCommentVos()) {
            items.add(new CommentSection(vo, replyListener));
        }
        holder.adapter.setItems(items);
        holder.adapter.notifyDataSetChanged();
        // This must follow setItems, because the callbacks below edit this same items list and
        // redraw the adapter.
        listener.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore(ArrayList<CommentVo> commentVos) {
                for (CommentVo vo : commentVos) {
                    section.getCommentVos().add(vo);
                    // Loaded comments are appended after those already shown.
                    items.add(new CommentSection(vo, replyListener));
                }
                holder.adapter.notifyDataSetChanged();
            }

            @Override
            public void addComment(CommentVo commentVo) {
                section.getCommentVos().add(0, commentVo);
                // Index 1, not 0, because the header holds index 0 of the items. The section's
                // list has no header, so there the new comment goes to index 0.
                items.add(1, new CommentSection(commentVo, replyListener));
                holder.adapter.notifyDataSetChanged();
            }

            @Override
            public void removeItem(CommentVo commentVo) {
                section.getCommentVos().remove(commentVo);
                // Starts at 1 to skip the header, whose cast to CommentSection would fail. Rows
                // match by comment id, and only the first match is removed.
                for (int i = 1; i < items.size(); i++) {
                    if (((CommentSection) items.get(i)).getCommentVo().getCommentId() == commentVo.getCommentId()) {
                        items.remove(i);
                        break;
                    }
                }
                holder.adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Each holder registers both row binders and attaches its adapter once; binding only replaces
     * the items.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        MultiTypeAdapter adapter = new MultiTypeAdapter();

        ViewHolder(View itemView) {
            super(itemView);
            RecyclerView list = itemView.findViewById(R.id.comment_list);
            adapter.register(CommentHeaderSection.class, new CommentHeaderSectionViewBinder());
            adapter.register(CommentSection.class, new CommentSectionViewBinder());
            list.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            list.setAdapter(adapter);
        }
    }
}
