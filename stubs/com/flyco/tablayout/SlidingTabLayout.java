package com.flyco.tablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Stand-in for FlycoTabLayout's SlidingTabLayout (the served one takes only AndroidX pagers): a tab
 * strip that hands on to the design library's TabLayout, one tab per page of the pager it follows.
 */
public class SlidingTabLayout extends TabLayout {
    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        setupWithViewPager(viewPager);
    }
}
