package com.antiless.support.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the antiless TabLayout (not served): hands on to the design library's TabLayout,
 * whose setupWithViewPager its callers use.
 */
public class TabLayout extends android.support.design.widget.TabLayout {
    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
