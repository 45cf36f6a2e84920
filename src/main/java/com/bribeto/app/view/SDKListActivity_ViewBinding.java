/*
 * Binds SDKListActivity's toolbar views (back button, title text, right-hand container and
 * toolbar) and nulls them on unbind; the WebView is not bound here, since the activity's initView
 * fetches it with findViewById.
 */
package com.bribeto.app.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribeto.app.R;

public class SDKListActivity_ViewBinding implements Unbinder {
  private SDKListActivity target;

  public SDKListActivity_ViewBinding(SDKListActivity target) {
    // Looks up views from the decor view, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public SDKListActivity_ViewBinding(SDKListActivity target, View source) {
    this.target = target;

    target.backup = Utils.findRequiredViewAsType(source, R.id.backup, "field 'backup'", ImageView.class);
    target.centerTv = Utils.findRequiredViewAsType(source, R.id.center_tv, "field 'centerTv'", TextView.class);
    target.rightView = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'rightView'", FrameLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SDKListActivity target = this.target;
    // A repeated unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backup = null;
    target.centerTv = null;
    target.rightView = null;
    target.toolbarLayout = null;
  }
}
