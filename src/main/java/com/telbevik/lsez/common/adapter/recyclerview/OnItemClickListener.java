/*
 * Callback for taps and long presses on a list item, given the parent, the tapped view, its item
 * and position.
 */
package com.telbevik.lsez.common.adapter.recyclerview;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, T t, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}
