/*
 * A text view that recolours itself on every text change. It uses a light grey resource when the
 * text is exactly the placeholder literal checked below, and the regular dark text colour for
 * anything else.
 */
package com.telbevik.lsez.common.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.TextView;

import com.telbevik.lsez.R;

public class ColorTextView extends TextView {
    public ColorTextView(Context context) {
        this(context, null);
    }

    public ColorTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textStyle);
    }

    public ColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The watcher is added after the base constructor has applied any XML text, so that
        // initial text keeps its XML colour until the text next changes.
        this.addTextChangedListener(new CustomerTextWatcher());
    }

    private class CustomerTextWatcher implements TextWatcher {


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Exact, case-sensitive match; empty text, or the literal with extra spaces, gets the
            // dark colour.
            if (s.toString().equals("请选择")) {
                ColorTextView.this.setTextColor(getResources().getColor(R.color.color_cccccc));
            } else {
                ColorTextView.this.setTextColor(getResources().getColor(R.color.text_color_333333));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
