/*
 * Binds twelve views of a CoinShopActivity layout to its fields with ButterKnife and nulls all
 * twelve on unbind. The layout holds two header parts: shopTitle and coinNum, and a second copy,
 * shopTitle2 and coinNum2, inside heaerSection2. It also holds a ViewPager, a tab strip, an
 * ArcShapeView and the toolbar views. The single-argument constructor searches the window decor
 * view. Lookups run in order and throw on the first missing id or wrong class.
 */
package com.bribeto.app.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.antiless.support.widget.TabLayout;
import com.bribeto.app.R;

public class CoinShopActivity_ViewBinding implements Unbinder {
  private CoinShopActivity target;

  @UiThread
  public CoinShopActivity_ViewBinding(CoinShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoinShopActivity_ViewBinding(CoinShopActivity target, View source) {
    this.target = target;

    target.shopTitle = Utils.findRequiredViewAsType(source, R.id.shop_title, "field 'shopTitle'", TextView.class);
    target.coinNum = Utils.findRequiredViewAsType(source, R.id.coin_num, "field 'coinNum'", TextView.class);
    target.tabVp = Utils.findRequiredViewAsType(source, R.id.tab_vp, "field 'tabVp'", ViewPager.class);
    // TabLayout here is the com.antiless widget, not the design-library one, so the layout must
    // use that class for this id.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.backup = Utils.findRequiredViewAsType(source, R.id.backup, "field 'backup'", ImageView.class);
    target.centerTv = Utils.findRequiredViewAsType(source, R.id.center_tv, "field 'centerTv'", TextView.class);
    target.rightView = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'rightView'", FrameLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", Toolbar.class);
    // ArcShapeView needs no import because it sits in this same package.
    target.arcView = Utils.findRequiredViewAsType(source, R.id.arc_view, "field 'arcView'", ArcShapeView.class);
    target.shopTitle2 = Utils.findRequiredViewAsType(source, R.id.shop_title2, "field 'shopTitle2'", TextView.class);
    target.coinNum2 = Utils.findRequiredViewAsType(source, R.id.coin_num2, "field 'coinNum2'", TextView.class);
    // The id keeps the spelling heaer_section2, which must match the layout resource exactly.
    target.heaerSection2 = Utils.findRequiredViewAsType(source, R.id.heaer_section2, "field 'heaerSection2'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind reaches the check above and throws.
    this.target = null;

    target.shopTitle = null;
    target.coinNum = null;
    target.tabVp = null;
    target.tablayout = null;
    target.backup = null;
    target.centerTv = null;
    target.rightView = null;
    target.toolbarLayout = null;
    target.arcView = null;
    target.shopTitle2 = null;
    target.coinNum2 = null;
    target.heaerSection2 = null;
  }
}
