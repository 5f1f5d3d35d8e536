/*
 * Draws a vertical A to Z index bar and turns touches on it into letter selections. Each letter
 * gets a row of singleHeight pixels below a top padding, and onDraw highlights the row at index
 * choose with a filled circle. dispatchTouchEvent maps the touch's y to a row, updates choose, and
 * reports the letter to an OnChooseLetterChangedListener. Lifting or cancelling the touch reports
 * onNoChooseLetter, and setSelect moves the highlight without notifying the listener.
 */
package com.telbevik.lsez.mine.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.utils.DisplayUtils;

public class SlideBar extends View {
    public static String[] letters = new String[]{
            "A",
            "B",
            "C",
            "D",
            "E",
            "F",
            "G",
            "H",
            "I",
            "J",
            "K",
            "L",
            "M",
            "N",
            "O",
            "P",
            "Q",
            "R",
            "S",
            "T",
            "U",
            "V",
            "W",
            "X",
            "Y",
            "Z"
    };

    private int DEFAULT_TEXT_COLOR;
    private int DEFAULT_SELECT_TEXT_COLOR;
    private int DEFAULT_BACKGROUND_COLOR;

    private int textColor;

    private int selectTextColor;

    private int backgroundColor;

    private int textSize;

    /**
     * Index into letters of the highlighted row; -1 means none.
     */
    private int choose = -1;
    private Paint paint;
    /**
     * True only while a touch is down; the background is drawn only when this and the XML-set
     * isShowBackground are both true.
     */
    private boolean showBackground = false;
    private boolean isShowBackground = false;
    private OnChooseLetterChangedListener onChooseLetterChangedListener;
    private int space;
    private int singleHeight;
    private int padding;
    private Context context;

    public SlideBar(Context context) {
        this(context, null);
    }

    public SlideBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        DEFAULT_TEXT_COLOR = context.getResources().getColor(R.color.text_color_1CA7F7);
        DEFAULT_SELECT_TEXT_COLOR = Color.WHITE;
        DEFAULT_BACKGROUND_COLOR = context.getResources().getColor(R.color.color_d8d8d8);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlideBar);
        textColor = a.getColor(R.styleable.SlideBar_sb_d_textColor, DEFAULT_TEXT_COLOR);
        selectTextColor = a.getColor(R.styleable.SlideBar_sb_b_selectTextColor, DEFAULT_SELECT_TEXT_COLOR);
        backgroundColor = a.getColor(R.styleable.SlideBar_sb_a_backgroundColor, DEFAULT_BACKGROUND_COLOR);
        isShowBackground = a.getBoolean(R.styleable.SlideBar_sb_c_showBackground, false);
        textSize = a.getDimensionPixelSize(R.styleable.SlideBar_sb_e_textSize, DisplayUtils.dpToPx(context, 11));
        space = DisplayUtils.dpToPx(context, 4);
        padding = DisplayUtils.dpToPx(context, 5);
        initView();
    }

    private void initView() {
        paint = new Paint();
        paint.setColor(textColor);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        Rect rect = new Rect();
        paint.getTextBounds("A", 0, 1, rect);
        // Row height is the glyph height of "A" plus space above and below; for example, a 20px
        // glyph with 4dp space at density 2 (8px) gives 36px rows.
        singleHeight = rect.height() + 2 * space;
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The preferred height fits all 26 rows plus top and bottom padding: with 36px rows and
        // 10px padding that is 936 + 20 = 956px. The preferred width is 30dp.
        int height = letters.length * singleHeight + padding * 2;
        setMeasuredDimension(measureDimension(DisplayUtils.dpToPx(context, 30), widthMeasureSpec),measureDimension(height,heightMeasureSpec));
    }

    /**
     * EXACTLY takes the parent's size, AT_MOST caps the preferred size at it, and UNSPECIFIED
     * keeps the preferred size; for example, a preferred 956px under AT_MOST 800 gives 800.
     */
    public int measureDimension(int defaultSize, int measureSpec) {
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {//相当于我们设置为match_parent或者为一个具体的值
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {//相当于我们设置为wrap_content
            result = Math.min(result, specSize);
        }
        return result;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isShowBackground && showBackground) {
            canvas.drawColor(backgroundColor);
        }

        int width = getWidth();

        float selectedR = DisplayUtils.dpToPx(context, 8);

        for (int i = 0; i < letters.length; i++) {
            // paint.reset at the end of each pass clears color, size and fake bold, so they are
            // set again here for every letter.
            paint.setColor(textColor);
            paint.setAntiAlias(true);
            paint.setTextSize(textSize);
            float x = width / 2 - paint.measureText(letters[i]) / 2;
            // The baseline sits space pixels above the row's bottom; row 2 with 10px padding, 36px
            // rows and 8px space has its baseline at 10 + 72 + 36 − 8 = 110.
            float y = padding + singleHeight * i + singleHeight - space;
            float selectedX = width / 2;
            // The circle's centre is the row's vertical middle, for example 10 + 72 + 18 = 100 for
            // row 2.
            float selectedY = padding + singleHeight * i + singleHeight / 2;
            if (i == choose) {
                paint.setColor(textColor);
                canvas.drawCircle(selectedX, selectedY, selectedR, paint);
                paint.setColor(selectTextColor);
                paint.setFakeBoldText(true);
            }
            canvas.drawText(letters[i], x, y, paint);
            paint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        final OnChooseLetterChangedListener listener = onChooseLetterChangedListener;
        // This is the row under the finger; with 10px padding and 36px rows, y = 100 gives 90 / 36
        // = 2, the letter "C". The int cast truncates toward zero, so a y slightly above the
        // padding also gives 0.
        final int c = (int) ((y - padding) / singleHeight);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                showBackground = true;
                // Only a change to a valid row notifies the listener, so moving within one row
                // reports its letter once.
                if (oldChoose != c && c > -1 && c < letters.length) {
                    if (listener != null) {
                        listener.onChooseLetter(letters[c]);
                    }
                    choose = c;
                    invalidate();
                }

                break;

            case MotionEvent.ACTION_MOVE:
                if (oldChoose != c && c > -1 && c < letters.length) {
                    if (listener != null) {
                        listener.onChooseLetter(letters[c]);
                    }

                    choose = c;
                    invalidate();
                }

                break;

            // ACTION_UP falls through to ACTION_CANCEL, so both hide the background and report
            // that no letter is chosen. choose keeps its value, so the circle stays on the last
            // letter.
            case MotionEvent.ACTION_UP:

            case MotionEvent.ACTION_CANCEL:
                showBackground = false;
                if (listener != null) {
                    listener.onNoChooseLetter();
                }
                invalidate();
                break;

            default:
                break;
        }

        // Consuming every event keeps the following move and up events coming to this view after
        // the down.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }


    public void setOnTouchingLetterChangedListener(
            OnChooseLetterChangedListener onChooseLetterChangedListener) {
        this.onChooseLetterChangedListener = onChooseLetterChangedListener;
    }

    public interface OnChooseLetterChangedListener {
        void onChooseLetter(String s);

        void onNoChooseLetter();
    }

    public void setSelect(String s) {
        // Only the first character counts, upper-cased, so "c" or "cat" selects row 2. s must be
        // non-empty, and characters outside A to Z give an index out of range and are ignored.
        int newChoose = s.toUpperCase().charAt(0) - 'A';
        if (newChoose > -1 && newChoose < letters.length) {
            if (choose != newChoose) {
                choose = newChoose;
                invalidate();
            }
        }
    }
}
