// Stand-in for ImmersionBar (com.gyf.immersionbar): the real 3.2.2 needs AndroidX at run time,
// which clashes with the support library this app uses. Colours the status bar through Window.
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class ImmersionBar {
    private final Activity mActivity;
    private boolean mFitsSystemWindows;
    private boolean mAutoDarkMode;
    private int mStatusBarColor = Color.TRANSPARENT;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        mFitsSystemWindows = fits;
        return this;
    }

    /**
     * Dark status bar icons when the bar colour is light (alpha, the darkening for systems without
     * dark icons, is not needed here).
     */
    public ImmersionBar autoStatusBarDarkModeEnable(boolean enable, float alpha) {
        mAutoDarkMode = enable;
        return this;
    }

    public ImmersionBar statusBarColor(String color) {
        mStatusBarColor = Color.parseColor(color);
        return this;
    }

    public void init() {
        // Window.setStatusBarColor needs API 21. ImmersionBar also tints the status bar on API 19,
        // but this stub does nothing for older systems.
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        mActivity.getWindow().setStatusBarColor(mStatusBarColor);
        View decor = mActivity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        boolean light = mAutoDarkMode && luminance(mStatusBarColor) > 0.5f;
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
        ViewGroup content = mActivity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(mFitsSystemWindows);
        }
    }

    private static float luminance(int color) {
        return (0.299f * Color.red(color) + 0.587f * Color.green(color) + 0.114f * Color.blue(color)) / 255f;
    }
}
