/*
 * Binds eight views of a HomeMainFragment's inflated layout into the fragment's fields and nulls
 * them on unbind. Among them are a flyco SlidingTabLayout, a ViewPager, a search entry and three
 * header icons. Only the two-argument constructor exists, so the caller passes the fragment's root
 * view. Any missing id or mismatched class makes its lookup throw.
 */
package com.bribeto.app.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.bribeto.app.R;

public class HomeMainFragment_ViewBinding implements Unbinder {
  private HomeMainFragment target;

  @UiThread
  public HomeMainFragment_ViewBinding(HomeMainFragment target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    // Field names do not always follow the ids: history, shoucang and xiazai come from
    // self_history, self_shoucang and self_xiazai.
    target.history = Utils.findRequiredViewAsType(source, R.id.self_history, "field 'history'", ImageView.class);
    target.toSearch = Utils.findRequiredViewAsType(source, R.id.to_search, "field 'toSearch'", TextView.class);
    target.homeHead = Utils.findRequiredViewAsType(source, R.id.home_head, "field 'homeHead'", RelativeLayout.class);
    // The Toolbar field and its id are both spelled toobar, and the id must match the layout
    // resource exactly.
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.tabVp = Utils.findRequiredViewAsType(source, R.id.tab_vp, "field 'tabVp'", ViewPager.class);
    target.shoucang = Utils.findRequiredViewAsType(source, R.id.self_shoucang, "field 'shoucang'", ImageView.class);
    target.xiazai = Utils.findRequiredViewAsType(source, R.id.self_xiazai, "field 'xiazai'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.history = null;
    target.toSearch = null;
    target.homeHead = null;
    target.toobar = null;
    target.tabVp = null;
    target.shoucang = null;
    target.xiazai = null;
  }
}
