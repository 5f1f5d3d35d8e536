/*
 * Shows a list of CategoryBean items in a dialog pinned to the bottom of the screen at full width,
 * and hands the list back to the host activity when the user saves. onAttach requires the host to
 * be a FragmentActivity that implements OnSaveUnitClickListener. onCreate reads the list from
 * saved state after recreation, or from the arguments on first creation, and onSaveInstanceState
 * writes it back under the same key. The save button passes that same list object to the host and
 * closes the dialog, while the close button only dismisses it. The remaining overrides forward
 * lifecycle and click events to the Sensors Data tracker.
 */
package com.telbevik.lsez.mine.fragment;

import android.app.Dialog;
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
import com.telbevik.lsez.databinding.FragmentChooseUnitBinding;
import com.telbevik.lsez.mine.adapter.ChooseUnitAdapter;
import com.telbevik.lsez.mine.bean.CategoryBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.List;

public class ChooseUnitFragment extends DialogFragment {
    private FragmentChooseUnitBinding mBinding;
    /**
     * Set in onAttach. onCreateDialog uses it to build the Dialog, so it is non-null by then.
     */
    private FragmentActivity context;
    private ChooseUnitAdapter mAdapter;
    private OnSaveUnitClickListener onSaveUnitClickListener;
    /**
     * The adapter is built on this same reference, and the save callback hands this reference to
     * the host.
     */
    private List<CategoryBean> categoryList;
    private CategoryBean mSavedCategory;

    /**
     * The cast to Serializable throws ClassCastException if the list implementation is not
     * serializable. An ArrayList passes.
     */
    public static ChooseUnitFragment newInstance(List<CategoryBean> data) {

        Bundle args = new Bundle();

        args.putSerializable(KEY_CATEGORY_LIST, (Serializable) data);
        ChooseUnitFragment fragment = new ChooseUnitFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public interface OnSaveUnitClickListener {
        /**
         * This fragment always calls it with freshUI set to true.
         */
        void onSave(List<CategoryBean> categoryList, boolean freshUI);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context that is not a FragmentActivity fails this cast before the listener check below
        // runs.
        this.context = (FragmentActivity) context;
        if (context instanceof OnSaveUnitClickListener) {
            onSaveUnitClickListener = (OnSaveUnitClickListener) context;
        } else {
            // Failing fast here means the save button never runs with no receiver attached.
            throw new RuntimeException("Activity 必须实现OnSaveClickListener 接口");
        }

    }

    /**
     * Shared by the arguments and the saved state, so both paths in onCreate read the same entry.
     */
    public static final String KEY_CATEGORY_LIST = "key_list";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over the arguments, so the list as it was at save time survives
        // recreation. If neither is present, categoryList stays null and the adapter receives
        // null.
        if (savedInstanceState != null) {
            categoryList = (List<CategoryBean>)
                    savedInstanceState.getSerializable(KEY_CATEGORY_LIST);
        } else if (getArguments() != null) {
            categoryList = (List<CategoryBean>) getArguments()
                    .getSerializable(KEY_CATEGORY_LIST);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable
            ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentChooseUnitBinding.inflate(inflater, container, false);
        // The dialog is dismissed only when a listener exists, but the click is tracked either
        // way.
        mBinding.tvSave.setOnClickListener(v -> {
            if (onSaveUnitClickListener != null) {
                onSaveUnitClickListener.onSave(categoryList, true);
                dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        initViews();
        observeData();
        return mBinding.getRoot();
    }

    private void observeData() {
    }

    private void initViews() {
        // The adapter outlives view recreation, so it stays bound to the list captured when it was
        // first built.
        if (mAdapter == null) {
            mAdapter = new ChooseUnitAdapter(categoryList);
        }
        mBinding.rv.setAdapter(mAdapter);
        mBinding.ivClose.setOnClickListener(view -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The same Serializable cast applies here as in newInstance.
        outState.putSerializable(KEY_CATEGORY_LIST, (Serializable) categoryList);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(context, R.style.common_dialog_style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_choose_unit);
        // A tap outside cancels the dialog without calling onSave.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Gravity BOTTOM together with MATCH_PARENT width makes the dialog a full-width sheet
            // along the bottom edge.
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
        }
        return dialog;

    }
    /**
     * Each of these overrides calls super first and then reports the event to the Sensors Data
     * tracker.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
