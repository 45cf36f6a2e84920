package com.bribeto.app.view.list;

/**
 * The channel page's list: a MovListFragment that waits for refreshData's filters.
 */
public class CategoryListFragment extends MovListFragment {
    public static CategoryListFragment newInstance() {
        // No arguments, so onCreateView loads nothing until refreshData or load is called.
        return new CategoryListFragment();
    }
}
