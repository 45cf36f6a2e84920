/*
 * Runs searches. The keyboard's action key and the search button both call doSearch, and
 * SearchPrepareFragment calls it too through OnSearchListener when a word is tapped. The first
 * real search hides the prepare fragment and adds one MovListFragment. Later searches reuse that
 * fragment and only reload it.
 */
package com.bribeto.app.view;

import android.text.TextUtils;
import android.widget.EditText;

import com.bribeto.app.R;
import com.bribeto.app.view.list.MovListFragment;

/**
 * The search page: a search field over SearchPrepareFragment (history and recommended words) until a
 * search, then the titles whose names match, as list rows.
 */
public class SearchActivity extends BaseActivity implements OnSearchListener {
    EditText searchEdit;
    SearchPrepareFragment prepareFragment;
    MovListFragment resultFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.search_layout;
    }

    @Override
    protected void initView() {
        searchEdit = findViewById(R.id.search_edit);
        // Any editor action searches, and returning true consumes it so the keyboard's default
        // action does not also run.
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            doSearch(v.getText().toString());
            return true;
        });
        findViewById(R.id.search_btn).setOnClickListener(v -> doSearch(searchEdit.getText().toString()));
    }

    @Override
    protected void initData() {
        prepareFragment = new SearchPrepareFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.search_content, prepareFragment).commit();
    }

    @Override
    public void doSearch(String searchText) {
        // The word is trimmed first, so "  abc " is searched, shown and stored as "abc"; blank
        // input does nothing.
        String word = searchText.trim();
        if (TextUtils.isEmpty(word)) {
            return;
        }
        // Writes the trimmed word back, which also fills the field when the search came from a
        // tapped word.
        searchEdit.setText(word);
        prepareFragment.addHistory(word);
        // Only the first search swaps fragments; the prepare fragment stays hidden after that.
        if (resultFragment == null) {
            resultFragment = new MovListFragment();
            getSupportFragmentManager().beginTransaction()
                    .hide(prepareFragment).add(R.id.search_content, resultFragment).commit();
        }
        // Each search runs the list's "search" call with wd set to the word, and the list replaces
        // its rows with the answer.
        resultFragment.load("search", "wd", word);
    }
}
