/*
 * ButterKnife binding for BottomMenuPopupWindow: the constructor finds title, item_layout and
 * cancel_btn in source and assigns them to the target's fields, throwing if any is missing or has
 * the wrong type, while unbind sets them back to null.
 */
package com.telbevik.lsez.order.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbevik.lsez.R;

public class BottomMenuPopupWindow_ViewBinding implements Unbinder {
  private BottomMenuPopupWindow target;

  @UiThread
  public BottomMenuPopupWindow_ViewBinding(BottomMenuPopupWindow target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomMenuPopupWindow target = this.target;
    // Unbinding can happen only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.itemLayout = null;
    target.cancelBtn = null;
  }
}
