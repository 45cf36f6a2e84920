package com.bribeto.app.presenter;

import com.bribeto.app.http.ApiClient;
import com.bribeto.app.model.vo.CommonZYVo;
import com.bribeto.app.presenter.iview.IDetailView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Loads the source sites of a title (one per vod_play_from entry) into loadZYDone. The server
 * finds them by id; the name is not needed.
 */
public class DetailZYPresenter {
    private final IDetailView view;

    public DetailZYPresenter(IDetailView view) {
        this.view = view;
    }

    public void getVodPLayer(String movId, String movName) {
        // movId is sent as "id"; movName is never sent.
        ApiClient.get("sources", view, answer -> view.loadZYDone(new Gson().fromJson(answer.get("Data"),
                new TypeToken<ArrayList<CommonZYVo>>() {
                }.getType())), "id", movId);
    }
}
