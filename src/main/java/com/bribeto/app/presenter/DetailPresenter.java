package com.bribeto.app.presenter;

import com.bribeto.app.http.ApiClient;
import com.bribeto.app.model.dto.VideoListDto;
import com.bribeto.app.presenter.iview.IDetailView;
import com.google.gson.Gson;

/**
 * Loads one title by id: loadDone with it, loadEmpty for an unknown id.
 */
public class DetailPresenter {
    private final IDetailView view;

    public DetailPresenter(IDetailView view) {
        this.view = view;
    }

    public void getDetail(int vodId) {
        // Only the first row is used. It exists because an empty Data array goes to loadEmpty
        // instead.
        ApiClient.get("detail", view,
                answer -> view.loadDone(new Gson().fromJson(answer, VideoListDto.class).toVideoVos().get(0)),
                "id", vodId);
    }
}
