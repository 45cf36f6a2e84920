/*
 * Fills two FlowLayouts with tappable words. The history is a Gson JSON string array in
 * preferences. The recommended words come page by page from the hotwords call. page starts at 1
 * and grows on each reload; when a later page answers empty, loadEmpty resets it to 1 and fetches
 * again. SearchActivity calls addHistory before each search, which rewrites both the stored array
 * and the shown history.
 */
package com.bribeto.app.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bribeto.app.R;
import com.bribeto.app.http.ApiClient;
import com.bribeto.app.presenter.iview.IBaseView;
import com.google.gson.Gson;
import com.lib.common.util.SharePreferencesUtil;
import com.yang.flowlayoutlibrary.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Before a search: the search history (kept in prefs, newest first) and a batch of recommended words
 * from the server; reload shows the next batch, clearHis empties the history, a tapped word is
 * searched through the activity's OnSearchListener.
 */
public class SearchPrepareFragment extends Fragment implements IBaseView {
    /**
     * Preference key of the history: a JSON string array, or an empty string after clearing.
     */
    private static final String HISTORY = "search_history";
    /**
     * Number of words asked for per hotwords page, sent as size.
     */
    private static final int BATCH = 6;

    @BindView(R.id.tv_history_item)
    FlowLayout tvHistory;
    @BindView(R.id.tv_recword_item)
    FlowLayout tvRecWord;
    @BindView(R.id.flow_wd_title)
    TextView flowWdTitle;
    @BindView(R.id.flow_rec_title)
    TextView flowRecTitle;
    @BindView(R.id.reload)
    TextView reload;
    @BindView(R.id.clear_his)
    TextView clearHis;
    private Unbinder unbinder;
    /**
     * The hotwords page shown now; the first page is 1.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_prepare_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The history shows at once from preferences, before any network answer.
        showWords(tvHistory, history());
        clearHis.setOnClickListener(v -> {
            // Cleared history is stored as an empty string, which history() reads as no words
            // without parsing.
            SharePreferencesUtil.setStringSharePreferences(getContext(), HISTORY, "");
            tvHistory.removeAllViews();
        });
        reload.setOnClickListener(v -> {
            // The page advances before the request, e.g. after two taps page 3 is asked for.
            page++;
            loadRecWords();
        });
        loadRecWords();
        return view;
    }

    /** Puts word first in the history. */
    void addHistory(String word) {
        // Read fresh from preferences, so this is a new list that can be changed.
        List<String> words = history();
        // remove(Object) drops an earlier copy, so a repeated word moves to the front instead of
        // appearing twice, e.g. [b, a, c] plus a gives [a, b, c].
        words.remove(word);
        words.add(0, word);
        // Saved as a JSON array so history() can read it back as String[].
        SharePreferencesUtil.setStringSharePreferences(getContext(), HISTORY, new Gson().toJson(words));
        showWords(tvHistory, words);
    }

    private List<String> history() {
        // A missing key and a cleared history both give an empty string, and then an empty list.
        String saved = SharePreferencesUtil.getStringSharePreferences(getContext(), HISTORY, "");
        List<String> words = new ArrayList<>();
        if (!TextUtils.isEmpty(saved)) {
            // Arrays.asList is fixed-size, so its words are copied into an ArrayList that
            // addHistory can remove from and insert into.
            words.addAll(Arrays.asList(new Gson().fromJson(saved, String[].class)));
        }
        return words;
    }

    private void loadRecWords() {
        // This fragment is passed as the IBaseView that gets the empty and failure outcomes;
        // success replaces the shown words with the Data array.
        ApiClient.get("hotwords", this,
                answer -> showWords(tvRecWord, Arrays.asList(new Gson().fromJson(answer.get("Data"), String[].class))),
                "page", page, "size", BATCH);
    }

    private void showWords(FlowLayout flow, List<String> words) {
        // Clears first, so each call shows exactly the words given.
        flow.removeAllViews();
        for (String word : words) {
            // Inflated with the flow as parent but not attached, so the item's layout params
            // apply; addView then attaches it.
            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_search_word, flow, false);
            tv.setText(word);
            // The activity is cast at tap time, so the host activity must implement
            // OnSearchListener.
            tv.setOnClickListener(v -> ((OnSearchListener) getActivity()).doSearch(word));
            flow.addView(tv);
        }
    }

    /** Past the last batch: back to the first. */
    @Override
    public void loadEmpty() {
        // Only after page 1: an empty first page does not reload, which stops an endless run of
        // empty requests.
        if (page > 1) {
            page = 1;
            loadRecWords();
        }
    }

    @Override
    public void loadError() {
    }

    @Override
    public void loadError2() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
