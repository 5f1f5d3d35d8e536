package com.telbevik.lsez.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.utils.StringUtils;
import com.telbevik.lsez.databinding.ActivityFlavorModifyBinding;
import com.telbevik.lsez.mine.bean.TagBean;
import com.telbevik.lsez.mine.bean.TagGroupBean;
import com.telbevik.lsez.mine.event.FlavorUpdateEvent;
import com.telbevik.lsez.mine.widget.FlavorBox;
import com.telbevik.lsez.mine.widget.FlavorRecommendPopupWindow;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 口味设置: edits the dish's flavour groups, one FlavorBox each. An empty group name offers the
 * store's flavour groups (key_recommended) to copy from. Save hands the groups back to
 * ManageDishEditActivity through FlavorUpdateEvent.
 */
public class FlavorModifyActivity extends BaseActivity<IPage.IPageParams, ActivityFlavorModifyBinding> {

    public static final String KEY_FLAVOR = "key_flavor";
    public static final String KEY_RECOMMENDED = "key_recommended";

    /**
     * The edited groups, in the order of the boxes; each box writes into its own bean.
     */
    private List<TagGroupBean> mFlavors;
    private List<TagGroupBean> mRecommended;
    private FlavorRecommendPopupWindow mPopupWindow;
    private View mPopupAnchor;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flavor_modify;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ArrayList<TagGroupBean> flavors = getIntent().getParcelableArrayListExtra(KEY_FLAVOR);
        mFlavors = flavors != null ? flavors : new ArrayList<>();
        // The recommended list is null when the flavour list had not arrived yet.
        ArrayList<TagGroupBean> recommended = getIntent().getParcelableArrayListExtra(KEY_RECOMMENDED);
        mRecommended = recommended != null ? recommended : new ArrayList<>();

        dataBinding.toolbar.setOnLeftClick(v -> finish());
        dataBinding.toolbar.setOnRightClick(v -> {
            TagGroupBean bean = new TagGroupBean();
            mFlavors.add(bean);
            addFlavorBox(bean);
            updateEmptyView();
        });
        dataBinding.tvSave.setOnClickListener(v -> {
            save();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        for (TagGroupBean bean : mFlavors) {
            addFlavorBox(bean);
        }
        updateEmptyView();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    private void addFlavorBox(TagGroupBean bean) {
        FlavorBox box = new FlavorBox(this, bean);
        box.setOnDeleteClickListener((root, data) -> {
            dismissRecommended();
            // Removed by identity, so the list stays in step with the boxes.
            Iterator<TagGroupBean> iterator = mFlavors.iterator();
            while (iterator.hasNext()) {
                if (iterator.next() == data) {
                    iterator.remove();
                    break;
                }
            }
            dataBinding.llContainer.removeView(root);
            updateEmptyView();
        });
        box.setOnShowRecommendedListener(this::showRecommended);
        box.setOnHideRecommendedListener(this::dismissRecommended);
        dataBinding.llContainer.addView(box, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the store's flavour groups under the name of the box being edited; a chosen group is
     * copied into that box, so later edits leave the recommended group as it was.
     */
    private void showRecommended(View divider, FlavorBox flavorBox) {
        if (mRecommended.isEmpty() || isFinishing()) {
            return;
        }
        if (mPopupWindow == null) {
            mPopupWindow = new FlavorRecommendPopupWindow(this, mRecommended);
        }
        mPopupWindow.setOnRecommendedChooseListener(data -> flavorBox.resetData(data.clone()));
        // Called on every touch of the name field; the window only moves when the box changes.
        if (mPopupWindow.isShowing() && mPopupAnchor == divider) {
            return;
        }
        mPopupWindow.dismiss();
        mPopupAnchor = divider;
        mPopupWindow.showAsDropDown(divider);
    }

    private void dismissRecommended() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private void updateEmptyView() {
        dataBinding.emptyView.setVisibility(mFlavors.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Every group needs a name and at least one tag; blank tag rows are left out of the result.
     */
    private void save() {
        for (TagGroupBean bean : mFlavors) {
            String name = StringUtils.emptyIfNull(bean.getTag_group_name()).trim();
            if (TextUtils.isEmpty(name)) {
                showToast("请填写口味名称");
                return;
            }
            if (!hasTag(bean)) {
                showToast("请为“" + name + "”添加口味标签");
                return;
            }
        }
        for (TagGroupBean bean : mFlavors) {
            Iterator<TagBean> iterator = bean.getTag_list().iterator();
            while (iterator.hasNext()) {
                if (TextUtils.isEmpty(StringUtils.emptyIfNull(iterator.next().getTag_name()).trim())) {
                    iterator.remove();
                }
            }
        }
        dismissRecommended();
        EventBus.getDefault().post(new FlavorUpdateEvent(mFlavors));
        finish();
    }

    private boolean hasTag(TagGroupBean bean) {
        if (bean.getTag_list() != null) {
            for (TagBean tag : bean.getTag_list()) {
                if (!TextUtils.isEmpty(StringUtils.emptyIfNull(tag.getTag_name()).trim())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        dismissRecommended();
        super.onDestroy();
    }
}
