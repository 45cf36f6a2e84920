package com.bribeto.app.presenter.iview;

/**
 * What every presenter reports besides its answer: an empty answer, a server that can't be
 * reached (loadError), and an answer the server refused (loadError2).
 */
public interface IBaseView {
    /**
     * ApiClient calls each of these on the main thread.
     */
    void loadEmpty();

    void loadError();

    void loadError2();
}
