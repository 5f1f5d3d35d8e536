/*
 * Prefixes a text view's text with a styled mark, such as an asterisk, separated by a gap. During
 * construction it reads the mark's text, color, size and padding from the require_text_view_style
 * attributes. It then replaces the current text with a span built from the mark, a space of the
 * padding width, and the original text.
 */
package com.telbevik.lsez.mine.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.utils.DisplayUtils;
import com.telbevik.lsez.common.utils.SpanUtils;
import com.telbevik.lsez.common.utils.StringUtils;

/**
 * <p>Desc: 带 * 的text view
 */
public class RequiredTextView extends AppCompatTextView {
    private int mMarkColor;
    private int mMarkSize;
    private String mMarkText;
    private int mMarkPadding;

    public RequiredTextView(Context context) {
        super(context);
        initAttrs(context, null, 0);
    }

    public RequiredTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs, 0);
    }

    public RequiredTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr);
    }

    private void initAttrs(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // The values are resolved through the theme, so they can come from the view's XML
        // attributes or from the style named by defStyleAttr.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.require_text_view_style, defStyleAttr, 0);
        try {
            mMarkText = typedArray.getString(R.styleable.require_text_view_style_rtv_d_markText);
            mMarkColor = typedArray.getColor(R.styleable.require_text_view_style_rtv_a_markColor,
                    ContextCompat.getColor(context, R.color.text_color_FD552D));
            // The mark size defaults to the view's own text size, and the gap defaults to 2dp
            // converted to pixels.
            mMarkSize = typedArray.getDimensionPixelSize(R.styleable.require_text_view_style_rtv_c_markSize, (int) getTextSize());
            mMarkPadding = typedArray.getDimensionPixelSize(R.styleable.require_text_view_style_rtv_b_markPadding,
                    DisplayUtils.dpToPx(context, 2f));
            // The text read here is whatever is already set on the view at construction time, for
            // example from XML.
            String text = StringUtils.emptyIfNull(getText());
            // In the span, the original text keeps its own size and default color, so only the
            // mark takes the mark styling.
            CharSequence spanned = new SpanUtils()
                    .append(mMarkText).setFontSize(mMarkSize).setForegroundColor(mMarkColor)
                    .appendSpace(mMarkPadding)
                    .append(text).setFontSize((int) getTextSize()).setForegroundColor(getTextColors().getDefaultColor())
                    .create();
            setText(spanned);
        } finally {
            // The TypedArray is recycled in finally so it is released even if building the span
            // throws.
            typedArray.recycle();
        }
    }

    public int getMarkColor() {
        return mMarkColor;
    }

    public void setMarkColor(int markColor) {
        mMarkColor = markColor;
        invalidate();
    }

    public int getMarkSize() {
        return mMarkSize;
    }

    public void setMarkSize(int markSize) {
        mMarkSize = markSize;
        invalidate();
    }

    public String getMarkText() {
        return mMarkText;
    }

    public void setMarkText(String markText) {
        mMarkText = markText;
        invalidate();
    }

    public int getMarkPadding() {
        return mMarkPadding;
    }

    public void setMarkPadding(int markPadding) {
        mMarkPadding = markPadding;
        invalidate();
    }
}
