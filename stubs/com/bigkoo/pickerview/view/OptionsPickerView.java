// Stand-in for Android-PickerView's OptionsPickerView: one or two linked option wheels.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * The second wheel shows the list that belongs to the item chosen on the first.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private List<T> mOptions1;
    private List<List<T>> mOptions2;
    private NumberPicker mWheel1;
    private NumberPicker mWheel2;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        mOptions1 = options1Items;
        mOptions2 = options2Items;
        if (mWheel1 == null) {
            mWheel1 = addWheel();
            mWheel1.setOnValueChangedListener((picker, oldVal, newVal) -> updateWheel2());
        }
        setWheelItems(mWheel1, texts(mOptions1), 0, mOptions.cyclic1);
        if (mOptions2 != null && mWheel2 == null) {
            mWheel2 = addWheel();
        }
        if (mWheel2 != null) {
            mWheel2.setVisibility(mOptions2 != null ? View.VISIBLE : View.GONE);
            updateWheel2();
        }
    }

    private void updateWheel2() {
        if (mWheel2 == null || mOptions2 == null) {
            return;
        }
        int index1 = mWheel1.getValue();
        List<T> items = index1 < mOptions2.size() ? mOptions2.get(index1) : null;
        // Without restoring, the second wheel keeps its position (within the new list).
        int keep = mOptions.restoreItem ? 0 : mWheel2.getValue();
        setWheelItems(mWheel2, texts(items), keep, mOptions.cyclic2);
    }

    private static String[] texts(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            if (item instanceof IPickerViewData) {
                texts[i] = ((IPickerViewData) item).getPickerViewText();
            } else {
                texts[i] = String.valueOf(item);
            }
        }
        return texts;
    }

    @Override
    protected void onSubmit(View v) {
        if (mOptions.optionsSelectListener == null || mOptions1 == null || mOptions1.isEmpty()) {
            return;
        }
        int index2 = mWheel2 != null && mOptions2 != null ? mWheel2.getValue() : 0;
        // This stub always passes 0 as the third index because it has no third wheel, whereas the
        // library passes that wheel's position.
        mOptions.optionsSelectListener.onOptionsSelect(mWheel1.getValue(), index2, 0, v);
    }
}
