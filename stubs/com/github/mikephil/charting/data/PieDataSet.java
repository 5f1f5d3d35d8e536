// Stand-in for MPAndroidChart's PieDataSet: the slices of a pie and their colors.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {

    private final List<PieEntry> mEntries;
    private final String mLabel;
    private final List<Integer> mColors = new ArrayList<>();

    public PieDataSet(List<PieEntry> entries, String label) {
        mEntries = entries != null ? entries : new ArrayList<PieEntry>();
        mLabel = label;
        // The library's default slice color until colors are set.
        mColors.add(Color.rgb(140, 234, 255));
    }

    public void setColors(List<Integer> colors) {
        mColors.clear();
        mColors.addAll(colors);
    }

    /** The color of slice index; colors repeat when there are fewer colors than slices. */
    public int getColor(int index) {
        // An empty color list gives gray here; MPAndroidChart throws.
        if (mColors.isEmpty()) {
            return Color.GRAY;
        }
        return mColors.get(index % mColors.size());
    }

    public List<PieEntry> getEntries() {
        return mEntries;
    }

    public String getLabel() {
        return mLabel;
    }
}
