/*
 * Looks up video_container, detail_content and full_container under a given root, checks each
 * view's type and writes it into OnlineDetailPageActivity's fields; unbind releases those same
 * three references once.
 */
package com.bribeto.app.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribeto.app.R;

public class OnlineDetailPageActivity_ViewBinding implements Unbinder {
  private OnlineDetailPageActivity target;

  public OnlineDetailPageActivity_ViewBinding(OnlineDetailPageActivity target) {
    // Passes the decor view as the root, and it holds these views only after the activity has set
    // its content.
    this(target, target.getWindow().getDecorView());
  }

  public OnlineDetailPageActivity_ViewBinding(OnlineDetailPageActivity target, View source) {
    this.target = target;

    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'videoContainer'", FrameLayout.class);
    target.detailContent = Utils.findRequiredViewAsType(source, R.id.detail_content, "field 'detailContent'", RecyclerView.class);
    target.fullContainer = Utils.findRequiredViewAsType(source, R.id.full_container, "field 'fullContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    OnlineDetailPageActivity target = this.target;
    // Only the first unbind succeeds; target is nulled next, so later calls throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoContainer = null;
    target.detailContent = null;
    target.fullContainer = null;
  }
}
