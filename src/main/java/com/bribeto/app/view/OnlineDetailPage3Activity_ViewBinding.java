/*
 * Binds the views of OnlineDetailPage3Activity's layout into twelve fields of the activity and
 * clears them later. A constructor looks up each id under a root view, checks its type and writes
 * it straight into the activity's field. unbind nulls the same twelve fields and can run only once
 * per binding object.
 */
package com.bribeto.app.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribeto.app.R;

public class OnlineDetailPage3Activity_ViewBinding implements Unbinder {
  private OnlineDetailPage3Activity target;

  public OnlineDetailPage3Activity_ViewBinding(OnlineDetailPage3Activity target) {
    // Uses the window's decor view as the search root, so this must run after the activity's
    // content view is set; otherwise the lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  public OnlineDetailPage3Activity_ViewBinding(OnlineDetailPage3Activity target, View source) {
    this.target = target;
    // Each lookup throws if the id is missing or the view has another type; the quoted text only
    // names the field in that error.
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'videoContainer'", FrameLayout.class);
    target.detailContent = Utils.findRequiredViewAsType(source, R.id.detail_content, "field 'detailContent'", RecyclerView.class);
    target.fullContainer = Utils.findRequiredViewAsType(source, R.id.full_container, "field 'fullContainer'", FrameLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", ImageView.class);
    target.search_url = Utils.findRequiredViewAsType(source, R.id.search_url, "field 'search_url'", EditText.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.s_close = Utils.findRequiredViewAsType(source, R.id.s_close, "field 's_close'", ImageView.class);
    target.fenxiang = Utils.findRequiredViewAsType(source, R.id.fenxiang, "field 'fenxiang'", ImageView.class);
    target.shoucang = Utils.findRequiredViewAsType(source, R.id.shoucang, "field 'shoucang'", ImageView.class);
    target.apiAd = Utils.findRequiredViewAsType(source, R.id.apiAd, "field 'apiAd'", ImageView.class);
    target.webViewLayout = Utils.findRequiredViewAsType(source, R.id.webViewLayout, "field 'webViewLayout'", FrameLayout.class);
    target.search_head_layout = Utils.findRequiredViewAsType(source, R.id.search_head_layout, "field 'search_head_layout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    OnlineDetailPage3Activity target = this.target;
    // A second unbind finds target already null and throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the check above fails on any later call.
    this.target = null;

    target.videoContainer = null;
    target.detailContent = null;
    target.fullContainer = null;
    target.refresh = null;
    target.search_url = null;
    target.close = null;
    target.s_close = null;
    target.fenxiang = null;
    target.shoucang = null;
    target.apiAd = null;
    target.webViewLayout = null;
    target.search_head_layout = null;
  }
}
