/*
 * Binds five views of a BQSMActivity layout to the activity's fields and nulls them on unbind;
 * among them are the content frame and a support Toolbar. The single-argument constructor reads
 * from the window decor view and delegates to the two-argument one. Every lookup is required: an
 * absent id, or a view that is not the stated class, throws.
 */
package com.bribeto.app.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribeto.app.R;

public class BQSMActivity_ViewBinding implements Unbinder {
  private BQSMActivity target;

  @UiThread
  public BQSMActivity_ViewBinding(BQSMActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BQSMActivity_ViewBinding(BQSMActivity target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    target.backup = Utils.findRequiredViewAsType(source, R.id.backup, "field 'backup'", ImageView.class);
    target.centerTv = Utils.findRequiredViewAsType(source, R.id.center_tv, "field 'centerTv'", TextView.class);
    target.rightView = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'rightView'", FrameLayout.class);
    // The view under toolbar_layout must be the support-library Toolbar, not the platform one, or
    // the typed lookup fails.
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BQSMActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.backup = null;
    target.centerTv = null;
    target.rightView = null;
    target.toolbarLayout = null;
  }
}
