/*
 * Shows a white, full-width list of suggested flavor group names and reports the tapped group to
 * an OnRecommendedChooseListener. Rows are built once in the constructor, one per TagGroupBean in
 * list order, so later changes to the list are not reflected; an empty list gives an empty
 * container.
 */
package com.telbevik.lsez.mine.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.databinding.PopupWindowFlavorListBinding;
import com.telbevik.lsez.mine.bean.TagGroupBean;

import java.util.List;

/**
 * <p>Desc: 口味名称推荐列表
 */
public class FlavorRecommendPopupWindow extends PopupWindow {
    private PopupWindowFlavorListBinding mBinding;
    private OnRecommendedChooseListener onRecommendedChooseListener;
    private List<TagGroupBean> mData;

    public FlavorRecommendPopupWindow(Context context, @NonNull List<TagGroupBean> data) {
        super(context);
        mData = data;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        mBinding = PopupWindowFlavorListBinding.inflate(inflater);
        mBinding.getRoot().setBackgroundColor(Color.WHITE);
        setContentView(mBinding.getRoot());
        // A background drawable is set so that outside touches, enabled below, dismiss the window.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        addItem(context);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        // The window is not focusable, so the field being typed in keeps focus while the list is
        // shown, and INPUT_METHOD_NEEDED keeps the soft keyboard available.
        setFocusable(false);
        setInputMethodMode(INPUT_METHOD_NEEDED);
    }

    private void addItem(Context context) {
        if (mData.size() > 0) {
            for (TagGroupBean bean : mData) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_flavor_name, mBinding.llContainer, false);
                // The listener is read at click time, so it may be set after construction; with no
                // listener, a tap neither reports nor dismisses.
                view.setOnClickListener(v -> {
                    if (onRecommendedChooseListener != null) {
                        onRecommendedChooseListener.onRecommendedChoose(bean);
                        dismiss();
                    }
                });
                TextView tvName = view.findViewById(R.id.tvName);
                tvName.setText(bean.getTag_group_name());
                mBinding.llContainer.addView(view);
            }
        }
    }

    public void setOnRecommendedChooseListener(OnRecommendedChooseListener listener) {
        onRecommendedChooseListener = listener;
    }

    public interface OnRecommendedChooseListener {
        void onRecommendedChoose(TagGroupBean data);
    }
}
