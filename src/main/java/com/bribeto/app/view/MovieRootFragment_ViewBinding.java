/*
 * Binds the secondary TabLayout and ViewPager found in a MovieRootFragment's view to the
 * fragment's fields, and clears both on unbind. The caller must pass the fragment's root view,
 * since no constructor takes the fragment alone. Both ids are required, and a missing view, or one
 * of another class, throws.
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

public class MovieRootFragment_ViewBinding implements Unbinder {
  private MovieRootFragment target;

  @UiThread
  public MovieRootFragment_ViewBinding(MovieRootFragment target, View source) {
    this.target = target;

    target.secTablayout = Utils.findRequiredViewAsType(source, R.id.sec_tablayout, "field 'secTablayout'", TabLayout.class);
    target.secTabVp = Utils.findRequiredViewAsType(source, R.id.sec_tab_vp, "field 'secTabVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieRootFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.secTablayout = null;
    target.secTabVp = null;
  }
}
