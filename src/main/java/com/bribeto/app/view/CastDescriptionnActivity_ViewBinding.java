/*
 * Connects six views of a CastDescriptionnActivity layout to the activity's fields, including
 * castImg and the root RelativeLayout, and releases them in unbind. Binding starts either from the
 * window decor view or from a root the caller supplies. Each view is required. If the layout lacks
 * any of these ids, or holds one under a different class, construction throws before the later
 * fields are set.
 */
package com.bribeto.app.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribeto.app.R;

public class CastDescriptionnActivity_ViewBinding implements Unbinder {
  private CastDescriptionnActivity target;

  @UiThread
  public CastDescriptionnActivity_ViewBinding(CastDescriptionnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CastDescriptionnActivity_ViewBinding(CastDescriptionnActivity target, View source) {
    this.target = target;

    target.backup = Utils.findRequiredViewAsType(source, R.id.backup, "field 'backup'", ImageView.class);
    target.centerTv = Utils.findRequiredViewAsType(source, R.id.center_tv, "field 'centerTv'", TextView.class);
    target.rightView = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'rightView'", FrameLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", Toolbar.class);
    target.castImg = Utils.findRequiredViewAsType(source, R.id.cast_img, "field 'castImg'", ImageView.class);
    // root is typed as RelativeLayout, so the layout element with this id must be a RelativeLayout
    // or one of its subclasses.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CastDescriptionnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target here is what makes repeated unbind calls throw.
    this.target = null;

    target.backup = null;
    target.centerTv = null;
    target.rightView = null;
    target.toolbarLayout = null;
    target.castImg = null;
    target.root = null;
  }
}
