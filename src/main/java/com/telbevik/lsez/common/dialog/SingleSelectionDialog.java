/*
 * Shows a bottom-anchored, full-width dialog that lists the given strings as radio choices and
 * reports the chosen position to the host activity on confirm. create() packs the title and
 * choices into the arguments. onCreate reads them back and prefers saved state when it exists, and
 * onSaveInstanceState writes them out again. onAttach requires the host context to implement the
 * confirm listener. onCreateDialog builds one radio button per string, uses its index as the view
 * id, adds a divider after it, and tracks the selection in current, which the confirm button
 * passes on before dismissing; the remaining lifecycle overrides only add analytics tracking.
 */
package com.telbevik.lsez.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.utils.DisplayUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Description: 单选的dialog
 */
public class SingleSelectionDialog extends DialogFragment {
    public static final String KEY_TITLE = "dialog_title";
    public static final String KEY_ARRAY = "dialog_array";
    private String title;
    private String[] strings;
    /**
     * One-based position of the checked choice; it stays 0 if the user confirms without picking
     * anything, and it is not written to the saved state.
     */
    private int current = 0;

    private OnConfirmClickListener onConfirmClickListener;

    public static SingleSelectionDialog create(String title, String[] strings) {
        SingleSelectionDialog singleSelectionDialog = new SingleSelectionDialog();

        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putStringArray(KEY_ARRAY, strings);

        singleSelectionDialog.setArguments(bundle);
        return singleSelectionDialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnConfirmClickListener) {
            onConfirmClickListener = ((OnConfirmClickListener) context);
        } else {
            // A host that does not implement the listener fails at attach time, so the dialog
            // cannot be shown from it.
            throw new RuntimeException("implement OnConfirmClickListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            title = savedInstanceState.getString(KEY_TITLE);
            strings = savedInstanceState.getStringArray(KEY_ARRAY);
        } else {
            // Without saved state the values come from the arguments, so instances need to be made
            // through create(); a bare constructor leaves getArguments null here.
            title = getArguments().getString(KEY_TITLE);
            strings = getArguments().getStringArray(KEY_ARRAY);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_TITLE, title);
        outState.putStringArray(KEY_ARRAY, strings);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Applied in onStart because the dialog and its window exist only after onCreateDialog has
        // run; the sheet sits at the bottom and spans the full width.
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        // Clears the default window background so that only the inflated layout's own background
        // shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View view = layoutInflater.inflate(R.layout.dialog_single_selection, null, false);

        View close = view.findViewById(R.id.img_close);
        close.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        TextView tv_title = view.findViewById(R.id.title);
        tv_title.setText(title);

        RadioGroup radioGroup = view.findViewById(R.id.radio_group);
        // Index of the current string; it becomes the radio button's id, so the ids run from 0 to
        // n-1 in list order.
        int i = 0;
        for (String item : strings) {
            RadioButton radioButton = getRadioBtn(item, i);
            View divider = new View(getContext());
            divider.setBackgroundColor(getResources().getColor(R.color.divider_color));
            radioGroup.addView(radioButton, RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            // A 1 dp divider follows every button, including the last one.
            radioGroup.addView(divider, RadioGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(getContext(), 1));
            i++;
        }

        View confirm = view.findViewById(R.id.btn_confirm);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The ids are zero-based, so adding one gives a one-based position; checking the
                // third choice (id 2) sets current to 3.
                current = checkedId + 1;
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });

        confirm.setOnClickListener(v -> {
            // Reports current and then dismisses; with no selection this passes 0.
            onConfirmClickListener.onConfirmClick(current);

            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        b.setView(view);
        return b.create();
    }

    public RadioButton getRadioBtn(String text, int i) {
        RadioButton radioButton = new RadioButton(getContext());
        // Clearing the background and the button drawable removes the stock radio circle; the
        // selector drawn at the end side shows the checked state instead.
        radioButton.setBackground(null);
        radioButton.setButtonDrawable(null);
        radioButton.setText(text);
        radioButton.setId(i);
        radioButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.selector_checkbox_radio), null);
        // Adds 15 dp of padding at the top and bottom, converted to pixels, and none at the sides.
        radioButton.setPadding(0, DisplayUtils.dpToPx(getContext(), 15), 0, DisplayUtils.dpToPx(getContext(), 15));
        return radioButton;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(int i);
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
}
