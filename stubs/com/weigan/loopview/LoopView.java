// Stand-in for LoopView: a wheel of text items scrolled by drag or fling, the centered one selected.
package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are drawn flat, without the curved wheel look of LoopView. Nothing is reported when the
 * centered item changes, whereas LoopView calls its selection listener, so callers here have to
 * ask getSelectedItem.
 */
public class LoopView extends View {

    private static final int VISIBLE_ITEMS = 7;

    private final List<String> mItems = new ArrayList<>();
    private final Paint mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mOuterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller mScroller;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mItemHeight;
    private VelocityTracker mVelocityTracker;
    /** Scroll position in pixels; item i is centered at i * mItemHeight. */
    private int mScrollPos;
    private float mLastY;
    private float mDownY;
    private boolean mDragging;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        mCenterPaint.setTextSize(textSize);
        mCenterPaint.setColor(Color.parseColor("#313131"));
        mCenterPaint.setTextAlign(Paint.Align.CENTER);
        mOuterPaint.setTextSize(textSize);
        mOuterPaint.setColor(Color.parseColor("#afafaf"));
        mOuterPaint.setTextAlign(Paint.Align.CENTER);
        mDividerPaint.setColor(Color.parseColor("#d5d5d5"));
        mDividerPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        mItemHeight = (int) (textSize * 2.2f);
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void setItems(List<String> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        mScroller.forceFinished(true);
        mScrollPos = 0;
        requestLayout();
        invalidate();
    }

    /** Index of the centered item (where a running scroll will stop), or -1 without items. */
    public int getSelectedItem() {
        if (mItems.isEmpty()) {
            return -1;
        }
        int pos = mScroller.isFinished() ? mScrollPos : mScroller.getFinalY();
        return clampIndex(Math.round(pos / (float) mItemHeight));
    }

    private int clampIndex(int index) {
        return Math.max(0, Math.min(index, mItems.size() - 1));
    }

    private int maxScroll() {
        // Scrolling stops at the first and last item. LoopView instead wraps from the last item
        // back to the first unless setNotLoop has been called.
        return Math.max(0, (mItems.size() - 1) * mItemHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widest = 0;
        for (String item : mItems) {
            widest = Math.max(widest, (int) mCenterPaint.measureText(item));
        }
        int width = resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(mItemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float half = mItemHeight / 2f;
        canvas.drawLine(0, centerY - half, getWidth(), centerY - half, mDividerPaint);
        canvas.drawLine(0, centerY + half, getWidth(), centerY + half, mDividerPaint);
        if (mItems.isEmpty()) {
            return;
        }
        int center = Math.round(mScrollPos / (float) mItemHeight);
        int rows = VISIBLE_ITEMS / 2 + 1;
        float textOffset = -(mCenterPaint.ascent() + mCenterPaint.descent()) / 2f;
        for (int i = center - rows; i <= center + rows; i++) {
            if (i < 0 || i >= mItems.size()) {
                continue;
            }
            float y = centerY + i * mItemHeight - mScrollPos;
            Paint paint = Math.abs(y - centerY) < half ? mCenterPaint : mOuterPaint;
            canvas.drawText(mItems.get(i), centerX, y + textOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mItems.isEmpty()) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mDownY = mLastY = event.getY();
                mDragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    mScrollPos = Math.max(0, Math.min(maxScroll(), (int) (mScrollPos - (event.getY() - mLastY))));
                    invalidate();
                }
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocity = mVelocityTracker.getYVelocity();
                    if (Math.abs(velocity) > mMinFlingVelocity) {
                        mScroller.fling(0, mScrollPos, 0, (int) -velocity, 0, 0, 0, maxScroll());
                        // Land the fling on an item.
                        int target = clampIndex(Math.round(mScroller.getFinalY() / (float) mItemHeight)) * mItemHeight;
                        mScroller.setFinalY(target);
                    } else {
                        scrollToIndex(Math.round(mScrollPos / (float) mItemHeight));
                    }
                } else {
                    // A tap above or below the center moves that item to the center.
                    int rowsFromCenter = Math.round((event.getY() - getHeight() / 2f) / mItemHeight);
                    scrollToIndex(Math.round(mScrollPos / (float) mItemHeight) + rowsFromCenter);
                }
                recycleTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                scrollToIndex(Math.round(mScrollPos / (float) mItemHeight));
                recycleTracker();
                break;
            default:
                break;
        }
        return true;
    }

    private void recycleTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private void scrollToIndex(int index) {
        int target = clampIndex(index) * mItemHeight;
        mScroller.startScroll(0, mScrollPos, 0, target - mScrollPos, 250);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mScrollPos = mScroller.getCurrY();
            invalidate();
        }
    }
}
