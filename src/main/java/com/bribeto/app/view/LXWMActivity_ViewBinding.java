/*
 * Assigns six views of an LXWMActivity layout to its fields and nulls them in unbind; among them
 * are right_edit and backup, which LXWMActivity.initData hides and wires to finish. The
 * single-argument form searches the window decor view, and the other searches a supplied root.
 * Each lookup is required and throws on a missing id or a view of another class.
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

public class LXWMActivity_ViewBinding implements Unbinder {
  private LXWMActivity target;

  @UiThread
  public LXWMActivity_ViewBinding(LXWMActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LXWMActivity_ViewBinding(LXWMActivity target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    target.backup = Utils.findRequiredViewAsType(source, R.id.backup, "field 'backup'", ImageView.class);
    target.centerTv = Utils.findRequiredViewAsType(source, R.id.center_tv, "field 'centerTv'", TextView.class);
    target.rightView = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'rightView'", FrameLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", Toolbar.class);
    target.right_edit = Utils.findRequiredViewAsType(source, R.id.right_edit, "field 'right_edit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LXWMActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind throw at the null check rather
    // than null the fields twice.
    this.target = null;

    target.content = null;
    target.backup = null;
    target.centerTv = null;
    target.rightView = null;
    target.toolbarLayout = null;
    target.right_edit = null;
  }
}
