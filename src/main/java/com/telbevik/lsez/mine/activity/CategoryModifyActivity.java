/*
 * Screen for creating a new dish category (mode 1) or editing an existing one (mode 2), with the
 * mode and category read from the page params. The dish list lives in mData, which the adapter
 * displays, and it is changed in place. Dishes are added through the select-dish page and come
 * back in onActivityResult. Row clicks remove dishes. In edit mode each change is also logged in
 * mAddedList or mDeleteList, so that saving sends only the changes, while add mode sends all of
 * mData. The view model's LiveData drives loading, the dish list and the results of save,
 * save-and-create and delete, which show toasts, reset the form or finish the screen. The lists
 * survive activity recreation through onSaveInstanceState and initViews.
 */
package com.telbevik.lsez.mine.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.config.Constants;
import com.telbevik.lsez.common.listener.OnItemClickListener;
import com.telbevik.lsez.common.utils.ObjectUtils;
import com.telbevik.lsez.common.utils.SpanUtils;
import com.telbevik.lsez.common.utils.StringUtils;
import com.telbevik.lsez.common.utils.UIUtils;
import com.telbevik.lsez.databinding.ActivityCategoryModifyBinding;
import com.telbevik.lsez.mine.adapter.CategoryDishListAdapter;
import com.telbevik.lsez.mine.bean.CategoryBean;
import com.telbevik.lsez.mine.bean.CategoryDishListBean;
import com.telbevik.lsez.mine.bean.DishBean;
import com.telbevik.lsez.mine.vm.CategoryViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 新建/编辑分类页
 */

public class CategoryModifyActivity extends BaseActivity<CategoryModifyActivity.Param, ActivityCategoryModifyBinding> implements OnItemClickListener<CategoryDishListBean.ListBean> {

	/**
	 * Request code for the select-dish page; onActivityResult accepts only results carrying this
	 * code and RESULT_OK.
	 */
	public static final int REQUEST_CODE = 3;
	/**
	 * Intent extra key under which the select-dish page returns the chosen DishBean objects as a
	 * parcelable ArrayList.
	 */
	public static final String EXTRA_SELECTED_DISHES = "extra_selected";
	private static final String TAG = CategoryManagerActivity.class.getSimpleName();
	/**
	 * 1 means add and 2 means edit; any other value leaves the toolbar title, the handlers and the
	 * save buttons unset.
	 */
	@Constants.MODIFY_TYPE
	private int mModifyType;
	private CategoryViewModel mVm;
	private CategoryDishListAdapter mAdapter;
	/**
	 * The adapter holds this same list object, so after initViews every change must clear, add or
	 * remove in place rather than replace the list.
	 */
	private List<CategoryDishListBean.ListBean> mData = new ArrayList<>();
	/**
	 * Used only in edit mode: dishes added in this session that the server does not have yet;
	 * mDeleteList holds server dishes removed in this session.
	 */
	private List<CategoryDishListBean.ListBean> mAddedList;
	private List<CategoryDishListBean.ListBean> mDeleteList;
	/**
	 * Category being edited; in add mode doAdd creates an empty one, and the name and status
	 * listeners write into it.
	 */
	private CategoryBean mCategoryBean;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_category_modify;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Read the params first, because initToolbar, loadData, initViews and the mode switch
		// below all branch on mModifyType.
		if (pageParams != null) {
			mModifyType = pageParams.modifyType;
			mCategoryBean = pageParams.categoryBean;
		}

		mVm = obtainViewModel(this, CategoryViewModel.class);

		initToolbar();

		observeData();

		// Fetch the server list only on a fresh start; after recreation the saved list in the
		// bundle is used.
		if (savedInstanceState == null) loadData();

		initViews(savedInstanceState);

		// After a restore the saved list is posted so it, not an earlier server list, is shown.
		if (savedInstanceState != null && mModifyType == 2) {
			mVm.dishList.postValue(new ArrayList<>(mData));
		}

		// doEdit runs before any activity result can arrive, so the edit-mode lists exist by the
		// time onActivityResult adds to them.
		switch (mModifyType) {
			case 1:
				doAdd();
				break;
			case 2:
				doEdit();
				break;
			default:
				break;
		}

	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		if (savedInstanceState != null) {
			// Restores the lists written by onSaveInstanceState; the change lists are null when
			// they were never created or saved, and doEdit then creates them.
			mData = (List<CategoryDishListBean.ListBean>) savedInstanceState.getSerializable("data");
			if (mData == null) mData = new ArrayList<>();
			if (mModifyType == 2) {
				mAddedList = (List<CategoryDishListBean.ListBean>) savedInstanceState.getSerializable("add");
				mDeleteList = (List<CategoryDishListBean.ListBean>) savedInstanceState.getSerializable("delete");
			}
		}
		// The adapter gets the restored or initial mData object, which every later change keeps
		// using.
		mAdapter = new CategoryDishListAdapter(mData);
		mAdapter.setOnItemClickListener(this);
		dataBinding.rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		dataBinding.rv.setItemAnimator(new DefaultItemAnimator());
		dataBinding.rv.setAdapter(mAdapter);
		SpanUtils span = new SpanUtils();
		// Prefixes the label with a colored asterisk to mark the category name as required.
		span.append("*").setForegroundColor(ContextCompat.getColor(this, R.color.order_price_color)).append
				("分类名称");
		dataBinding.tvLabelCategoryName.setText(span.create());
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("data", (Serializable) mData);
		// Null change lists are skipped, so after restore they read back as null instead of
		// failing.
		if (mAddedList != null) outState.putSerializable("add", (Serializable) mAddedList);
		if (mDeleteList != null) outState.putSerializable("delete", (Serializable) mDeleteList);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {//已经选择的菜品集合
			if (data != null) {
				ArrayList<DishBean> dishBeans = data.getParcelableArrayListExtra(EXTRA_SELECTED_DISHES);
				if (ObjectUtils.checkNonNull(dishBeans)) {
					for (DishBean dish : dishBeans) {
						CategoryDishListBean.ListBean bean = CategoryDishListBean.ListBean
								.build(dish);
						mData.add(bean);

						// In edit mode each picked dish is also logged as an addition to send on
						// save.
						if (mModifyType == 2) {
							mAddedList.add(bean);
						}
					}
					showEmptyView(false);
					mAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	private void loadData() {
		// Loads only in edit mode and only for a category that has a non-empty id; the result
		// arrives through the dishList observer.
		if (mCategoryBean != null && !TextUtils.isEmpty(mCategoryBean.getId()) && mModifyType == 2) {
			mVm.loadCategoryDishList(mCategoryBean.getId());
		}
	}

	private void observeData() {
		final CategoryModifyActivity activity = this;
		mVm.loading.observe(this, loading -> {
			if (loading != null) {
				if (loading) activity.showLoading("");
				else activity.hideLoading();
			}
		});
		// Result of save-and-create: the button is re-enabled on any result, and on success the
		// form is cleared so another category can be entered.
		mVm.isContinueSuccess.observe(this, result -> {
			dataBinding.tvSaveAndCreate.setEnabled(true);
			if (result != null && (Boolean) result.get("isSuccess")) {
				showToast("保存成功!");
				// Clearing the text also empties mCategoryBean's name through the textChanges
				// subscription, so the next save needs a new name.
				dataBinding.etCategoryName.setText("");
				mData.clear();
				mAdapter.notifyDataSetChanged();
				showEmptyView(true);
			}
		});
		// On success the screen closes; on failure only the save button is re-enabled so the user
		// can retry.
		mVm.isSaveOrUpdateSuccess.observe(this, result -> {
			if (result != null) {
				if ((Boolean) result.get("isSuccess")) {
					showToast("保存成功!");
					activity.finish();
				} else {
					dataBinding.tvSave.setEnabled(true);
				}
			}
		});
		mVm.isDeleteSuccess.observe(this, s -> {
			if (s != null && s) {
				showToast("删除成功!");
				activity.finish();
			}
		});
		// Copies the posted list into mData instead of assigning it, so the adapter keeps showing
		// the same list object; a null or rejected list clears the rows and shows the empty view.
		mVm.dishList.observe(this, list -> {
			if (ObjectUtils.checkNonNull(list)) {
				mData.clear();
				mData.addAll(list);
				mAdapter.notifyDataSetChanged();
				showEmptyView(false);
			} else {
				mData.clear();
				mAdapter.notifyDataSetChanged();
				dataBinding.rv.setVisibility(View.GONE);
				showEmptyView(true);
			}
		});
	}

	private void showEmptyView(boolean isShow) {
		if (isShow) {
			dataBinding.rv.setVisibility(View.GONE);
			dataBinding.tvEmpty.setVisibility(View.VISIBLE);
			dataBinding.ivEmpty.setVisibility(View.VISIBLE);
		} else {
			dataBinding.rv.setVisibility(View.VISIBLE);
			dataBinding.tvEmpty.setVisibility(View.GONE);
			dataBinding.ivEmpty.setVisibility(View.GONE);
		}
	}

	@SuppressLint("CheckResult")
	private void doEdit() {
		// Create the lists only when the restore step did not supply them, so changes made before
		// recreation are kept.
		if (mDeleteList == null) mDeleteList = new ArrayList<>();
		if (mAddedList == null) mAddedList = new ArrayList<>();
		dataBinding.tvSaveAndCreate.setVisibility(View.GONE);
		UIUtils.setButtonClickableStyle(this, dataBinding.tvSave, true);
		// Without a category there is nothing to fill in, so the name, status and save handlers
		// stay unset.
		if (mCategoryBean == null) return;
		final CategoryModifyActivity activity = this;
		// The listener is set before the initial setChecked below, so that call already applies
		// the matching colors and status.
		dataBinding.rg.setOnCheckedChangeListener((radioGroup, checkedId) -> {
			switch (checkedId) {
				case R.id.rbDisable:
					activity.toggleCheckedColor(false);
					mCategoryBean.setStatus(0);
					break;
				case R.id.rbEnable:
					activity.toggleCheckedColor(true);
					mCategoryBean.setStatus(1);
					break;
			}
			SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, checkedId);
		});
		if (mCategoryBean.getStatus() == 1) dataBinding.rbEnable.setChecked(true);
		else dataBinding.rbDisable.setChecked(true);
		dataBinding.etCategoryName.setText(mCategoryBean.getName());
		// Every edit of the name field is copied into mCategoryBean, with null text stored as an
		// empty string.
		addDisposable(RxTextView.textChanges(dataBinding.etCategoryName).subscribe(charSequence -> activity.mCategoryBean.setName(StringUtils.emptyIfNull(charSequence))));
		View.OnClickListener onClickListener = view -> {
			activity.goSelectDish();
			SensorsDataAutoTrackHelper.trackViewOnClick(view);
		};
		dataBinding.tvLabelAddCategory.setOnClickListener(onClickListener);
		dataBinding.vHeader2Bg.setOnClickListener(onClickListener);
		dataBinding.ivArrow.setOnClickListener(onClickListener);
		dataBinding.tvSaveAndCreate.setVisibility(View.GONE);
		dataBinding.tvSave.setOnClickListener(view -> {
			if (!UIUtils.isFastClick()) {
				if (TextUtils.isEmpty(activity.mCategoryBean.getName())) {
					activity.showToast("请输入菜品名称!");
				} else {
					dataBinding.tvSave.setEnabled(false);
					// Sends the category with only the additions and deletions; tvSave stays
					// disabled until the observer reports failure or closes the screen.
					mVm.saveOrUpdateCategory(activity.mCategoryBean, activity.mAddedList, activity.mDeleteList, false);
				}
			}
			SensorsDataAutoTrackHelper.trackViewOnClick(view);
		});
	}

	/** 切换选中 color */
	private void toggleCheckedColor(boolean enableChecked) {
		// setButtonTintList exists only from API 21, so older devices keep the default radio
		// colors.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			ColorStateList checked = ColorStateList.valueOf(ContextCompat.getColor(this, R.color
					.text_color_1CA7F7));
			ColorStateList unChecked = ColorStateList.valueOf(ContextCompat.getColor(this, R.color
					.color_999999));

			dataBinding.rbDisable.setButtonTintList(enableChecked ? unChecked : checked);
			dataBinding.rbDisable.setTextColor(enableChecked ? unChecked : checked);

			dataBinding.rbEnable.setButtonTintList(enableChecked ? checked : unChecked);
			dataBinding.rbEnable.setTextColor(enableChecked ? checked : unChecked);
		}
	}

	private void doAdd() {
		if (mCategoryBean == null) mCategoryBean = new CategoryBean();
		// Posts a copy because the observer clears mData before addAll; posting mData itself would
		// empty it. With an empty mData the empty view is shown.
		List<CategoryDishListBean.ListBean> newData = new ArrayList<>(mData);
		mVm.dishList.postValue(newData);
		// The checked-change listener is set only afterwards and does not fire for the button the
		// layout checks at start, so the initial status is read here.
		for (int i = 0; i < dataBinding.rg.getChildCount(); i++) {
			RadioButton button = (RadioButton) dataBinding.rg.getChildAt(i);
			if (button.isChecked()) {
				switch (button.getId()) {
					case R.id.rbDisable:
						mCategoryBean.setStatus(0);
						break;
					case R.id.rbEnable:
						mCategoryBean.setStatus(1);
						break;
				}
			}
		}
		final CategoryModifyActivity activity = this;
		dataBinding.rg.setOnCheckedChangeListener((radioGroup, checkedId) -> {
			switch (checkedId) {
				case R.id.rbDisable:
					activity.mCategoryBean.setStatus(0);
					break;
				case R.id.rbEnable:
					activity.mCategoryBean.setStatus(1);
					break;
			}
			SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, checkedId);
		});
		addDisposable(RxTextView.textChanges(dataBinding.etCategoryName).subscribe(charSequence -> activity.mCategoryBean.setName(StringUtils.emptyIfNull(charSequence))));
		View.OnClickListener onClickListener = view -> {
			activity.goSelectDish();
			SensorsDataAutoTrackHelper.trackViewOnClick(view);
		};
		dataBinding.tvLabelAddCategory.setOnClickListener(onClickListener);
		dataBinding.vHeader2Bg.setOnClickListener(onClickListener);
		dataBinding.ivArrow.setOnClickListener(onClickListener);
		dataBinding.tvSave.setOnClickListener(view -> {
			if (!UIUtils.isFastClick()) {
				if (TextUtils.isEmpty(activity.mCategoryBean.getName())) {
					activity.showToast("请输入菜品名称!");
				} else {
					dataBinding.tvSave.setEnabled(false);
					// A new category has no server dishes, so the whole mData is sent as additions
					// with no delete list.
					mVm.saveOrUpdateCategory(activity.mCategoryBean, activity.mData, null, false);
				}
			}
			SensorsDataAutoTrackHelper.trackViewOnClick(view);
		});
		// No fast-click guard here; the button stays disabled until the isContinueSuccess observer
		// re-enables it.
		dataBinding.tvSaveAndCreate.setOnClickListener(view -> {
			if (TextUtils.isEmpty(activity.mCategoryBean.getName())) {
				activity.showToast("请输入分类名称!");
			} else {
				dataBinding.tvSaveAndCreate.setEnabled(false);
				mVm.saveOrUpdateCategory(activity.mCategoryBean, activity.mData, null, true);
			}
			SensorsDataAutoTrackHelper.trackViewOnClick(view);
		});
	}

	private void goSelectDish() {
		final CategoryModifyActivity activity = this;
		// Builds the select-dish params from the current dishes, then opens that page for a result
		// handled in onActivityResult.
		addDisposable(mVm.filterDishIds(mData).subscribe(list -> {
			IPage.PageName pageName = IPage.PageName.selectDish;
			pageName.pageParam = new SelectDishActivity.PageParams(1, list);
			activity.appStartPageForResult(pageName, REQUEST_CODE);
		}));
	}

	private void initToolbar() {
		switch (mModifyType) {
			case 1:
				dataBinding.toolbar.setTitle("添加分类");
				dataBinding.toolbar.hideRightText();
				break;
			case 2:
				// Only edit mode shows the delete action, which asks for confirmation before
				// deleting the category.
				dataBinding.toolbar.showRightText("删除");
				final CategoryModifyActivity activity = this;
				dataBinding.toolbar.setOnRightClick(view -> {
					activity.showConfirmDialog();
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
				});
				dataBinding.toolbar.setTitle("编辑分类");
				break;
			default:
				break;
		}
		final CategoryModifyActivity activity = this;
		dataBinding.toolbar.setOnLeftClick(view -> {
			activity.finish();
			SensorsDataAutoTrackHelper.trackViewOnClick(view);
		});
	}

	private void showConfirmDialog() {
		final CategoryModifyActivity activity = this;
		// After confirmation the category id is sent for deletion; the isDeleteSuccess observer
		// closes the screen on success.
		UIUtils.showConfirmDialog(this, R.layout.dialog_common, "确定要删除该分类么?", mCategoryBean.getName(), view -> {
			mVm.deleteCategory(activity.mCategoryBean.getId());
			SensorsDataAutoTrackHelper.trackViewOnClick(view);
		});
	}

	@Override
	protected boolean useDataBinding() {
		return true;
	}

	@Override
	public void onItemClick(View view, CategoryDishListBean.ListBean entity, int position) {
		if (mModifyType == 2) {
			// A row from the server is logged for deletion, while a row added this session is
			// dropped from the additions. Example: server rows [A, B] plus an added C; removing C
			// leaves mAddedList empty, and removing A makes mDeleteList [A].
			if (entity.remoteFlag) mDeleteList.add(entity);
			else mAddedList.remove(entity);
		}
		mData.remove(entity);
		// Removal is notified by position, so the position must still match the row in mData that
		// was just removed.
		mAdapter.notifyItemRemoved(position);
		showEmptyView(!ObjectUtils.checkNonNull(mData));
	}

	/**
	 * Page params passed by the caller: the mode and, in edit mode, the category to edit.
	 */
	static class Param extends IPage.IPageParams {

		@Constants.MODIFY_TYPE
		public int modifyType;

		public CategoryBean categoryBean;
	}
}
