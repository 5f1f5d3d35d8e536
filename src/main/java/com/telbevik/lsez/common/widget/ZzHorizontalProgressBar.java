/*
 * Draws a rounded bar inside the padding: a full-width track, then a fill covering progress/100 of
 * that width over it. setProgress clamps and redraws; setProgressColor only recolours. Height
 * defaults to 6 dp plus vertical padding unless the layout fixes it.
 */
package com.telbevik.lsez.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Flat horizontal progress bar with round ends: a grey track and a coloured part for progress out
 * of 100.
 */
public class ZzHorizontalProgressBar extends View {

    private static final int MAX = 100;
    private static final int DEFAULT_HEIGHT_DP = 6;

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;

    public ZzHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public ZzHorizontalProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZzHorizontalProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBgPaint.setColor(0xFFEEEEEE);
        mProgressPaint.setColor(0xFF1CA7F7);
    }

    /**
     * Sets progress, kept between 0 and 100.
     */
    public void setProgress(int progress) {
        // Out-of-range values clamp rather than fail: 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public void setProgressColor(int color) {
        mProgressPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // dp to px, rounded to nearest: at density 2.0, 6 * 2 + 0.5 = 12.5, giving 12 px.
        int defaultHeight = (int) (DEFAULT_HEIGHT_DP * getResources().getDisplayMetrics().density + 0.5f);
        // Width takes what the parent offers; resolveSize keeps the wanted height unless the
        // parent's spec is exact or smaller.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // Padding larger than the view leaves no area to draw.
        if (right <= left || bottom <= top) {
            return;
        }
        // Half the height as radius gives fully round ends.
        float radius = (bottom - top) / 2f;
        mRect.set(left, top, right, bottom);
        canvas.drawRoundRect(mRect, radius, radius, mBgPaint);
        if (mProgress > 0) {
            // mRect is reset at each draw, so only its right edge moves: 200 px wide at 30 gives a
            // 60 px fill.
            mRect.right = left + (right - left) * mProgress / MAX;
            canvas.drawRoundRect(mRect, radius, radius, mProgressPaint);
        }
    }
}
