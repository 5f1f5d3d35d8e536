// Stand-in for MPAndroidChart's PieData: the data set a PieChart draws.
package com.github.mikephil.charting.data;

public class PieData {

    private final PieDataSet mDataSet;
    private boolean mDrawValues = true;

    public PieData(PieDataSet dataSet) {
        mDataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return mDataSet;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean isDrawValues() {
        return mDrawValues;
    }

    /** Sum of all slice values. */
    public float getYValueSum() {
        float sum = 0f;
        for (PieEntry entry : mDataSet.getEntries()) {
            sum += Math.abs(entry.getValue());
        }
        return sum;
    }
}
