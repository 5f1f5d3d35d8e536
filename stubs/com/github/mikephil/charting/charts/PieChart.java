// Stand-in for MPAndroidChart's PieChart: a View drawing the slices as arcs around a center hole.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;
import java.util.Locale;

/**
 * onDraw lays out inside the padding and keeps a strip for the legend when it is enabled. It then
 * sweeps each slice clockwise from the top, in proportion to its absolute value, and covers the
 * center with a white hole and an optional translucent ring. Values, legend and description are
 * drawn over that. With no data, no entries or a zero sum, it draws only the no-data text.
 */
public class PieChart extends View {

    /** Hole and transparent circle radii, in percent of the pie radius. */
    private static final float HOLE_RADIUS_PERCENT = 50f;
    /** Slices start at the top and go clockwise. */
    private static final float ROTATION_ANGLE = 270f;

    private PieData mData;
    private Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private float mTransparentCircleRadiusPercent = 55f;

    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mPieRect = new RectF();

    public PieChart(Context context) {
        super(context);
        init();
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mSlicePaint.setStyle(Paint.Style.FILL);
        mHolePaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextSize(dp(12));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setData(PieData data) {
        mData = data;
        invalidate();
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    /** Touch rotation and tap highlighting are not offered by this chart. */
    public void setRotationEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        if (mData == null || mData.getDataSet().getEntries().isEmpty() || mData.getYValueSum() <= 0f) {
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("暂无数据", (left + right) / 2f, (top + bottom) / 2f, mTextPaint);
            return;
        }
        boolean legend = mLegend.isEnabled();
        if (legend) {
            bottom -= dp(20);
        }
        float radius = Math.min(right - left, bottom - top) / 2f - dp(4);
        if (radius <= 0) {
            return;
        }
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        mPieRect.set(cx - radius, cy - radius, cx + radius, cy + radius);

        PieDataSet set = mData.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float sum = mData.getYValueSum();
        float angle = ROTATION_ANGLE;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = Math.abs(entries.get(i).getValue()) / sum * 360f;
            mSlicePaint.setColor(set.getColor(i));
            canvas.drawArc(mPieRect, angle, sweep, true, mSlicePaint);
            angle += sweep;
        }

        if (mTransparentCircleRadiusPercent > HOLE_RADIUS_PERCENT) {
            mHolePaint.setColor(Color.argb(100, 255, 255, 255));
            canvas.drawCircle(cx, cy, radius * mTransparentCircleRadiusPercent / 100f, mHolePaint);
        }
        mHolePaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius * HOLE_RADIUS_PERCENT / 100f, mHolePaint);

        if (mData.isDrawValues()) {
            drawValues(canvas, cx, cy, radius, entries, sum);
        }
        if (legend) {
            drawLegend(canvas, left, getHeight() - getPaddingBottom(), set, entries.size());
        }
        if (mDescription != null && !TextUtils.isEmpty(mDescription.getText())) {
            mTextPaint.setColor(Color.BLACK);
            mTextPaint.setTextSize(dp(8));
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), right - dp(5), getHeight() - getPaddingBottom() - dp(5), mTextPaint);
            mTextPaint.setTextSize(dp(12));
        }
    }

    /** Each value is written in the middle of its ring, between the hole and the edge. */
    private void drawValues(Canvas canvas, float cx, float cy, float radius, List<PieEntry> entries, float sum) {
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        float textRadius = radius * (1f + HOLE_RADIUS_PERCENT / 100f) / 2f;
        float angle = ROTATION_ANGLE;
        for (PieEntry entry : entries) {
            float sweep = Math.abs(entry.getValue()) / sum * 360f;
            double mid = Math.toRadians(angle + sweep / 2f);
            float x = cx + (float) (textRadius * Math.cos(mid));
            float y = cy + (float) (textRadius * Math.sin(mid)) - (mTextPaint.ascent() + mTextPaint.descent()) / 2f;
            // Values here are always written with one decimal, and entry labels are never drawn.
            // MPAndroidChart formats values with the data's value formatter and draws entry labels
            // by default.
            canvas.drawText(String.format(Locale.US, "%.1f", entry.getValue()), x, y, mTextPaint);
            angle += sweep;
        }
    }

    /** A row of color squares, one per slice, followed by the data set's label. */
    private void drawLegend(Canvas canvas, float left, float bottom, PieDataSet set, int count) {
        float size = dp(8);
        float x = left + dp(5);
        float y = bottom - dp(6);
        // The legend here gives slices no names. MPAndroidChart's pie legend names each slice by
        // its entry label and then adds the data set label.
        for (int i = 0; i < count; i++) {
            mSlicePaint.setColor(set.getColor(i));
            canvas.drawRect(x, y - size, x + size, y, mSlicePaint);
            x += size + dp(4);
        }
        if (!TextUtils.isEmpty(set.getLabel())) {
            mTextPaint.setColor(Color.BLACK);
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(set.getLabel(), x, y, mTextPaint);
        }
    }
}
