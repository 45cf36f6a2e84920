/*
 * Looks up four views of an AllLevelActivity layout with ButterKnife, stores them in the
 * activity's fields, and nulls them again on unbind. The constructor that takes only the activity
 * searches its window decor view; the other constructor searches any root it is given. Each lookup
 * throws when the id is missing or the view is of another class, so the layout must hold all four.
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

public class AllLevelActivity_ViewBinding implements Unbinder {
  private AllLevelActivity target;

  @UiThread
  public AllLevelActivity_ViewBinding(AllLevelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllLevelActivity_ViewBinding(AllLevelActivity target, View source) {
    this.target = target;

    target.backup = Utils.findRequiredViewAsType(source, R.id.backup, "field 'backup'", ImageView.class);
    target.centerTv = Utils.findRequiredViewAsType(source, R.id.center_tv, "field 'centerTv'", TextView.class);
    target.rightView = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'rightView'", FrameLayout.class);
    target.movContent = Utils.findRequiredViewAsType(source, R.id.mov_content, "field 'movContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllLevelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any second unbind fail at the null check above.
    this.target = null;

    target.backup = null;
    target.centerTv = null;
    target.rightView = null;
    target.movContent = null;
  }
}
