/*
 * Builds the home page's tab pager. After ButterKnife binds the views, four child fragments go to
 * a FindPagerAdpter on the ViewPager, and the SlidingTabLayout follows that pager. The search box
 * opens SearchActivity and the download icon opens AllDownLoadActivity. The binding lives from
 * onCreateView until onDestroyView releases it.
 */
package com.bribeto.app.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bribeto.app.R;
import com.bribeto.app.adapter.FindPagerAdpter;
import com.bribeto.app.view.list.MovListFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The home page: the search bar, the downloads icon and the four category tabs (电影, 连续剧, 动漫 of type 4, 综艺 of
 * type 3).
 */
public class HomeMainFragment extends Fragment {
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.self_history)
    ImageView history;
    @BindView(R.id.to_search)
    TextView toSearch;
    @BindView(R.id.home_head)
    RelativeLayout homeHead;
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.tab_vp)
    ViewPager tabVp;
    @BindView(R.id.self_shoucang)
    ImageView shoucang;
    @BindView(R.id.self_xiazai)
    ImageView xiazai;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_main_layout, container, false);
        // The @BindView fields are valid only from here until unbind in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // A fragment's position in this list is its page position in the pager.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MovieRootFragment());
        fragments.add(new DSJRootFragment());
        // newInstance stores the type id in the fragment's arguments, so that list loads its own
        // type when its view is created.
        fragments.add(MovListFragment.newInstance(4));
        fragments.add(MovListFragment.newInstance(3));
        // getChildFragmentManager makes the pages children of this fragment, so they go with it
        // rather than staying in the activity's manager.
        tabVp.setAdapter(new FindPagerAdpter(getChildFragmentManager(), fragments, getActivity()));
        // Comes after setAdapter because the tab strip builds its tabs from the pager's adapter.
        tablayout.setViewPager(tabVp);
        toSearch.setOnClickListener(v -> startActivity(new Intent(getContext(), SearchActivity.class)));
        xiazai.setOnClickListener(v -> AllDownLoadActivity.startTo(getContext()));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone; the next onCreateView binds them
        // again.
        unbinder.unbind();
    }
}
