/*
 * Feeds a ViewPager one MovListFragment per page and titles each tab with the type name at the
 * same position. The pages and the page count come from the fragment list, while the titles come
 * from typeIdArray. The two lists must therefore line up index by index. typeIdArray also needs at
 * least as many entries as there are fragments, or getPageTitle throws IndexOutOfBoundsException.
 */
package com.bribeto.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bribeto.app.model.vo.VideoTypeVo;
import com.bribeto.app.view.list.MovListFragment;

import java.util.ArrayList;
import java.util.List;

public class OnlineTabFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<MovListFragment> listfragment;
    private FragmentManager fragmentManager;
    private ArrayList<VideoTypeVo.ClassBean> typeIdArray;

    public OnlineTabFragmentPagerAdapter(FragmentManager fm, ArrayList<MovListFragment> listFragments, ArrayList<VideoTypeVo.ClassBean> typeIdArray) {
        super(fm);
        this.fragmentManager = fm;
        this.listfragment = listFragments;
        this.typeIdArray = typeIdArray;
    }


    @Override
    public Fragment getItem(int position) {
        return listfragment.get(position);
    }

    @Override
    public int getCount() {
        return listfragment.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return typeIdArray.get(position).getType_name();
    }
}
