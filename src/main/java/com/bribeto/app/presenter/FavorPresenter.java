package com.bribeto.app.presenter;

import android.widget.ImageView;

import com.bribeto.app.http.ApiClient;
import com.bribeto.app.model.dto.FavorDto;
import com.bribeto.app.presenter.iview.IFavor;
import com.google.gson.Gson;

/**
 * A user's (or device's) favourites at the server.
 */
public class FavorPresenter {
    private final IFavor view;

    public FavorPresenter(IFavor view) {
        this.view = view;
    }

    public void getHaveFavor(String user, int vodId) {
        // A Data of false is not empty to ApiClient, so a "no" still reaches loadHaveDone.
        ApiClient.get("favor/have", view,
                answer -> view.loadHaveDone(new Gson().fromJson(answer, FavorDto.class).getData()),
                "user", user, "vodId", vodId);
    }

    /**
     * Removes the title when selected (the icon shows a favourite), else adds it; the icon follows
     * the answer, then cancelDone(loc) or favorDone.
     */
    public void toggleFavor(ImageView icon, int vodId, boolean selected, String user, int loc) {
        // The callback runs on the main thread, so touching the icon here is allowed.
        ApiClient.post(selected ? "favor/remove" : "favor/add", view, answer -> {
            FavorDto dto = new Gson().fromJson(answer, FavorDto.class);
            // The icon follows the server's state, not the locally flipped one.
            icon.setSelected(dto.getData());
            if (selected) {
                view.cancelDone(loc);
            } else {
                view.favorDone(dto);
            }
        }, "user", user, "vodId", vodId);
    }
}
