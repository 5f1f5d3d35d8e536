/*
 * An edit text that shows a clear icon in its right compound-drawable slot while it has focus and
 * holds text, and empties itself when that icon is tapped. Focus changes and a text watcher both
 * drive the icon through setClearIconVisible, and they share the hasFoucs flag. The same watcher
 * passes each change to show. When the public showType flag is set, show rewrites the text with
 * separators chosen by the mode flags: phone number, amount or ID card number. A horizontal shake
 * animation is also offered.
 */
package com.telbevik.lsez.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import com.telbevik.lsez.R;

/**
 * 带清除按钮的输入框
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener {

    /**
     * The clear icon, kept here even while it is removed from the right slot so it can be put
     * back.
     */
    private Drawable mClearDrawable;
    /**
     * Mirrors the latest focus state; the text watcher only shows the icon while this is true.
     */
    private boolean hasFoucs;

    /**
     * Re-entry guard for show: it is set before show calls setText and consumed by the nested text
     * change that setText causes.
     */
    private boolean isRun = false;
    public boolean showType;//是否启用格式化显示
    /**
     * These mode flags take effect only while showType is true, and they are read again on every
     * text change.
     */
    public boolean showMobileType;
    public boolean showAmount;
    public boolean showIdentityCard;
    /**
     * Scratch buffer, rebuilt from empty on each formatting pass.
     */
    private String inputStr = "";


    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        //拿到我们的Drawable对象
        mClearDrawable = getCompoundDrawables()[2];
        // Falls back to the bundled delete icon when no right drawable was set in XML or code.
        if (mClearDrawable == null)  {
            mClearDrawable = getResources().getDrawable(R.drawable.ic_login_del);
        }
        // Bounds are required because setCompoundDrawables, unlike its intrinsic-bounds variant,
        // draws with the drawable's own bounds.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        // The view listens to its own focus; another setOnFocusChangeListener call would replace
        // this one and stop the icon updates.
        setOnFocusChangeListener(this);
        this.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (hasFoucs) {
                    setClearIconVisible(s.length() > 0);
                }
                // Runs whether or not the view is focused, so text set from code is formatted as
                // well.
                show(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {

                // The hit area runs from the left edge of the right compound padding to the inner
                // edge of the plain right padding, which covers the icon and its drawable padding.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));

                if (touchable) {
                    // Emptying the text fires the watcher, which hides the icon again.
                    this.setText("");
                }
            }
        }

        // The event still reaches the base class, so cursor placement and focus handling go on
        // after a clear.
        return super.onTouchEvent(event);
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFoucs = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }


    /**
     * Only the right slot changes; the left, top and bottom drawables are passed back unchanged.
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * 设置晃动动画
     */
    public void setShakeAnimation(){
        // Five swings within the one-second animation built by shakeAnimation.
        this.setAnimation(shakeAnimation(5));
    }


    /**
     * 晃动动画
     * @param counts 1秒钟晃动多少下
     */
    public static Animation shakeAnimation(int counts){
        // Moves from 0 to 10 pixels on the x axis; the CycleInterpolator swings it back and forth
        // counts times, so counts 5 gives five swings in 1000 ms.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }


    private void show(CharSequence sequence){
        try {
            if (!showType){
                return;
            }
            // setText below re-enters this method synchronously through the text watcher; the
            // nested call clears the flag and returns, so each edit is formatted once and not
            // recursively.
            if (isRun){
                isRun = false;
                return;
            }
            isRun = true;
            int length = 3;
            //每次都清除之前拼接的数据
            inputStr = "";
            //用‘-’分割手机号码
            String s = sequence.toString().replace("-", "");
            // Position in the stripped string up to which groups have been emitted; the characters
            // from here on are appended as the tail.
            int index = 0;
            if (showMobileType){
                //判断手机号码
                if (length < s.length()) {
                    // Phone layout is 3-4-4: "12345678901" gives "123-", then "4567-" from index
                    // 3, and the loop stops at index 7 since 7 + 4 is not below 11, leaving the
                    // tail "8901".
                    inputStr = inputStr + s.substring(0, length) + "-";
                    index = 3;
                }

                while (index + 4 < s.length()) {
                    inputStr = inputStr + s.substring(index, index + 4) + "-";
                    index += 4;
                }
            }

            if (showAmount){
                //判断金额
                s = s.toString().replace(",", "");
                while (index + 3 < s.length()) {
                    // A leading partial group takes length % 3 characters: "1234567" yields "1,",
                    // then "234,", then the tail "567"; for "123456" the remainder is 0, giving
                    // "123,456".
                    if(index ==0&&s.length()%3!=0){
                        inputStr = inputStr+ s.substring(index, index + s.length()%3) + ",";
                        index += s.length()%3;
                    }else{
                        inputStr = inputStr + s.substring(index, index + 3) + ",";
                        index += 3;
                    }
                }
            }

            if (showIdentityCard){
                //判断身份证

                length = 6;
                s = s.toString().replace(" ", "");
                // ID layout is 6, then groups of 8, then the rest: 18 characters give "123456 ",
                // one 8-character group up to index 14, then the last 4 as the tail.
                if (index + length < s.length()){
                    inputStr = inputStr + s.substring(index, index + length) + " ";
                    index += length;
                }

                while (index + 8 < s.length()) {
                    inputStr = inputStr + s.substring(index, index + 8) + " ";
                    index += 8;
                }
            }

            inputStr = inputStr + s.substring(index, s.length());

            setText(inputStr);
            // Places the cursor after the last character of the formatted text.
            this.setSelection(inputStr.length());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
