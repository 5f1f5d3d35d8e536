/*
 * Wraps an Android Dialog whose content is one of three layouts chosen by id. The constructor
 * sizes and centres the window, inflates the layout, looks up views the layout may or may not
 * contain, and wires their listeners. Both buttons call an optional callback and then dismiss, the
 * clear icon empties the edit box, and a text watcher toggles that icon and forwards edits.
 * Chained setters store each value and push it to its view when that view exists, and show and
 * dismiss delegate to the dialog. Listener setters may be called at any time before a click, since
 * the handlers read the fields when they fire.
 */
package com.telbevik.lsez.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.IntDef;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.constraint.Group;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ConfirmDialog {
    /**
     * Every show and dismiss goes through this one dialog, created in the constructor.
     */
    private Dialog dialog;
    private TextView tvCancel;
    private TextView tvConfirm;
    private TextView tvTitle;
    private TextView tvTitleDetails;
    private OnLeftClickListener onLeftClickListener;
    private OnRightClickListener onRightClickListener;
    private EditText editText;
    private Group groupEdit;
    private ImageView ivClear;
    private OnTextChangeListener onTextChangeListener;

    /**
     * The three layouts accepted by the constructor; each may define only some of the views looked
     * up there.
     */
    public static final int DIALOG_COMMON = R.layout.dialog_common;
    public static final int DIALOG_CONFIRM_SOLID_WHITE_RADIUS_2_DP = R.layout.dialog_confirm_solid_white_radius_2dp;
    public static final int DIALOG_CONFIRM_SOLID_WHITE_RADIUS_14_DP = R.layout.dialog_confirm_solid_white_radius_14dp;


    /**
     * Source-only marker that lets lint check the constructor's layout argument against the three
     * ids.
     */
    @IntDef({DIALOG_COMMON, DIALOG_CONFIRM_SOLID_WHITE_RADIUS_2_DP, DIALOG_CONFIRM_SOLID_WHITE_RADIUS_14_DP})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DIALOG_LAYOUT_ID {

    }

    private String title;

    private String titleDetails;

    private String leftText;

    private String rightText;

    /**
     * 显示编辑框
     */
    private boolean showEditBox = false;

    /**
     * Returned by getLeftTextColor until setLeftTextColor is called; the -100 default is never
     * applied to a view.
     */
    private int leftTextColor = -100;

    private int rightTextColor = -100;

    public ConfirmDialog(@NonNull Context context, @DIALOG_LAYOUT_ID int id) {


        dialog = new Dialog(context, R.style.common_dialog_style);

        Window window = dialog.getWindow();
        if (window != null) {
            // 50 pixels on each side of the decor view leave side margins around the full-width
            // window; setWindowSize removes them when it sets a full width.
            window.getDecorView().setPadding(50, 0, 50, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The keyboard stays hidden when the dialog opens, even if an edit box is shown.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            window.setGravity(Gravity.CENTER);
        }

        // With no parent, the layout_ attributes on the layout's root are not applied, and the
        // dialog's content view sizing takes over.
        final View view = LayoutInflater.from(context).inflate(id, null, false);
        // Any of these lookups can return null when the chosen layout lacks that id, which is why
        // every later use is null-checked.
        tvCancel = view.findViewById(R.id.tvCancel);
        tvConfirm = view.findViewById(R.id.tvConfirm);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvTitleDetails = view.findViewById(R.id.tvTitleDetails);
        editText = view.findViewById(R.id.et);
        groupEdit = view.findViewById(R.id.groupEditBox);
        ivClear = view.findViewById(R.id.ivClear);

        if (tvCancel != null) {
            // The callback runs before the dialog is dismissed, so it can still read the edit box;
            // without a callback the button only dismisses.
            tvCancel.setOnClickListener(v -> {
                if (onLeftClickListener != null) {
                    onLeftClickListener.onLeftClick(v);
                    dismiss();
                } else {
                    dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        if (tvConfirm != null) {
            // Same flow as the cancel button, using the right-click callback.
            tvConfirm.setOnClickListener(v -> {
                if (onRightClickListener != null) {
                    onRightClickListener.onRightClick(v);
                    dismiss();
                } else {
                    dismiss();
                }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
            );

        }

        if (ivClear != null) {
            // Reads the editText field at tap time; emptying it runs the watcher below, which
            // hides the icon and reports the empty text.
            ivClear.setOnClickListener(v -> {
                if (editText != null) {
                    editText.setText("");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        if (editText != null) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clear icon visibility follows the text: hidden when empty, shown otherwise.
                    // The listener receives the live Editable, not a copy.
                    if (ivClear != null) {
                        if (TextUtils.isEmpty(s)) {
                            ivClear.setVisibility(View.GONE);
                        } else {
                            ivClear.setVisibility(View.VISIBLE);
                        }
                    }
                    if (onTextChangeListener != null) {
                        onTextChangeListener.onTextChanged(s);
                    }
                }
            });
        }

        dialog.setContentView(view);
    }

    @MainThread
    public ConfirmDialog setShowEditBox(boolean showEditBox) {
        this.showEditBox = showEditBox;
        if (groupEdit != null) {
            groupEdit.setVisibility(showEditBox ? View.VISIBLE : View.GONE);
        }
        if (ivClear != null) {
            ivClear.setVisibility(View.GONE);
        }
        return this;
    }

    @MainThread
    public ConfirmDialog setTitle(String title) {
        this.title = title;
        if (tvTitle != null) {
            // A null or empty title hides the title view rather than showing a blank line.
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            } else {
                tvTitle.setVisibility(View.GONE);
            }
        }
        return this;

    }

    @MainThread
    public ConfirmDialog setLeftText(String leftText) {
        // The value is stored even when the layout has no cancel view, so getLeftText still
        // returns it.
        this.leftText = leftText;
        if (tvCancel != null) {
            tvCancel.setText(leftText);
        }
        return this;
    }

    @MainThread
    public ConfirmDialog setRightText(String rightText) {
        this.rightText = rightText;
        if (tvConfirm != null) {
            tvConfirm.setText(rightText);
        }
        return this;
    }

    @MainThread
    public ConfirmDialog setLeftTextColor(@ColorInt int leftTextColor) {
        this.leftTextColor = leftTextColor;
        if (tvCancel != null) {
            tvCancel.setTextColor(leftTextColor);
        }
        return this;
    }

    @MainThread
    public ConfirmDialog setRightTextColor(@ColorInt int rightTextColor) {
        this.rightTextColor = rightTextColor;
        if (tvConfirm != null) {
            tvConfirm.setTextColor(rightTextColor);
        }
        return this;
    }

    public boolean isShowEditBox() {
        return showEditBox;
    }

    public String getTitleDetails() {
        return titleDetails;
    }

    /**
     * Unlike setTitle, this never changes visibility, so an empty string leaves an empty view on
     * screen.
     */
    public ConfirmDialog setTitleDetails(String titleDetails) {
        this.titleDetails = titleDetails;
        if (tvTitleDetails != null) {
            tvTitleDetails.setText(titleDetails);
        }
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getLeftText() {
        return leftText;
    }

    public String getRightText() {
        return rightText;
    }

    public int getLeftTextColor() {
        return leftTextColor;
    }

    /**
     * Decides whether the dialog can be cancelled with the back key.
     */
    public ConfirmDialog setCancelable(boolean cancelable) {
       dialog.setCancelable(cancelable);
       return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Replaces the CENTER gravity set in the constructor.
     */
    public ConfirmDialog setGravity(int gravity) {
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(gravity);
        }
        return this;
    }

    /**
     * Sizes are pixels or the MATCH_PARENT and WRAP_CONTENT constants. Only a full width clears
     * the 50-pixel side padding; any other width keeps it, so a width of 600 still holds 100
     * pixels of padding inside it.
     */
    public ConfirmDialog setWindowSize(int width, int height) {
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = width;
            layoutParams.height = height;
            if (layoutParams.width == WindowManager.LayoutParams.MATCH_PARENT) {
                window.getDecorView().setPadding(0, 0, 0, 0);
            }
            window.setAttributes(layoutParams);
        }
        return this;
    }

    public ConfirmDialog setOnRightClickListener(OnRightClickListener onRightClickListener) {
        this.onRightClickListener = onRightClickListener;
       return this;
    }

    public ConfirmDialog setOnLeftClickListener(OnLeftClickListener onLeftClickListener) {
        this.onLeftClickListener = onLeftClickListener;
        return this;
    }

    public ConfirmDialog setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
        return this;
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Only swaps the reference. The text watcher stays on the inflated edit box, while the clear
     * icon reads this field and so empties the new view.
     */
    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    /**
     * Each callback receives the tapped button view.
     */
    public interface OnRightClickListener {
        void onRightClick(View v);
    }

    public interface OnLeftClickListener {
        void onLeftClick(View v);
    }

    public interface OnTextChangeListener{
        void onTextChanged(Editable editable);
    }




}
