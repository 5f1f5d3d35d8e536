/*
 * Edits one flavor group, a name plus a list of tag names, by writing every change straight into
 * the TagGroupBean it was built with. The name field and each tag row carry text watchers that
 * copy their text into the bean, and the add and remove controls keep the tag rows and the bean's
 * tag list in the same order. An empty name asks the OnShowRecommendedListener to show suggestions
 * anchored at the divider, while a non-empty one asks the OnHideRecommendedListener to hide them.
 * resetData copies a new group into the same bean and rebuilds the views through initViews.
 */
package com.telbevik.lsez.mine.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.utils.KeyboardUtils;
import com.telbevik.lsez.common.utils.ObjectUtils;
import com.telbevik.lsez.common.utils.StringUtils;
import com.telbevik.lsez.databinding.ItemFlavorBinding;
import com.telbevik.lsez.mine.bean.TagBean;
import com.telbevik.lsez.mine.bean.TagGroupBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

/**
 * <p>Desc: 编辑口味
 */
public class FlavorBox extends LinearLayout {
    /**
     * This is the caller's bean itself, not a copy, so edits made here are visible to whoever
     * passed it in and to the delete callback.
     */
    private TagGroupBean mData;
    private ItemFlavorBinding mBinding;
    private Context mContext;
    private OnDeleteClickListener onDeleteClickListener;
    private OnShowRecommendedListener onShowRecommendedListener;
    // 隐藏下拉推荐列表
    private OnHideRecommendedListener onHideRecommendedListener;

    public FlavorBox(Context context, @NonNull TagGroupBean data) {
        this(context, null, 0, data);
    }

    private FlavorBox(Context context, @Nullable AttributeSet attrs, int defStyleAttr, TagGroupBean data) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, inflate returns this box rather than the layout's own root, so
        // the box lacks the tag that data binding looks up and the tag is set by hand before
        // DataBindingUtil.bind.
        View view = LayoutInflater.from(context).inflate(R.layout.item_flavor, this, true);
        // 在这里需要手动进行标签绑定
        view.setTag("layout/item_flavor_0");
        mData = data;
        // Guarantees a non-null tag list, which the add, remove and resetData paths use without
        // checking.
        if (mData.getTag_list() == null) {
            mData.setTag_list(new ArrayList<>());
        }
        mContext = context;
        mBinding = DataBindingUtil.bind(view);
        initViews();
    }

    private void initViews() {
        mBinding.tvDelete.setOnClickListener(v -> {
            if (ObjectUtils.checkNonNull(onDeleteClickListener)) {
                onDeleteClickListener.onDelete(FlavorBox.this, mData);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        doShow();
        doEdit();
    }

    /**
     * 编辑
     */
    private void doEdit() {
        mBinding.etFlavorName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The untrimmed text is stored as the group name, so a name made only of spaces
                // still counts as text and hides the suggestions.
                String name = StringUtils.emptyIfNull(s);
                mBinding.ivClear.setVisibility(TextUtils.isEmpty(name) ? GONE : VISIBLE);
                mData.setTag_group_name(name);
                // Empty text shows the suggestions, for example after the clear button empties the
                // field; any other text hides them.
                if (TextUtils.isEmpty(s)) {
                    if (ObjectUtils.checkNonNull(onShowRecommendedListener)) {
                        onShowRecommendedListener.onShowRecommended(mBinding.divider, FlavorBox.this);
                    }
                } else {
                    if (ObjectUtils.checkNonNull(onHideRecommendedListener)) {
                        onHideRecommendedListener.onHideRecommended();
                    }
                }
            }
        });
        //清除按钮
        mBinding.ivClear.setOnClickListener((view) -> {
            mBinding.etFlavorName.setText("");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        //添加标签
        mBinding.clAddTag.setOnClickListener(view -> {
            // A new tag starts as a fresh TagBean with an empty row; the row is appended to the
            // container and the bean to the list, so both stay in the same order.
            TagBean tagBean = new TagBean();
            View tagView = createTagView(tagBean);
            mBinding.llTags.addView(tagView);
            mData.getTag_list().add(tagBean);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        mBinding.etFlavorName.setOnTouchListener((v, event) -> {
            // Touching an empty name field also shows the suggestions, because no text change
            // happens that would fire the watcher.
            if (TextUtils.isEmpty(mBinding.etFlavorName.getText()) && ObjectUtils.checkNonNull(onShowRecommendedListener)) {
                onShowRecommendedListener.onShowRecommended(mBinding.divider, this);
            }
            KeyboardUtils.showSoftInput(v);
            v.performClick();
            // Returning false lets the EditText still handle the touch itself, for focus and
            // cursor placement.
            return false;
        });
    }

    /**
     * 展示过去的信息
     */
    private void doShow() {
        //口味名称
        mBinding.etFlavorName.setText(mData.getTag_group_name());
        //标签内容
        mBinding.llTags.removeAllViews();
        // Builds one row per TagBean in list order; the container is emptied just above, so a
        // repeat call from resetData does not duplicate rows.
        if (ObjectUtils.checkNonNull(mData.getTag_list())) {
            for (TagBean tagListBean : mData.getTag_list()) {
                View tagView = createTagView(tagListBean);
                mBinding.llTags.addView(tagView);
            }
        }
    }

    /***
     * 创建标签内容
     */
    private View createTagView(TagBean tagListBean) {
        // The row is inflated against llTags with attachToRoot false, so it gets that parent's
        // layout params but is added by the caller.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tag, mBinding.llTags, false);
        EditText etTag = view.findViewById(R.id.etTag);
        etTag.setText(tagListBean.getTag_name());
        etTag.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each row's watcher writes into its own TagBean, so an edit needs no lookup by
                // position.
                tagListBean.setTag_name(StringUtils.emptyIfNull(s));
            }
        });
        ImageView imageView = view.findViewById(R.id.ivRemove);
        imageView.setOnClickListener((v) -> {
            // Removes the bean from the group's list and the row from the container together,
            // keeping the two aligned.
            mData.getTag_list().remove(tagListBean);
            mBinding.llTags.removeView(view);
        });
        return view;
    }

    /**
     * 重置数据
     */
    public void resetData(@NonNull TagGroupBean data) {
        // Fields are copied into the existing bean instead of replacing mData, so references held
        // elsewhere see the new values; the TagBean objects themselves are shared with data.
        mData.setTag_group_name(data.getTag_group_name());
        mData.getTag_list().clear();
        if (ObjectUtils.checkNonNull(data.getTag_list())) {
            mData.getTag_list().addAll(data.getTag_list());
        }
        mData.setTag_group_id(data.getTag_group_id());
        initViews();
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public void setOnShowRecommendedListener(OnShowRecommendedListener onShowRecommendedListener) {
        this.onShowRecommendedListener = onShowRecommendedListener;
    }

    public void setOnHideRecommendedListener(OnHideRecommendedListener onHideRecommendedListener) {
        this.onHideRecommendedListener = onHideRecommendedListener;
    }

    public interface OnShowRecommendedListener {
        void onShowRecommended(View divider, FlavorBox flavorBox);
    }

    public interface OnDeleteClickListener {
        void onDelete(View root, TagGroupBean data);
    }

    public interface OnHideRecommendedListener {
        void onHideRecommended();
    }
}
