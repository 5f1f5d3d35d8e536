/*
 * Placeholder fragment that inflates fragment_discover and does nothing else. It sets up no views
 * and loads no data. Its lifecycle overrides only delegate to the superclass. Its click handler
 * only reports the tapped view to Sensors analytics.
 */
package com.telbevik.lsez.common.mainframe;

import android.os.Bundle;
import android.view.View;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DinnerGroupBuyFragment extends BaseFragment {

    /**
     * The arguments bundle is empty, and nothing reads it back.
     */
    public static DinnerGroupBuyFragment newInstance() {
        Bundle args = new Bundle();
        DinnerGroupBuyFragment fragment = new DinnerGroupBuyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    protected void initView(final Bundle savedInstanceState) {
    }

    @Override
    protected void requestData() {
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the analytics report happens here; no view id is checked or acted on.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
