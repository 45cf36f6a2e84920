/*
 * Fills four view fields of an AllSubjectActivity through ButterKnife lookups and empties them
 * again in unbind. Passing only the activity searches the window decor view, so its content view
 * must already be set; passing a root view searches that tree instead. A missing id, or a view of
 * the wrong class, makes the lookup throw.
 */
package com.bribeto.app.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribeto.app.R;

public class AllSubjectActivity_ViewBinding implements Unbinder {
  private AllSubjectActivity target;

  @UiThread
  public AllSubjectActivity_ViewBinding(AllSubjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllSubjectActivity_ViewBinding(AllSubjectActivity target, View source) {
    this.target = target;

    target.backup = Utils.findRequiredViewAsType(source, R.id.backup, "field 'backup'", ImageView.class);
    target.centerTv = Utils.findRequiredViewAsType(source, R.id.center_tv, "field 'centerTv'", TextView.class);
    target.rightView = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'rightView'", FrameLayout.class);
    target.movContent = Utils.findRequiredViewAsType(source, R.id.mov_content, "field 'movContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllSubjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, any later unbind call throws, so each binding can be unbound at most
    // once.
    this.target = null;

    target.backup = null;
    target.centerTv = null;
    target.rightView = null;
    target.movContent = null;
  }
}
