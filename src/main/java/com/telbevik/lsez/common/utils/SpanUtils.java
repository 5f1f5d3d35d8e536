package com.telbevik.lsez.common.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;

/**
 * Builds styled text piece by piece: each setter styles the piece appended last, e.g.
 * {@code new SpanUtils().append("*").setForegroundColor(red).append("名称").create()}.
 */
public class SpanUtils {
    /**
     * Marks an unset size; this is why -1 cannot be set as a real font or space size.
     */
    private static final int NONE = -1;

    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();

    /**
     * Null means no piece is pending, so flush() adds nothing.
     */
    private CharSequence mText;
    private int mFontSize;
    /**
     * Not cleared by reset(); mHasForegroundColor decides whether it is used, because every int, 0
     * included, is a valid colour.
     */
    private int mForegroundColor;
    private boolean mHasForegroundColor;
    private int mSpaceSize;

    public SpanUtils() {
        reset();
    }

    private void reset() {
        mText = null;
        mFontSize = NONE;
        mHasForegroundColor = false;
        mSpaceSize = NONE;
    }

    /**
     * Starts a new piece of text; null appends nothing.
     */
    public SpanUtils append(CharSequence text) {
        flush();
        // A null text becomes an empty piece, and its styles are dropped in flush() because it has
        // zero length.
        mText = text == null ? "" : text;
        return this;
    }

    /**
     * Starts a blank piece sizePx pixels wide.
     */
    public SpanUtils appendSpace(int sizePx) {
        flush();
        mText = " ";
        // Negative widths become 0; the width is therefore never NONE, so flush() takes the space
        // branch.
        mSpaceSize = Math.max(0, sizePx);
        return this;
    }

    /**
     * Text size of the current piece, in pixels.
     */
    public SpanUtils setFontSize(int sizePx) {
        mFontSize = sizePx;
        return this;
    }

    public SpanUtils setForegroundColor(@ColorInt int color) {
        mForegroundColor = color;
        mHasForegroundColor = true;
        return this;
    }

    /**
     * The text built so far, the current piece included.
     */
    public SpannableStringBuilder create() {
        flush();
        // The same builder is returned every time, so later append calls change text already
        // handed out.
        return mBuilder;
    }

    /**
     * Adds the current piece with its styles and clears them for the next one.
     */
    private void flush() {
        if (mText == null) {
            return;
        }
        int start = mBuilder.length();
        mBuilder.append(mText);
        int end = mBuilder.length();
        // Android rejects zero-length SPAN_EXCLUSIVE_EXCLUSIVE spans, so empty pieces are left
        // without spans.
        if (end > start) {
            int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            // A space piece ignores any font size or colour set on it.
            if (mSpaceSize != NONE) {
                mBuilder.setSpan(new SpaceSpan(mSpaceSize), start, end, flag);
            } else {
                if (mFontSize != NONE) {
                    // false means the size is in pixels, not dp.
                    mBuilder.setSpan(new AbsoluteSizeSpan(mFontSize, false), start, end, flag);
                }
                if (mHasForegroundColor) {
                    mBuilder.setSpan(new ForegroundColorSpan(mForegroundColor), start, end, flag);
                }
            }
        }
        // Styles are cleared here, so each setter affects only the piece appended last.
        reset();
    }

    /**
     * Draws nothing and takes a fixed width.
     */
    private static class SpaceSpan extends ReplacementSpan {
        private final int mWidth;

        SpaceSpan(int width) {
            mWidth = width;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return mWidth;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, @NonNull Paint paint) {
        }
    }
}
