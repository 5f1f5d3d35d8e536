/*
 * Generic click callback giving the clicked view, its item and position.
 */
package com.telbevik.lsez.common.listener;

import android.view.View;

/**
 * @description 简单的Item点击事件监听
 */
public interface OnItemClickListener<T> {
    void onItemClick(View view, T item, int position );
}
