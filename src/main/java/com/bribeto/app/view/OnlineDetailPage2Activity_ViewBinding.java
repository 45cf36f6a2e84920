/*
 * Binds five views of an OnlineDetailPage2Activity layout to its fields and nulls them on unbind.
 * Among them are a RecyclerView for the detail content, the full_container frame, and the
 * mov_title and search_bd_bth text views. The single-argument constructor searches the window
 * decor view. Every lookup is required, so a layout that is missing any id, or holds a view of
 * another class there, throws.
 */
package com.bribeto.app.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribeto.app.R;

public class OnlineDetailPage2Activity_ViewBinding implements Unbinder {
  private OnlineDetailPage2Activity target;

  @UiThread
  public OnlineDetailPage2Activity_ViewBinding(OnlineDetailPage2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineDetailPage2Activity_ViewBinding(OnlineDetailPage2Activity target, View source) {
    this.target = target;

    // detail_content must be a support-library RecyclerView, matching the android.support.v7
    // import.
    target.detailContent = Utils.findRequiredViewAsType(source, R.id.detail_content, "field 'detailContent'", RecyclerView.class);
    target.fullContainer = Utils.findRequiredViewAsType(source, R.id.full_container, "field 'fullContainer'", FrameLayout.class);
    target.mov_title = Utils.findRequiredViewAsType(source, R.id.mov_title, "field 'mov_title'", TextView.class);
    target.search_bd_bth = Utils.findRequiredViewAsType(source, R.id.search_bd_bth, "field 'search_bd_bth'", TextView.class);
    target.backup = Utils.findRequiredViewAsType(source, R.id.backup, "field 'backup'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineDetailPage2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns a repeated unbind into an exception at the check above.
    this.target = null;

    target.detailContent = null;
    target.fullContainer = null;
    target.mov_title = null;
    target.search_bd_bth = null;
    target.backup = null;
  }
}
