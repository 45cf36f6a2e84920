/*
 * Sends the type id as the "type" query value; the base view's callbacks cover failures and empty
 * replies.
 */
package com.bribeto.app.presenter;

import com.bribeto.app.http.ApiClient;
import com.bribeto.app.model.dto.VideoListDto;
import com.bribeto.app.presenter.iview.IRecView;
import com.google.gson.Gson;

/**
 * Loads titles of the same kind as a type id into loadRecmmedDone.
 */
public class DetailRecommendPresenter {
    private final IRecView view;

    public DetailRecommendPresenter(IRecView view) {
        this.view = view;
    }

    public void getRecommend(int typeId) {
        // Parses the whole reply, not just Data, since VideoListDto holds all three keys.
        ApiClient.get("recommend", view,
                answer -> view.loadRecmmedDone(new Gson().fromJson(answer, VideoListDto.class).toVideoVos()),
                "type", typeId);
    }
}
