/*
 * Binds the secondary tab strip and its ViewPager from a DSJRootFragment's view into the
 * fragment's fields, and clears them on unbind. There is no one-argument constructor, so the
 * caller must supply the fragment's inflated root as source. Both ids are required, and a missing
 * or mistyped view throws.
 */
package com.bribeto.app.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.antiless.support.widget.TabLayout;
import com.bribeto.app.R;

public class DSJRootFragment_ViewBinding implements Unbinder {
  private DSJRootFragment target;

  @UiThread
  public DSJRootFragment_ViewBinding(DSJRootFragment target, View source) {
    this.target = target;

    target.secTablayout = Utils.findRequiredViewAsType(source, R.id.sec_tablayout, "field 'secTablayout'", TabLayout.class);
    target.secTabVp = Utils.findRequiredViewAsType(source, R.id.sec_tab_vp, "field 'secTabVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DSJRootFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.secTablayout = null;
    target.secTabVp = null;
  }
}
