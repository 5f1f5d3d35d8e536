/*
 * Leads the user from the income page to identity verification: tapping the save button fetches
 * the admin phone, logs a click and opens verification with that phone and the value 3, waiting
 * for a result. When that page returns RESULT_OK under REQUEST_CODE, this activity passes
 * RESULT_OK to its own caller and closes. The analysis methods supply a fixed parameter and page
 * URL.
 */
package com.telbevik.lsez.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.annotation.IwUi;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.widget.CommonTitleView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 我的收入
 */
public class MineIncomeNoActivity extends BaseActivity {

    /**
     * Ties the verification result back to onActivityResult; the check there compares against this
     * value.
     */
    public static final int REQUEST_CODE = 1000;

    @IwUi(R.id.toolbar)
    CommonTitleView toolbar;
    @IwUi(R.id.tvSave)
    Button tvSave;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_income_no;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        toolbar.setOnLeftClick(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                getPhone();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void getPhone() {
        showProgress("加载中");
        NetworkObserver.on(NetProvider.getInstance().creatApiService().getAdminPhone())
                .observeOn(AndroidSchedulers.mainThread())  //转换执行线程到主线程
                .doOnComplete(this::hideProgress)
                .subscribe(response -> {
                    // A null response or any ret other than 1 does nothing more; the progress is
                    // hidden on completion either way.
                    if (response != null && response.getRet() == 1) {
                        uploadClick("n.448.1569.0", "");
                        // The page param is a static field on the page enum, so it is set just
                        // before appStartPageForResult starts the page.
                        IPage.PageName.identityVerification.pageParam = new IdentityVerificationActivity.PageParams(response.getData(), 3);
                        appStartPageForResult(IPage.PageName.identityVerification, REQUEST_CODE);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other code or result, such as leaving verification without finishing, keeps this
        // page open.
        if (requestCode == REQUEST_CODE && RESULT_OK == resultCode) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public String getAnalysisParam() {
        return "{status:-1}";
    }

    @Override
    public String getAnalysisUrl() {
        return "http://online.analytics.example/mjt/wdsr_pageId=448";
    }
}
