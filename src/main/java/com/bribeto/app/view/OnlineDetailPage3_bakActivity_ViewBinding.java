/*
 * Finds two FrameLayouts and a RecyclerView by id under a root view and stores them in
 * OnlineDetailPage3_bakActivity's fields; unbind nulls the same three fields and throws if it is
 * called again.
 */
package com.bribeto.app.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribeto.app.R;

public class OnlineDetailPage3_bakActivity_ViewBinding implements Unbinder {
  private OnlineDetailPage3_bakActivity target;

  public OnlineDetailPage3_bakActivity_ViewBinding(OnlineDetailPage3_bakActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OnlineDetailPage3_bakActivity_ViewBinding(OnlineDetailPage3_bakActivity target,
      View source) {
    this.target = target;

    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'videoContainer'", FrameLayout.class);
    target.detailContent = Utils.findRequiredViewAsType(source, R.id.detail_content, "field 'detailContent'", RecyclerView.class);
    target.fullContainer = Utils.findRequiredViewAsType(source, R.id.full_container, "field 'fullContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    OnlineDetailPage3_bakActivity target = this.target;
    // Throws on a second call because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoContainer = null;
    target.detailContent = null;
    target.fullContainer = null;
  }
}
