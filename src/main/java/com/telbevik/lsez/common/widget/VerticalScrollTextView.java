package com.telbevik.lsez.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * One-line text that scrolls up through a list of messages: each message stays for the still time,
 * then the next one slides in from below over the animation time.
 */
public class VerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private float mTextSize = 14;
    private int mPadding = 0;
    private int mTextColor = Color.BLACK;
    /**
     * Longest message shown, in characters; longer ones end with an ellipsis. 0 means no limit.
     */
    private int mMaxLength = 0;
    private long mStillTime = 3000;
    private long mAnimTime = 500;

    private final List<String> mTextList = new ArrayList<>();
    private int mCurrentIndex = -1;
    private boolean mScrolling;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Posts itself again after still plus animation time, so each message stays for the full still
     * time once its slide ends: 3000 + 500 = 3500 ms between switches.
     */
    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            showNextText();
            // Reads both times on every run, so new values apply from the next switch on.
            mHandler.postDelayed(this, mStillTime + mAnimTime);
        }
    };

    public VerticalScrollTextView(Context context) {
        this(context, null);
    }

    public VerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The factory builds the two lines the switcher alternates between, using the look set at
        // that moment.
        setFactory(this);
        // Installs the default slide animations, so a view built from code scrolls without calling
        // setAnimTime.
        setAnimTime(mAnimTime);
    }

    /**
     * Look of the lines: text size in sp, padding in px, text colour, and the longest message in
     * characters (0 for no limit). Lines made earlier take the new look too.
     */
    public void setText(float textSize, int padding, int textColor, int maxLength) {
        mTextSize = textSize;
        mPadding = padding;
        mTextColor = textColor;
        mMaxLength = maxLength;
        for (int i = 0; i < getChildCount(); i++) {
            styleLine((TextView) getChildAt(i));
        }
    }

    public void setTextStillTime(long time) {
        mStillTime = time;
    }

    public void setAnimTime(long animDuration) {
        mAnimTime = animDuration;
        // Relative to the line's own height: in moves from one height below (1) up to its place
        // (0), and out moves from its place up one height (-1).
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animDuration);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * Replaces the messages and shows the first one at once.
     */
    public void setTextList(List<String> texts) {
        mTextList.clear();
        if (texts != null) {
            mTextList.addAll(texts);
        }
        mCurrentIndex = -1;
        if (mTextList.isEmpty()) {
            // setCurrentText swaps without animation; only showNextText animates, through setText.
            setCurrentText("");
        } else {
            mCurrentIndex = 0;
            setCurrentText(clip(mTextList.get(0)));
        }
    }

    public void startAutoScroll() {
        // Removing first keeps a repeated start from queuing a second task, which would switch
        // twice as often.
        mHandler.removeCallbacks(mScrollTask);
        mScrolling = true;
        // The first message is already on screen without a slide, so the first switch waits only
        // the still time.
        mHandler.postDelayed(mScrollTask, mStillTime);
    }

    public void stopAutoScroll() {
        mScrolling = false;
        mHandler.removeCallbacks(mScrollTask);
    }

    private void showNextText() {
        // One message has nothing to scroll to.
        if (mTextList.size() < 2) {
            return;
        }
        // Wraps to the first message after the last. setTextList resets the index, so it stays
        // inside a shorter list.
        mCurrentIndex = (mCurrentIndex + 1) % mTextList.size();
        setText(clip(mTextList.get(mCurrentIndex)));
    }

    private String clip(String text) {
        if (text == null) {
            return "";
        }
        if (mMaxLength > 0 && text.length() > mMaxLength) {
            // The ellipsis comes on top of the limit, so a clipped message has mMaxLength + 1
            // characters: with 10, "abcdefghijkl" becomes "abcdefghij…".
            return text.substring(0, mMaxLength) + "…";
        }
        return text;
    }

    @Override
    public View makeView() {
        TextView line = new TextView(getContext());
        line.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        line.setMaxLines(1);
        // Also cuts at the line's width, whatever mMaxLength is.
        line.setEllipsize(TextUtils.TruncateAt.END);
        styleLine(line);
        return line;
    }

    private void styleLine(TextView line) {
        line.setPadding(mPadding, mPadding, mPadding, mPadding);
        line.setTextColor(mTextColor);
        line.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only if scrolling was on before detaching. The first switch waits the full
        // still time.
        if (mScrolling) {
            mHandler.removeCallbacks(mScrollTask);
            mHandler.postDelayed(mScrollTask, mStillTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Keeps mScrolling, so scrolling goes on when the view comes back.
        mHandler.removeCallbacks(mScrollTask);
        super.onDetachedFromWindow();
    }
}
