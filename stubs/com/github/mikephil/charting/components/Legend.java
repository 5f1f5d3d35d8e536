// Stand-in for MPAndroidChart's Legend: whether the chart draws its color key.
package com.github.mikephil.charting.components;

public class Legend {

    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
