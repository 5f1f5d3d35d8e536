/*
 * A NestedScrollView that takes over upward drags while its scroll offset is still below a
 * threshold, so this view scrolls before its children get the gesture. The threshold is set once
 * at construction from DisplayUtils.dpToPx with 200. The last touch y is kept between events so
 * each move's delta can be computed.
 */
package com.telbevik.lsez.chart.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.telbevik.lsez.common.utils.DisplayUtils;
import com.telbevik.lsez.common.utils.LogUtils;

public class CustomScrollView extends NestedScrollView {

    /**
     * This is the threshold compared with getScrollY(), and every constructor sets it, so the
     * initial 0 is always overwritten.
     */
    private float rollDistance = 0.0f;
    private float mLastYIntercept = 0;

    public CustomScrollView(Context context) {
        super(context);
        rollDistance = DisplayUtils.dpToPx(context,200);
    }


    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rollDistance = DisplayUtils.dpToPx(context,200);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rollDistance = DisplayUtils.dpToPx(context,200);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = false;
        final int action = ev.getAction();
        final int actionMasked = action & MotionEvent.ACTION_MASK;
        final float y = ev.getY();
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                mLastYIntercept = ev.getY();
                super.onInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // deltaY is negative when the finger moves up. Example: with rollDistance 600 and
                // scrollY 300, y going from 500 to 480 gives deltaY -20, so the event is
                // intercepted; at scrollY 650 the decision is left to super.
                final float deltaY = y - mLastYIntercept;
                LogUtils.d("homescroll","deltaY:"+deltaY);
                LogUtils.d("homescroll","rollDistance:"+rollDistance);
                LogUtils.d("homescroll","ScrollY:"+getScrollY());
                if (getScrollY() < rollDistance && deltaY < 0) {// 滑动距离小于rollDistance的时候，拦截
                    intercepted = true;
                } else {// 滑动距离大于rollDistance的时候，不拦截 需要滚滚动
                    intercepted = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                intercepted = false;
                break;
            default:
                break;
        }
        // Updated on every event, so deltaY measures only the step since the previous event, not
        // the distance since the down event.
        mLastYIntercept = y;
        LogUtils.d("homescroll","intercepted:"+intercepted);
        if (intercepted) {
            return true;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }
}
