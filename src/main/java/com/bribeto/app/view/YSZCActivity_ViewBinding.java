/*
 * Binds YSZCActivity's toolbar views into its fields and releases them on unbind; myWebView is not
 * handled here and is found in initView.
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

public class YSZCActivity_ViewBinding implements Unbinder {
  private YSZCActivity target;

  public YSZCActivity_ViewBinding(YSZCActivity target) {
    // Uses the window's decor view as the search root, so this must run after the activity's
    // layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public YSZCActivity_ViewBinding(YSZCActivity target, View source) {
    this.target = target;

    // Required typed lookups fail at once when an id is missing or its view has a different class.
    target.backup = Utils.findRequiredViewAsType(source, R.id.backup, "field 'backup'", ImageView.class);
    target.centerTv = Utils.findRequiredViewAsType(source, R.id.center_tv, "field 'centerTv'", TextView.class);
    target.rightView = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'rightView'", FrameLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", Toolbar.class);
    target.right_edit = Utils.findRequiredViewAsType(source, R.id.right_edit, "field 'right_edit'", TextView.class);
  }

  @Override
  public void unbind() {
    YSZCActivity target = this.target;
    // Unbinding twice throws, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backup = null;
    target.centerTv = null;
    target.rightView = null;
    target.toolbarLayout = null;
    target.right_edit = null;
  }
}
