/*
 * Binds one CommentSection: the CommentVo's author line, text and time. Its three buttons pass
 * that same CommentVo to the section's OnReplyListener. The binder does no replying, deleting or
 * reporting itself; it only reports which comment was tapped.
 */
package com.bribeto.app.adapter.detail;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bribeto.app.R;
import com.bribeto.app.model.vo.CommentVo;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One comment: author (and whom it answers), text and time, with reply, delete and report buttons
 * calling the OnReplyListener.
 */
public class CommentSectionViewBinder extends ItemViewBinder<CommentSection, CommentSectionViewBinder.ViewHolder> {

    public interface OnReplyListener {
        void onReply(CommentVo commentVo);

        void onDelete(CommentVo commentVo);

        void onReport(CommentVo commentVo);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_comment, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CommentSection section) {
        CommentVo vo = section.getCommentVo();
        OnReplyListener listener = section.getReplyListener();
        // TextUtils.isEmpty treats null and "" alike, so a comment with no reply name shows only
        // its author. With author A and reply name B, the line reads "A 回复 B".
        holder.user.setText(TextUtils.isEmpty(vo.getReplyName()) ? vo.getUserName() : vo.getUserName() + " 回复 " + vo.getReplyName());
        holder.content.setText(vo.getContent());
        holder.time.setText(vo.getTime());
        // Listeners are set on every bind, replacing those of any comment this reused holder
        // showed before.
        holder.reply.setOnClickListener(v -> listener.onReply(vo));
        holder.delete.setOnClickListener(v -> listener.onDelete(vo));
        holder.report.setOnClickListener(v -> listener.onReport(vo));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView user, content, time, reply, delete, report;

        /**
         * The six views are looked up once per holder.
         */
        ViewHolder(View itemView) {
            super(itemView);
            user = itemView.findViewById(R.id.comment_user);
            content = itemView.findViewById(R.id.comment_content);
            time = itemView.findViewById(R.id.comment_time);
            reply = itemView.findViewById(R.id.comment_reply);
            delete = itemView.findViewById(R.id.comment_delete);
            report = itemView.findViewById(R.id.comment_report);
        }
    }
}
