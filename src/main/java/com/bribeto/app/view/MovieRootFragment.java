/*
 * Builds a second row of tabs from a list of sub-types. types() supplies the list, and one
 * MovListFragment per type id is made in the same order. OnlineTabFragmentPagerAdapter gets both
 * lists, so page i and its title come from the same type. Subclasses such as DSJRootFragment
 * override types() to show another set.
 */
package com.bribeto.app.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.antiless.support.widget.TabLayout;
import com.bribeto.app.R;
import com.bribeto.app.adapter.OnlineTabFragmentPagerAdapter;
import com.bribeto.app.http.UrlConfig;
import com.bribeto.app.model.vo.VideoTypeVo;
import com.bribeto.app.view.list.MovListFragment;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The films' tab of the home page: one MovListFragment per film sub-type, titled by the types.
 */
public class MovieRootFragment extends Fragment {
    @BindView(R.id.sec_tablayout)
    TabLayout secTablayout;
    @BindView(R.id.sec_tab_vp)
    ViewPager secTabVp;
    private Unbinder unbinder;

    /** The sub-types this page shows. */
    List<VideoTypeVo.ClassBean> types() {
        // UrlConfig.movie is a shared static list; onCreateView copies it and treats null as no
        // tabs.
        return UrlConfig.movie;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.root_tab_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The copy keeps the adapter off the shared UrlConfig list; a null types() leaves it empty
        // and the pager shows no pages.
        ArrayList<VideoTypeVo.ClassBean> types = new ArrayList<>();
        if (types() != null) {
            types.addAll(types());
        }
        ArrayList<MovListFragment> fragments = new ArrayList<>();
        for (VideoTypeVo.ClassBean type : types) {
            // Fragments follow the types index for index, e.g. types with ids 5 and 6 give page 0
            // listing id 5 and page 1 listing id 6.
            fragments.add(MovListFragment.newInstance(type.getType_id()));
        }
        secTabVp.setAdapter(new OnlineTabFragmentPagerAdapter(getChildFragmentManager(), fragments, types));
        // Comes after setAdapter so the tabs are built from the pager's pages.
        secTablayout.setupWithViewPager(secTabVp);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
