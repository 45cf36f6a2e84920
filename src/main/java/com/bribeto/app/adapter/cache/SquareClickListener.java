/*
 * Implementers must also supply View.OnClickListener's onClick(View) beside this three-argument
 * variant.
 */
package com.bribeto.app.adapter.cache;

import android.view.View;
import android.widget.ImageView;

public interface SquareClickListener extends View.OnClickListener {
    void onClick(View view, Square square, ImageView iView);
}
