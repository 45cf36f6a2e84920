/*
 * Fills the seven view fields of GYWMActivity and nulls them again in unbind; among them are
 * right_edit and lxwmTx, which GYWMActivity.initData hides and labels. Construct it with the
 * activity alone to search the window decor view, or with an explicit root. All seven lookups are
 * required. A missing id or a view of another class throws, leaving the later fields unassigned.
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

public class GYWMActivity_ViewBinding implements Unbinder {
  private GYWMActivity target;

  @UiThread
  public GYWMActivity_ViewBinding(GYWMActivity target) {
    // This delegates with the decor view, so the activity's content view must be set before it
    // runs; otherwise the lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GYWMActivity_ViewBinding(GYWMActivity target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    target.backup = Utils.findRequiredViewAsType(source, R.id.backup, "field 'backup'", ImageView.class);
    target.centerTv = Utils.findRequiredViewAsType(source, R.id.center_tv, "field 'centerTv'", TextView.class);
    target.rightView = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'rightView'", FrameLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", Toolbar.class);
    target.right_edit = Utils.findRequiredViewAsType(source, R.id.right_edit, "field 'right_edit'", TextView.class);
    target.lxwmTx = Utils.findRequiredViewAsType(source, R.id.lxwm_tx, "field 'lxwmTx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GYWMActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.backup = null;
    target.centerTv = null;
    target.rightView = null;
    target.toolbarLayout = null;
    target.right_edit = null;
    target.lxwmTx = null;
  }
}
