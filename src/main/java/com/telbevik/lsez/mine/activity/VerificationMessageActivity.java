/*
 * Sends a code as soon as data loads and starts a 60-second resend countdown on the code view.
 * Taps on the on-screen digit keys fill six boxes. mCode is the one buffer shared by the digit
 * keys, the delete key and showCode, and reaching CODE_LENGTH returns the code and closes the
 * page. sendCode and the countdown share mCountDown, which refuses a second send while live and is
 * disposed early when sending fails.
 */
package com.telbevik.lsez.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.utils.HideDataUtil;
import com.telbevik.lsez.common.utils.UIUtils;
import com.telbevik.lsez.databinding.ActivityVerificationMessageBinding;
import com.telbevik.lsez.mine.bean.AccountCodePara;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Sends the income account verification code to the administrator's phone and takes the 6 digits
 * from its own number pad. The full code is handed back in {@link #EXTRA_CODE} with RESULT_OK.
 */
public class VerificationMessageActivity extends BaseActivity<VerificationMessageActivity.PageParams, ActivityVerificationMessageBinding> {

    public static final String EXTRA_CODE = "code";
    private static final int CODE_LENGTH = 6;
    private static final int RESEND_SECONDS = 60;

    /**
     * Digits typed so far, never more than CODE_LENGTH; box i shows character i.
     */
    private final StringBuilder mCode = new StringBuilder();
    private TextView[] mBoxes;
    private Disposable mCountDown;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verification_message;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        dataBinding.toolbar.setOnLeftClick(v -> finish());
        dataBinding.phone.setText("验证码已发送至 " + HideDataUtil.hidePhoneNo(pageParams.getPhone()));
        // Six boxes, one per position of CODE_LENGTH, in the order showCode fills them.
        mBoxes = new TextView[]{dataBinding.one, dataBinding.two, dataBinding.three,
                dataBinding.four, dataBinding.five, dataBinding.six};
        TextView[] keys = {dataBinding.tv0, dataBinding.tv1, dataBinding.tv2, dataBinding.tv3, dataBinding.tv4,
                dataBinding.tv5, dataBinding.tv6, dataBinding.tv7, dataBinding.tv8, dataBinding.tv9};
        for (int i = 0; i < keys.length; i++) {
            // A key's index is its digit: keys[3] gives '0' + 3 = '3'. Copying it to a final local
            // gives each lambda its own digit.
            final char digit = (char) ('0' + i);
            keys[i].setOnClickListener(v -> input(digit));
        }
        dataBinding.tvDelete.setOnClickListener(v -> {
            if (mCode.length() > 0) {
                mCode.deleteCharAt(mCode.length() - 1);
                showCode();
            }
        });
        dataBinding.code.setOnClickListener(v -> sendCode());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        sendCode();
    }

    private void input(char digit) {
        if (mCode.length() >= CODE_LENGTH) {
            return;
        }
        mCode.append(digit);
        showCode();
        // The sixth digit ends the page at once, with no confirm step. The code goes back as a
        // String extra under EXTRA_CODE.
        if (mCode.length() == CODE_LENGTH) {
            Intent data = new Intent();
            data.putExtra(EXTRA_CODE, mCode.toString());
            setResult(RESULT_OK, data);
            finish();
        }
    }

    private void showCode() {
        for (int i = 0; i < mBoxes.length; i++) {
            // Positions past the typed length are cleared, so after a delete the last filled box
            // empties.
            mBoxes[i].setText(i < mCode.length() ? String.valueOf(mCode.charAt(i)) : "");
        }
    }

    /**
     * Asks the server to send the code; "重新获取" stays disabled while the countdown runs, and comes
     * back at once when sending failed.
     */
    private void sendCode() {
        // While a countdown is live, a tap on the code view sends nothing.
        if (mCountDown != null && !mCountDown.isDisposed()) {
            return;
        }
        AccountCodePara para = new AccountCodePara(String.valueOf(pageParams.getType()), pageParams.getPhone());
        // The countdown starts before the request, so the button is already disabled while the
        // answer is pending. A null answer or ret other than 1 undoes this through stopCountDown.
        startCountDown();
        addDisposable(NetworkObserver.on(NetProvider.getInstance().creatApiService().sendAccountCode(para))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response == null || response.getRet() != 1) {
                        stopCountDown();
                    }
                }));
    }

    private void startCountDown() {
        dataBinding.code.setEnabled(false);
        // Each emitted value is shown before "s后重新获取". An error and completion both go to
        // stopCountDown, which re-enables the button.
        mCountDown = UIUtils.countDown(0, 1, RESEND_SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(seconds -> dataBinding.code.setText(seconds + "s后重新获取"),
                        throwable -> stopCountDown(),
                        this::stopCountDown);
        addDisposable(mCountDown);
    }

    private void stopCountDown() {
        // mCountDown is null if no countdown was ever started. Disposing one that is already
        // disposed has no further effect.
        if (mCountDown != null) {
            mCountDown.dispose();
        }
        dataBinding.code.setEnabled(true);
        dataBinding.code.setText("重新获取验证码");
    }

    /**
     * The phone the code goes to and the code's biz_type.
     */
    public static class PageParams extends IPage.IPageParams {
        private String phone;
        private int type;

        public PageParams(String phone, int type) {
            this.phone = phone;
            this.type = type;
        }

        public String getPhone() {
            return phone;
        }

        public int getType() {
            return type;
        }
    }
}
