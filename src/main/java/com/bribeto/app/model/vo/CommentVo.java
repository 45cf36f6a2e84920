package com.bribeto.app.model.vo;

/**
 * One comment on a title. pid is the id of the comment it replies to (0 for none), replyName the
 * name of that comment's author.
 */
public class CommentVo {
    /**
     * Gson fills these fields by JSON key and there are no setters, so the names must match the
     * server's keys.
     */
    private int commentId;
    private int vodId;
    private int pid;
    private String userName;
    private String replyName;
    private String content;
    /**
     * The time is kept as the server's string and is never parsed.
     */
    private String time;

    public int getCommentId() {
        return commentId;
    }

    public int getVodId() {
        return vodId;
    }

    public int getPid() {
        return pid;
    }

    public String getUserName() {
        return userName;
    }

    public String getReplyName() {
        return replyName;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
