package com.telbevik.lsez.common.utils.timepicker.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker of strings: the chosen item sits in the middle in large dark text, the items
 * around it get smaller and fainter. Dragging scrolls the list; on release it settles on the
 * nearest item and reports it to the listener.
 */
public class PickerView extends View {
    /**
     * Items shown at once, the chosen one in the middle.
     */
    private static final int VISIBLE_ITEMS = 5;
    private static final int DEFAULT_ITEM_HEIGHT_DP = 40;
    private static final long SETTLE_DURATION_MS = 150;
    private static final int COLOR_SELECTED = Color.parseColor("#333333");
    private static final int COLOR_NORMAL = Color.parseColor("#999999");

    private final List<String> mDataList = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTouchSlop;

    private int mSelected;
    /**
     * Scroll position in pixels; item i is in the middle when this is i * item height.
     */
    private float mOffset;
    private float mLastY;
    private float mDownY;
    private boolean mDragging;
    private ValueAnimator mAnimator;
    private onSelectListener mSelectListener;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Replaces the items; the first one becomes the chosen one.
     */
    public void setData(List<String> data) {
        stopAnimation();
        mDataList.clear();
        if (data != null) {
            mDataList.addAll(data);
        }
        mSelected = 0;
        mOffset = 0;
        invalidate();
    }

    /**
     * Chooses the item with this text without telling the listener; text not in the list changes
     * nothing.
     */
    public void setSelected(String text) {
        int index = mDataList.indexOf(text);
        if (index >= 0) {
            setSelected(index);
        }
    }

    /**
     * Chooses the item at index without telling the listener.
     */
    public void setSelected(int index) {
        if (index < 0 || index >= mDataList.size()) {
            return;
        }
        stopAnimation();
        mSelected = index;
        mOffset = index * getItemHeight();
        invalidate();
    }

    /**
     * The chosen text, or null when the list is empty.
     */
    public String getSelectedText() {
        return mDataList.isEmpty() ? null : mDataList.get(mSelected);
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    private float getItemHeight() {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (height <= 0) {
            return DEFAULT_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density;
        }
        return height / (float) VISIBLE_ITEMS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = Math.round(VISIBLE_ITEMS * DEFAULT_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density)
                + getPaddingTop() + getPaddingBottom();
        int height = resolveSize(wanted, heightMeasureSpec);
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the chosen item in the middle when the item height changes.
        mOffset = mSelected * getItemHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDataList.isEmpty()) {
            return;
        }
        float itemHeight = getItemHeight();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float maxTextSize = itemHeight * 0.55f;
        float minTextSize = itemHeight * 0.35f;
        float half = VISIBLE_ITEMS / 2f;
        int first = Math.max(0, (int) Math.floor(mOffset / itemHeight - half));
        int last = Math.min(mDataList.size() - 1, (int) Math.ceil(mOffset / itemHeight + half));
        for (int i = first; i <= last; i++) {
            float y = centerY + i * itemHeight - mOffset;
            // 0 in the middle, 1 at the edge of the view.
            float distance = Math.min(1f, Math.abs(y - centerY) / (half * itemHeight));
            float scale = 1f - distance;
            mPaint.setTextSize(minTextSize + (maxTextSize - minTextSize) * scale);
            mPaint.setColor(i == Math.round(mOffset / itemHeight) ? COLOR_SELECTED : COLOR_NORMAL);
            mPaint.setAlpha((int) (255 * (0.25f + 0.75f * scale)));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            float baseline = y - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(mDataList.get(i), centerX, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDataList.isEmpty() || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                mDownY = event.getY();
                mLastY = mDownY;
                mDragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    float itemHeight = getItemHeight();
                    mOffset -= event.getY() - mLastY;
                    // Half an item of overscroll at each end.
                    float min = -itemHeight / 2f;
                    float max = (mDataList.size() - 1) * itemHeight + itemHeight / 2f;
                    mOffset = Math.max(min, Math.min(max, mOffset));
                    invalidate();
                }
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    // A tap above or below the middle moves one item that way.
                    float centerY = getHeight() / 2f;
                    float itemHeight = getItemHeight();
                    if (Math.abs(event.getY() - centerY) > itemHeight / 2f) {
                        int step = (int) Math.signum(event.getY() - centerY);
                        settleTo(mSelected + step);
                        performClick();
                        return true;
                    }
                }
                settleTo(Math.round(mOffset / getItemHeight()));
                return true;
            case MotionEvent.ACTION_CANCEL:
                settleTo(Math.round(mOffset / getItemHeight()));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Scrolls to the item at index (clamped to the list) and reports it when there.
     */
    private void settleTo(int index) {
        final int target = Math.max(0, Math.min(mDataList.size() - 1, index));
        stopAnimation();
        mAnimator = ValueAnimator.ofFloat(mOffset, target * getItemHeight());
        mAnimator.setDuration(SETTLE_DURATION_MS);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mOffset = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCancelled) {
                    select(target);
                }
            }
        });
        mAnimator.start();
    }

    private void select(int index) {
        mSelected = index;
        mOffset = index * getItemHeight();
        invalidate();
        if (mSelectListener != null) {
            mSelectListener.onSelect(mDataList.get(index));
        }
    }

    private void stopAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    public interface onSelectListener {
        void onSelect(String text);
    }
}
