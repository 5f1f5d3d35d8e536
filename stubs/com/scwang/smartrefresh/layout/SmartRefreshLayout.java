// Stand-in for SmartRefreshLayout: wraps a content view; pull down to refresh, pull up (or scroll to the end) to load more.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The first child is the content. Dragging moves it down (or up) and the uncovered band shows the
 * state in text; released past the header (footer) height, the refresh (load) starts and the
 * content stays moved until finishRefresh (finishLoadMore).
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int ANIMATION_MS = 250;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore;
    /** Set once setEnableLoadMore is called; until then a load-more listener turns load-more on. */
    private boolean mManualLoadMore;
    private boolean mEnableAutoLoadMore = true;
    private boolean mEnableLoadMoreWhenContentNotFull = true;

    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;
    private String mStateText = "";

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private final int mHeaderHeight;
    private final int mFooterHeight;
    private final int mTouchSlop;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mDownY;
    private float mLastY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int mDragDirection;
    private ValueAnimator mAnimator;

    private final ViewTreeObserver.OnScrollChangedListener mScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View content = getContent();
            // Auto load-more only after the list has been scrolled down to its end.
            if (mEnableAutoLoadMore && canPullUp() && content.canScrollVertically(-1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The header and footer heights are fixed at 60dp and 50dp in this stub; the library's
        // defaults are 100dp for the header and 60dp for the footer, and both can be changed
        // there.
        mHeaderHeight = dp(60);
        mFooterHeight = dp(50);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTextPaint.setColor(Color.parseColor("#666666"));
        mTextPaint.setTextSize(dp(14));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private View getContent() {
        // Here the first child is always the content, and any other children are only stacked over
        // it; the library instead uses children that are refresh headers or footers as its header
        // and footer.
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    // ---- settings ----

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    /** No effect: this layout only moves content when refresh or load-more can start. */
    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        return this;
    }

    /** No effect: pulls are taken by touch interception, nested scrolling or not. */
    @Override
    public RefreshLayout setEnableNestedScroll(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mManualLoadMore) {
            // In this stub a null listener turns load-more off until setEnableLoadMore is called;
            // the library only turns load-more on for a non-null listener and never turns it off
            // here.
            mEnableLoadMore = listener != null;
        }
        return this;
    }

    // ---- refresh and load-more ----

    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mRefreshing || mLoading) {
            return false;
        }
        startRefresh();
        return true;
    }

    private void startRefresh() {
        mRefreshing = true;
        mStateText = "正在刷新...";
        animateOffset(mHeaderHeight);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        mLoading = true;
        mStateText = "正在加载...";
        animateOffset(-mFooterHeight);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (mRefreshing) {
            mRefreshing = false;
            mStateText = success ? "刷新完成" : "刷新失败";
            animateOffset(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (mLoading) {
            mLoading = false;
            mStateText = success ? "加载完成" : "加载失败";
            animateOffset(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        mNoMoreData = true;
        mStateText = "没有更多数据了";
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        return setNoMoreData(false);
    }

    private boolean canPullDown() {
        View content = getContent();
        return mEnableRefresh && !mRefreshing && !mLoading && content != null && !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        View content = getContent();
        if (!mEnableLoadMore || mLoading || mRefreshing || mNoMoreData || content == null
                || content.canScrollVertically(1)) {
            return false;
        }
        // Content that fits without scrolling counts as not full.
        return mEnableLoadMoreWhenContentNotFull || content.canScrollVertically(-1);
    }

    // ---- content offset ----

    private float getOffset() {
        View content = getContent();
        return content != null ? content.getTranslationY() : 0f;
    }

    private void setOffset(float offset) {
        View content = getContent();
        if (content != null) {
            content.setTranslationY(offset);
            invalidate();
        }
    }

    private void animateOffset(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(getOffset(), target);
        mAnimator.setDuration(ANIMATION_MS);
        mAnimator.addUpdateListener(animation -> setOffset((Float) animation.getAnimatedValue()));
        mAnimator.start();
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                return startDragIfPulled(ev.getY());
            default:
                break;
        }
        return false;
    }

    private boolean startDragIfPulled(float y) {
        float dy = y - mDownY;
        if (dy > mTouchSlop && canPullDown()) {
            mDragDirection = 1;
        } else if (dy < -mTouchSlop && canPullUp()) {
            mDragDirection = -1;
        } else {
            return false;
        }
        mLastY = y;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mDragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0) {
                    startDragIfPulled(ev.getY());
                    return true;
                }
                // Half the finger's movement, bounded to twice the header or footer height.
                float offset = getOffset() + (ev.getY() - mLastY) / 2f;
                mLastY = ev.getY();
                if (mDragDirection > 0) {
                    offset = Math.max(0f, Math.min(offset, mHeaderHeight * 2f));
                    mStateText = offset >= mHeaderHeight ? "释放立即刷新" : "下拉可以刷新";
                } else {
                    offset = Math.min(0f, Math.max(offset, -mFooterHeight * 2f));
                    mStateText = offset <= -mFooterHeight ? "释放立即加载" : "上拉加载更多";
                }
                setOffset(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float end = getOffset();
                int direction = mDragDirection;
                mDragDirection = 0;
                if (direction > 0 && end >= mHeaderHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh();
                } else if (direction < 0 && end <= -mFooterHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startLoadMore();
                } else if (direction != 0) {
                    animateOffset(0);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float offset = getOffset();
        if (offset == 0f) {
            return;
        }
        float textY = -(mTextPaint.ascent() + mTextPaint.descent()) / 2f;
        float centerY = offset > 0 ? offset / 2f : getHeight() + offset / 2f;
        canvas.drawText(mStateText, getWidth() / 2f, centerY + textY, mTextPaint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    // ---- layout: children stacked like a FrameLayout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        maxWidth += getPaddingLeft() + getPaddingRight();
        maxHeight += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(maxWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(maxHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
