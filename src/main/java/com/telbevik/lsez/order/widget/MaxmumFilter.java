package com.telbevik.lsez.order.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Rejects an edit when the resulting number leaves the range between min and max, in either order.
 */
public class MaxmumFilter implements InputFilter {
    private double min;
    private double max;
    private OnEditFilterListener onEditFilterListener;

    public MaxmumFilter(double min, double max,OnEditFilterListener onEditFilterListener) {
        this.min = min;
        this.max = max;
        this.onEditFilterListener = onEditFilterListener;
    }

    /**@param source     新输入的字符串
     * @param start      新输入的字符串起始下标
     * @param end        新输入的字符串终点下标
     * @param dest       输入之前文本框内容
     * @param dstart     原内容起始坐标
     * @param dend       原内容终点坐标
     * @return           null 表示接受输入，"" 表示拒绝输入
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Builds the text as it will be after the edit: the old text with the replaced range
            // swapped for the new text.
            String result = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length()).toString();
            float input  = Float.parseFloat(result);

            if (isInRange(min, max, input)) {
                return null;
            }
            if(onEditFilterListener != null){
                onEditFilterListener.outRange();
            }

        } catch (NumberFormatException nfe) {}
        return "";
    }

    private boolean isInRange(double bound, double otherBound, double value) {
        // Bounds may be passed in either order, so (10, 1) and (1, 10) accept the same values.
        return otherBound > bound ? value >= bound && value <= otherBound : value >= otherBound && value <= bound;
    }

    public interface OnEditFilterListener{
        void outRange();
    }

}
