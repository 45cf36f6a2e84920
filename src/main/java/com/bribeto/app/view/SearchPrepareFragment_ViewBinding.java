/*
 * Fills SearchPrepareFragment's two FlowLayouts and four TextViews from a root view and clears all
 * six on unbind.
 */
package com.bribeto.app.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribeto.app.R;
import com.yang.flowlayoutlibrary.FlowLayout;

public class SearchPrepareFragment_ViewBinding implements Unbinder {
  private SearchPrepareFragment target;

  /**
   * Takes the root view explicitly; every id below must exist in it with the stated type, or the
   * lookup throws.
   */
  public SearchPrepareFragment_ViewBinding(SearchPrepareFragment target, View source) {
    this.target = target;

    // FlowLayout comes from the com.yang.flowlayoutlibrary package, so the layout must use that
    // class for these two ids.
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history_item, "field 'tvHistory'", FlowLayout.class);
    target.tvRecWord = Utils.findRequiredViewAsType(source, R.id.tv_recword_item, "field 'tvRecWord'", FlowLayout.class);
    target.flowWdTitle = Utils.findRequiredViewAsType(source, R.id.flow_wd_title, "field 'flowWdTitle'", TextView.class);
    target.flowRecTitle = Utils.findRequiredViewAsType(source, R.id.flow_rec_title, "field 'flowRecTitle'", TextView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", TextView.class);
    target.clearHis = Utils.findRequiredViewAsType(source, R.id.clear_his, "field 'clearHis'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchPrepareFragment target = this.target;
    // Target is nulled right after this check, so only the first unbind clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHistory = null;
    target.tvRecWord = null;
    target.flowWdTitle = null;
    target.flowRecTitle = null;
    target.reload = null;
    target.clearHis = null;
  }
}
