/*
 * Bottom-sheet dialog that shows a category list and lets the user add new categories. The list
 * comes from the arguments, or from saved state after recreation, and the host activity gets it
 * back through OnSaveClickListener when Save is tapped. A typed name is sent to CategoryViewModel
 * and kept in mSavedCategory while the request is pending. The LiveData observer then gives it the
 * returned id and appends a copy to the shared list the adapter shows. The edit field stays
 * disabled between sending a request and getting the response.
 */
package com.telbevik.lsez.mine.fragment;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.telbevik.lsez.R;
import com.telbevik.lsez.databinding.FragmentChooseCategoryBinding;
import com.telbevik.lsez.mine.adapter.ChooseCategoryAdapter;
import com.telbevik.lsez.mine.bean.CategoryBean;
import com.telbevik.lsez.mine.vm.CategoryViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.List;

public class ChooseCategoryFragment extends DialogFragment {

    /**
     * One key serves both the creation arguments and the saved instance state.
     */
    public static final String KEY_CATEGORY_LIST = "key_list";
    private List<CategoryBean> categoryList;
    private CategoryViewModel mVm;
    private ChooseCategoryAdapter mAdapter;
    private FragmentChooseCategoryBinding mBinding;
    private CategoryBean mSavedCategory;
    private OnSaveClickListener onSaveClickListener;
    private FragmentActivity context;

    /**
     * The cast means the list passed in must be a Serializable implementation at runtime, or a
     * ClassCastException is thrown.
     */
    public static ChooseCategoryFragment newInstance(List<CategoryBean> categoryList) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_CATEGORY_LIST, (Serializable) categoryList);
        ChooseCategoryFragment fragment = new ChooseCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivity. It is kept as the context for the dialog built in
        // onCreateDialog.
        this.context = ((FragmentActivity) context);
        // The ViewModel is scoped to this fragment, so its LiveData belongs only to this dialog.
        mVm = ViewModelProviders.of(this).get(CategoryViewModel.class);
        // A host that does not implement the callback makes attachment fail with a
        // RuntimeException.
        if (context instanceof OnSaveClickListener) {
            onSaveClickListener = (OnSaveClickListener) context;
        } else {
            throw new RuntimeException("Activity 必须实现OnSaveClickListener 接口");
        }

    }

    public interface OnSaveClickListener {
        void onSave(List<CategoryBean> resultHandle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state is read first so that categories added before recreation are not replaced by
        // the original arguments.
        if (savedInstanceState != null) {
            categoryList = (List<CategoryBean>) savedInstanceState.getSerializable(KEY_CATEGORY_LIST);
        } else if (getArguments() != null) {
            Bundle bundle = getArguments();
            categoryList = (List<CategoryBean>) bundle.getSerializable(KEY_CATEGORY_LIST);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentChooseCategoryBinding.inflate(inflater, container, false);

        mBinding.edit.setOnSaveListener(s -> saveCategory(s));
        // Hands back the whole list, including categories added in this dialog. The dialog closes
        // only when a listener is set.
        mBinding.tvSave.setOnClickListener(v -> {
            if (onSaveClickListener != null) {
                onSaveClickListener.onSave(categoryList);
                dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        initViews();
        observeData();
        return mBinding.getRoot();
    }

    private void initViews() {
        // The adapter is kept if it already exists and is attached again to the new RecyclerView.
        if (mAdapter == null) {
            mAdapter = new ChooseCategoryAdapter(categoryList);
        }
        mBinding.rv.setAdapter(mAdapter);
        mBinding.ivClose.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void observeData() {
        // The edit field is enabled again on every result, whether the save succeeded or failed.
        mVm.isSaveOrUpdateSuccess.observe(this, map -> {
            mBinding.edit.setEnabled(true);
            if (map != null) {
                boolean isSuccess = (Boolean) map.get("isSuccess");
                // mSavedCategory is set to null after it is used, so a repeated emission cannot
                // add the same category twice.
                if (isSuccess && mSavedCategory != null) {
                    mBinding.edit.clearText();
                    String id = (String) map.get("id");
                    mSavedCategory.setId(id);
                    // A clone goes into the list so that the pending object does not stay shared
                    // once it is cleared.
                    CategoryBean clone = mSavedCategory.clone();
                    categoryList.add(clone);
                    mAdapter.notifyDataChanged();
                    mSavedCategory = null;
                }
            }
        });
    }

    private void saveCategory(String s) {
        // Disabling the input blocks a second save while the first is pending, because
        // mSavedCategory holds only one category at a time.
        mBinding.edit.setEnabled(false);
        // The id is left null here and filled in from the server response in observeData.
        mSavedCategory = new CategoryBean(s, null, 1);
        mVm.saveOrUpdateCategory(mSavedCategory, null, null, false);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current list, including additions, so onCreate can restore it.
        outState.putSerializable(KEY_CATEGORY_LIST, (Serializable) categoryList);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog sits at the bottom of the screen at full width and can be closed by a tap
        // outside it.
        Dialog dialog = new Dialog(context, R.style.common_dialog_style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_choose_category);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
        }
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Forwards the visibility change to the analytics SDK after the default handling.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    /**
     * Records the fragment resume with the analytics SDK.
     */
    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    /**
     * Lets the analytics SDK see the created view.
     */
    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Forwards the visibility hint to the analytics SDK.
     */
    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
