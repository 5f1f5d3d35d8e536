/*
 * Bottom-anchored dialog fragment that lets the user pick a number from a picker filled with the
 * strings "1" to "50" and passes the pick to the host activity. The preselected value comes from
 * the "selectNum" argument written by create, or from saved state under the same key when the
 * fragment is recreated. The host must implement OnConfirmClickListener, or onAttach throws. The
 * picker's select callback keeps the latest text in currentStr, and the confirm button forwards
 * that text before dismissing. The remaining overrides only report lifecycle events to the
 * analytics helper.
 */
package com.telbevik.lsez.table.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.utils.timepicker.view.PickerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 1-50默认选择4
 */
public class SelectNumDialog extends DialogFragment {

    /**
     * Inclusive bounds of the picker range, so getDataList yields 50 entries.
     */
    private int startNum = 1;
    private int endNum = 50;
    /**
     * Replaced in onCreate by the saved or argument value, so this initial text is not what the
     * picker receives.
     */
    private String defaultSelect = "4";
    private OnConfirmClickListener onConfirmClickListener;
    /**
     * Last text reported by the picker's select callback; it stays null until that callback runs.
     */
    private String currentStr;

    /**
     * Puts the preselected value in the fragment arguments, which the framework keeps across
     * recreation, instead of a field that would be lost.
     */
    public static SelectNumDialog create(String selectNum) {
        SelectNumDialog selectNumDialog = new SelectNumDialog();
        Bundle args = new Bundle();
        args.putString("selectNum", selectNum);
        selectNumDialog.setArguments(args);
        return selectNumDialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity is the only supported listener; any other context fails fast here
        // rather than at confirm time.
        if (context instanceof OnConfirmClickListener) {
            onConfirmClickListener = (OnConfirmClickListener) context;
        } else {
            throw new RuntimeException("Activity 必须实现OnConfirmClickListener 接口");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over the arguments; both are read under the key "selectNum".
        if (savedInstanceState != null) {
            defaultSelect = savedInstanceState.getString("selectNum");
        } else {
            defaultSelect = getArguments().getString("selectNum");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are changed here rather than in onCreateDialog, because the dialog
        // window is set up by this point in the lifecycle.
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        // A transparent window background lets the inflated layout's own background show instead
        // of the default dialog frame.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflated with no parent because the AlertDialog adds the view to its own container
        // through setView.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_select_num, null, false);
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        PickerView numPV = (PickerView) view.findViewById(R.id.num_pv);
        numPV.setData(getDataList());
        // 默认选择
        numPV.setSelected(defaultSelect);
        // Only tracks the current pick; nothing is sent until the confirm button is pressed.
        numPV.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                currentStr = text;
            }
        });

        view.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Sends the stored text first, then dismisses, so the listener runs while the
                // fragment is still attached.
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onConfirmClick(currentStr);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        builder.setView(view);
        return builder.create();
    }

    /**
     * Builds the picker entries as text, for example startNum 1 and endNum 50 give "1", "2", ...
     * "50".
     */
    private List<String> getDataList() {
        List<String> examples = new ArrayList<>();
        for (int i = startNum; i <= endNum; i++) {
            examples.add(String.valueOf(i));
        }
        return examples;
    }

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

    /**
     * Implemented by the host activity; receives the picked number as text, which is null when the
     * picker never reported a selection.
     */
    public interface OnConfirmClickListener {
        void onConfirmClick(String num);
    }
}
