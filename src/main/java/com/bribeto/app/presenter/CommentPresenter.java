package com.bribeto.app.presenter;

import android.text.TextUtils;

import com.bribeto.app.App;
import com.bribeto.app.http.ApiClient;
import com.bribeto.app.model.dto.LoginDto;
import com.bribeto.app.model.vo.CommentVo;
import com.bribeto.app.presenter.iview.ICView;
import com.bribeto.app.util.UserUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Comments of a title: a page of them (page 1 to loadAllDone, later pages to loadMoreDone, none
 * to loadEmpty), publishing one, deleting one.
 */
public class CommentPresenter {
    private final ICView view;

    public CommentPresenter(ICView view) {
        this.view = view;
    }

    public void getCommentByVodId(int vodId, int page, int size) {
        // The page number decides the callback. An empty page of any number gives loadEmpty, not
        // an empty loadMoreDone, so the view must treat loadEmpty after page 1 as the end of the
        // list.
        ApiClient.get("comments", view, answer -> {
            // The TypeToken keeps the element type at runtime; a bare ArrayList.class would give
            // Gson maps instead of CommentVo.
            ArrayList<CommentVo> list = new Gson().fromJson(answer.get("Data"), new TypeToken<ArrayList<CommentVo>>() {
            }.getType());
            if (page == 1) {
                view.loadAllDone(list);
            } else {
                view.loadMoreDone(list);
            }
        }, "vodId", vodId, "page", page, "size", size);
    }

    /**
     * Publishes text as a reply to comment pid (0 for none; replyTo is that comment, the server
     * names its author in the answer), signed with the user's name, or as a guest.
     */
    public void publishComment(String text, int vodId, CommentVo replyTo, int pid) {
        // When signed out, the pref is empty and the comment is signed "游客".
        String userInfo = UserUtil.getUserInfo(App.getContext());
        String userName = TextUtils.isEmpty(userInfo) ? "游客"
                : new Gson().fromJson(userInfo, LoginDto.DataBean.class).getUser_name();
        // publishDone receives the comment as the server stored it.
        ApiClient.post("comment/publish", view,
                answer -> view.publishDone(new Gson().fromJson(answer.get("Data"), CommentVo.class)),
                "content", text, "vodId", vodId, "pid", pid, "userName", userName);
    }

    public void deleteComment(int commentId) {
        // Success needs no callback. An answer with no Data still calls view.loadEmpty.
        ApiClient.post("comment/delete", view, answer -> {
        }, "id", commentId);
    }
}
