// Stand-in for the Sensors Analytics SDK (com.sensorsdata.analytics.android.sdk): the calls click handlers and
// fragment lifecycle methods make so clicks and page views are tracked. Each becomes an APP_CLICK or
// APP_VIEW_SCREEN event of SensorsDataAPI, which logs it (there is no data server here).
package com.sensorsdata.analytics.android.sdk;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;

public class SensorsDataAutoTrackHelper {

    public static void trackViewOnClick(View view) {
        click(describe(view));
    }

    public static void trackListView(AdapterView<?> adapterView, View view, int position) {
        click(describe(adapterView) + " item " + position);
    }

    public static void trackRadioGroup(RadioGroup group, int checkedId) {
        click(describe(group) + " checked " + checkedId);
    }

    public static void trackTabLayoutSelected(Object listener, Object tab) {
        click("tab " + tab + " of " + listener.getClass().getName());
    }

    public static void trackTabHost(String tabName) {
        click("tab " + tabName);
    }

    public static void trackFragmentResume(Object fragment) {
        screen(fragment);
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
        if (!hidden) {
            screen(fragment);
        }
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
        if (isVisibleToUser) {
            screen(fragment);
        }
    }

    /**
     * Only marks where a fragment's views start; no event of its own.
     */
    public static void onFragmentViewCreated(Object fragment, View rootView, Bundle savedInstanceState) {
    }

    private static void click(String detail) {
        SensorsDataAPI.sharedInstance().trackAutoEvent(SensorsDataAPI.AutoTrackEventType.APP_CLICK, detail);
    }

    private static void screen(Object fragment) {
        SensorsDataAPI.sharedInstance().trackAutoEvent(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN,
                fragment.getClass().getName());
    }

    private static String describe(View view) {
        return view == null ? "null" : view.getClass().getName() + "#" + view.getId();
    }
}
