/*
 * Bottom dialog for choosing one of two payment modes, sent back to the host as "1" or "2". The
 * current mode arrives through the create() arguments, or through a saved-state key when present,
 * and selects the matching radio button. Confirm reports the selection to the host's
 * OnPayWayChangeListener and closes the dialog.
 */
package com.telbevik.lsez.mine.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.telbevik.lsez.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ChoosePayWayFragment extends DialogFragment {

    /**
     * Overwritten in onCreate, so this default only matters until that runs.
     */
    private String payWay = "1";
    private OnPayWayChangeListener onPayWayChangeListener;

    public static final String KEY_PAY_WAY = "pay_way";

    /**
     * Use this factory so that onCreate finds the arguments it reads without a null check.
     */
    public static ChoosePayWayFragment create(String payWay) {
        ChoosePayWayFragment fragment = new ChoosePayWayFragment();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_PAY_WAY, payWay);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without this listener makes attachment fail with a RuntimeException.
        if (context instanceof OnPayWayChangeListener) {
            onPayWayChangeListener = (OnPayWayChangeListener) context;
        } else {
            throw new RuntimeException("implement OnPayWayChangeListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved value wins only when its key is present. Otherwise the value comes from the
        // arguments.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_PAY_WAY)) {
            payWay = savedInstanceState.getString(KEY_PAY_WAY);
        } else {
            payWay = getArguments().getString(KEY_PAY_WAY);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Run in onStart because the dialog and its window exist by then. The window is placed at
        // the bottom, stretched to full width, and given a transparent background.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(0x0000));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_choose_pay_way, null, false);
        rootView.findViewById(R.id.img_close).setOnClickListener((v) -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        RadioGroup rgPayWay = (RadioGroup) rootView.findViewById(R.id.rg_pay_way);
        RadioButton rbPayFirst = rootView.findViewById(R.id.rb_pay_first);
        RadioButton rbPayEnd = rootView.findViewById(R.id.rb_pay_end);

        // Any value other than "1", including null, preselects the second option.
        if (TextUtils.equals(payWay, "1")) {
            rbPayFirst.setChecked(true);
        } else {
            rbPayEnd.setChecked(true);
        }

        // Maps the checked button back to the code, so any button other than rb_pay_first reports
        // "2". The listener is called before the dialog is dismissed.
        rootView.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            if (rgPayWay.getCheckedRadioButtonId() == R.id.rb_pay_first) {
                onPayWayChangeListener.payWayChange("1");
            } else {
                onPayWayChangeListener.payWayChange("2");
            }
            dismiss();
        });
        builder.setView(rootView);
        return builder.create();
    }

    /**
     * Forwards the visibility change to the analytics SDK.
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

    /**
     * Implemented by the host activity, which receives "1" or "2".
     */
    public interface OnPayWayChangeListener {
        void payWayChange(String payWay);
    }


}
