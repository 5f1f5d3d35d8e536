/*
 * Shows the outcome of an income account registration and, after a rejection, restarts it through
 * administrator phone verification. PageParams decides between two fixed looks, under review and
 * rejected, with the server's reason or a default text. Resubmitting fetches the administrator
 * phone and opens identity verification for a result under REQUEST_CODE. A RESULT_OK from there is
 * passed on with RESULT_OK, and this page closes.
 */
package com.telbevik.lsez.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.databinding.ActivityCheckMessageBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * State of the income account registration: under review, or rejected with the server's reason.
 * A rejected merchant submits again through the administrator's phone verification, as on
 * {@link MineIncomeNoActivity}.
 */
public class AccountResultActivity extends BaseActivity<AccountResultActivity.PageParams, ActivityCheckMessageBinding> {

    /**
     * Identifies the verification result in onActivityResult; other request codes are ignored
     * here.
     */
    private static final int REQUEST_CODE = 1000;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_message;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        dataBinding.toolbar.setOnLeftClick(v -> finish());
        // With no parameters the page treats the case as under review, so it offers resubmission
        // only when rejection is stated explicitly.
        boolean checking = pageParams == null || pageParams.isChecking();
        // A null or empty reason makes both branches fall back to their own default text.
        String reason = pageParams == null ? null : pageParams.getReason();
        if (checking) {
            dataBinding.ivStatus.setImageResource(R.drawable.cert_ic_result_checking);
            dataBinding.tvStatus.setText("资料审核中");
            // For example, checking=true with an empty reason shows the waiting message and a
            // button that only closes the page.
            dataBinding.tvReason.setText(TextUtils.isEmpty(reason) ? "您提交的资料正在审核，请耐心等待" : reason);
            dataBinding.tvSubmit.setText("我知道了");
            dataBinding.tvSubmit.setOnClickListener(v -> finish());
        } else {
            dataBinding.ivStatus.setImageResource(R.drawable.cert_ic_result_failed);
            dataBinding.tvStatus.setText("审核未通过");
            // A rejection with reason "照片模糊" shows that text; an empty reason shows the generic
            // request to fix the data.
            dataBinding.tvReason.setText(TextUtils.isEmpty(reason) ? "请修改资料后重新提交" : reason);
            dataBinding.tvSubmit.setText("重新提交");
            dataBinding.tvSubmit.setOnClickListener(v -> submitAgain());
        }
    }

    private void submitAgain() {
        // The progress dialog stays up until the request completes, because doOnComplete below is
        // what hides it.
        showProgress("加载中");
        // The request goes through NetworkObserver and is observed on the main thread, so the
        // subscriber can touch views and start pages. The subscription is registered with the base
        // activity's disposables.
        addDisposable(NetworkObserver.on(NetProvider.getInstance().creatApiService().getAdminPhone())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::hideProgress)
                .subscribe(response -> {
                    // Only ret == 1 continues; a null response or any other ret leaves the page as
                    // it is.
                    if (response != null && response.getRet() == 1) {
                        // The administrator phone from the response and the open-account type are
                        // stored on the shared identityVerification entry right before that page
                        // is started.
                        IPage.PageName.identityVerification.pageParam = new IdentityVerificationActivity.PageParams(
                                response.getData(), IdentityVerificationActivity.TYPE_OPEN_ACCOUNT);
                        // Started for a result so that a successful verification returns here, to
                        // onActivityResult.
                        appStartPageForResult(IPage.PageName.identityVerification, REQUEST_CODE);
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed verification leaves this page open for another try.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            // Passes success on to the page that started this one and closes, so the stale
            // rejected state is no longer shown.
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * checking: true while the registration is under review (state 0), false when it was rejected
     * (state 2); reason: the server's message for that state.
     */
    public static class PageParams extends IPage.IPageParams {
        /**
         * True means under review (state 0), false means rejected (state 2); the page has no look
         * for any other state.
         */
        private boolean checking;
        private String reason;

        public PageParams(boolean checking, String reason) {
            this.checking = checking;
            this.reason = reason;
        }

        public boolean isChecking() {
            return checking;
        }

        public String getReason() {
            return reason;
        }
    }
}
