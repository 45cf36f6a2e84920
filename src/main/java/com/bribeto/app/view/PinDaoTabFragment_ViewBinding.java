/*
 * Resolves PinDaoTabFragment's eight @BindView fields (four RecyclerViews, a FrameLayout, a
 * TextView and two ImageViews) from the view its onCreateView inflated, and clears them on unbind.
 */
package com.bribeto.app.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribeto.app.R;

public class PinDaoTabFragment_ViewBinding implements Unbinder {
  private PinDaoTabFragment target;

  /**
   * Only this root-taking constructor exists because a fragment has no window of its own;
   * ButterKnife.bind(this, view) in the fragment reaches it with the inflated layout as the
   * source.
   */
  public PinDaoTabFragment_ViewBinding(PinDaoTabFragment target, View source) {
    this.target = target;

    // Any missing id or wrong view type throws here, so the layout must contain all eight ids.
    target.mainCatTab = Utils.findRequiredViewAsType(source, R.id.main_cat_tab, "field 'mainCatTab'", RecyclerView.class);
    target.typeCatTab = Utils.findRequiredViewAsType(source, R.id.type_cat_tab, "field 'typeCatTab'", RecyclerView.class);
    target.areaCatTab = Utils.findRequiredViewAsType(source, R.id.area_cat_tab, "field 'areaCatTab'", RecyclerView.class);
    target.yearCatTab = Utils.findRequiredViewAsType(source, R.id.year_cat_tab, "field 'yearCatTab'", RecyclerView.class);
    target.cateList = Utils.findRequiredViewAsType(source, R.id.cate_list, "field 'cateList'", FrameLayout.class);
    target.requestTv = Utils.findRequiredViewAsType(source, R.id.request_tv, "field 'requestTv'", TextView.class);
    target.backIcon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'backIcon'", ImageView.class);
    target.searchIcon = Utils.findRequiredViewAsType(source, R.id.search_icon, "field 'searchIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    PinDaoTabFragment target = this.target;
    // Throws if the fragment unbinds twice, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainCatTab = null;
    target.typeCatTab = null;
    target.areaCatTab = null;
    target.yearCatTab = null;
    target.cateList = null;
    target.requestTv = null;
    target.backIcon = null;
    target.searchIcon = null;
  }
}
