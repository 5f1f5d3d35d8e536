/*
 * Inflates a category-name editor with a live character count and a save control made of two
 * views, then reports the typed name to an OnSaveListener. A text watcher recomputes the trimmed
 * length on every edit, shows it as "n/20", and makes both save views clickable only when that
 * length is above zero. Both save views share one click handler, which reads the listener field at
 * click time, so setOnSaveListener can be called after construction.
 */
package com.telbevik.lsez.mine.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.utils.ObjectUtils;
import com.telbevik.lsez.common.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * <p>Desc:   编辑需求品类
 */
public class EditCategoryBox extends LinearLayout {
    private EditText editText;
    private ImageView ivSave;
    private TextView tvLimit;
    private View vSave;
    /**
     * Null until setOnSaveListener is called; a save click with no listener only records the click
     * with the analytics helper.
     */
    private OnSaveListener onSaveListener;

    public EditCategoryBox(Context context) {
        this(context, null);
    }

    public EditCategoryBox(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditCategoryBox(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context)
                .inflate(R.layout.layout_edit_category, this, true);
        initViews(context);
    }

    private void initViews(Context context) {
        editText = findViewById(R.id.etCategoryName);
        vSave = findViewById(R.id.vSave);
        ivSave = findViewById(R.id.ivSave);
        tvLimit = findViewById(R.id.tvLimitCount);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length is taken after trimming, so "  ab " counts as 2, and a name made only
                // of spaces counts as 0 and keeps saving disabled.
                int length = StringUtils.emptyIfNull(s).trim().length();
                tvLimit.setText(String.format("%s/20", length));
                vSave.setClickable(length > 0);
                ivSave.setClickable(length > 0);
            }
        });
        OnClickListener saveListener = v -> {
            if (ObjectUtils.checkNonNull(onSaveListener)) {
                // The name passed on is untrimmed; only the count and the clickable check use the
                // trimmed length.
                onSaveListener.onSave(StringUtils.emptyIfNull(editText.getText()));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        };
        ivSave.setOnClickListener(saveListener);
        vSave.setOnClickListener(saveListener);
        // This runs after the click listeners are attached because View.setOnClickListener makes a
        // view clickable; done earlier, the save views would start clickable even with an empty
        // box.
        boolean hasText = StringUtils.emptyIfNull(editText.getText()).trim().length() > 0;
        ivSave.setClickable(hasText);
        vSave.setClickable(hasText);
    }

    public void clearText() {
        editText.setText("");
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The icon's clickability combines the enabled flag with the same non-blank check the text
        // watcher uses.
        ivSave.setClickable(enabled && StringUtils.emptyIfNull(editText.getText()).trim().length() > 0);
        vSave.setEnabled(enabled);
    }

    public void setOnSaveListener(OnSaveListener onSaveListener) {
        this.onSaveListener = onSaveListener;
    }

    public interface OnSaveListener {
        void onSave(String categoryName);
    }
}
