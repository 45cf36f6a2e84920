/*
 * Supplies a given list of fragments to a ViewPager and gives its tabs four fixed category titles.
 * The page count and the pages come from the fragment list. Titles are looked up by position in
 * the four-entry titles array, so a title exists only for positions 0 to 3.
 */
package com.bribeto.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FindPagerAdpter extends FragmentPagerAdapter {

    private List<Fragment> listfragment;
    private String[] titles = {"电影", "连续剧", "动漫", "综艺"};
    private Context context;
    public FindPagerAdpter(FragmentManager fm, List<Fragment> list, Activity context) {
        super(fm);
        this.listfragment = list;
        this.context = context;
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
        return titles[position];
    }
}
