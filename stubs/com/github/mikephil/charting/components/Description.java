// Stand-in for MPAndroidChart's Description: the text drawn in a chart's bottom right corner.
package com.github.mikephil.charting.components;

public class Description {

    private String mText = "Description Label";

    public void setText(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }
}
