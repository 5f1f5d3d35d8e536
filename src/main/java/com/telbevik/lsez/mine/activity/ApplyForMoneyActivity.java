/*
 * Shows the frozen balance passed in through Param and lets the user leave the page. The save
 * button and the back key both set RESULT_OK before finishing, so the caller gets the same result
 * either way.
 */
package com.telbevik.lsez.mine.activity;

import android.os.Bundle;
import android.view.View;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.databinding.ActivityApplyForMoneyBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ApplyForMoneyActivity extends BaseActivity<ApplyForMoneyActivity.Param, ActivityApplyForMoneyBinding> {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_for_money;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);


        // The amount gets a yuan sign prefix by string concatenation, so a null bal_freeze would
        // display as the text "null".
        dataBinding.money.setText("¥"+pageParams.bal_freeze);

        dataBinding.tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                setResult(RESULT_OK);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Carries the amount into the page, where initViews reads bal_freeze through pageParams.
     */
    public static class Param extends IPage.IPageParams {

        private String bal_freeze;//现金

        public Param(String  bal_freeze) {
            this.bal_freeze = bal_freeze;
        }
    }
}
