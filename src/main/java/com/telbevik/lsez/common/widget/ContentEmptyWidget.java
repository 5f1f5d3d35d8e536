/*
 * Shows a fixed empty-content placeholder: an image above a text line, each customizable only
 * through XML attributes read when the view initializes. It takes no data, so binding it to list
 * content changes nothing on screen.
 */
package com.telbevik.lsez.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.widget.base.ListItemBaseView;
import com.telbevik.lsez.databinding.WidgetContentEmptyBinding;

public class ContentEmptyWidget extends ListItemBaseView<Object, WidgetContentEmptyBinding> {

    public ContentEmptyWidget(Context context) {
        super(context);
    }

    public ContentEmptyWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentEmptyWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each of the four attributes is applied only when hasValue reports it, so any attribute left
     * out of the XML keeps whatever the layout already sets; with null attrs nothing is read at
     * all.
     */
    @Override
    protected void onInit(AttributeSet attrs) {
        super.onInit(attrs);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ContentEmptyWidget);
            if (typedArray.hasValue(R.styleable.ContentEmptyWidget_cew_b_text)) {
                binding.text.setText(typedArray.getText(R.styleable.ContentEmptyWidget_cew_b_text));
            }
            if (typedArray.hasValue(R.styleable.ContentEmptyWidget_cew_c_textColor)) {
                binding.text.setTextColor(typedArray.getColor(R.styleable.ContentEmptyWidget_cew_c_textColor, 0xff999999));
            }
            if (typedArray.hasValue(R.styleable.ContentEmptyWidget_cew_d_textSize)) {
                // getDimensionPixelSize has already turned the value into pixels, so the size is
                // passed as COMPLEX_UNIT_PX; passing it as SP would scale it a second time, e.g.
                // 14sp at density 2 would become 28px and then 56px.
                binding.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimensionPixelSize(R.styleable.ContentEmptyWidget_cew_d_textSize, 14));
            }
            if (typedArray.hasValue(R.styleable.ContentEmptyWidget_cew_a_picture)) {
                binding.pic.setImageResource(typedArray.getResourceId(R.styleable.ContentEmptyWidget_cew_a_picture, 0));
            }
            // The TypedArray is a shared resource that must be recycled once all reads are done
            // and never read afterwards.
            typedArray.recycle();
        }
    }

    @Override
    protected int getInflateResId() {
        return R.layout.widget_content_empty;
    }

    /**
     * Left empty on purpose by the data flow: content comes only from the attributes above, so any
     * bound object is ignored.
     */
    @Override
    protected void updateView(Object data) {

    }
}
