/*
 * Sends the administrator to VerificationMessageActivity to receive and enter a code, then routes
 * the result by type. For TYPE_OPEN_ACCOUNT, the returned code starts a new certification record
 * that goes on to LicenseAndBankInfoActivity, and only that screen's RESULT_OK closes this one
 * with RESULT_OK. For any other type, the verification result goes straight back to the caller.
 * pageParams supplies both the phone and the type.
 */
package com.telbevik.lsez.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.utils.HideDataUtil;
import com.telbevik.lsez.databinding.ActivityIdVerifyBinding;
import com.telbevik.lsez.mine.bean.certification.WholeCertificationInfo;

/**
 * Verifies the store administrator's phone before the income account is opened: the code sent to
 * the phone is entered on {@link VerificationMessageActivity}. For {@link #TYPE_OPEN_ACCOUNT} the
 * code goes with a new certification record to {@link LicenseAndBankInfoActivity}; RESULT_OK comes
 * back once the whole form is finished.
 */
public class IdentityVerificationActivity extends BaseActivity<IdentityVerificationActivity.PageParams, ActivityIdVerifyBinding> {

    /**
     * 开通收款账户
     */
    public static final int TYPE_OPEN_ACCOUNT = 3;

    /**
     * Request codes that tell the two child screens' results apart in onActivityResult.
     */
    private static final int REQUEST_CODE_VERIFY = 3001;
    private static final int REQUEST_CODE_ACCOUNT = 3002;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_id_verify;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        dataBinding.toolbar.setOnLeftClick(v -> finish());
        // The phone is shown masked. Without a phone, the send button only shows a toast.
        String phone = pageParams == null ? null : pageParams.getPhone();
        dataBinding.tvPhone.setText(HideDataUtil.hidePhoneNo(phone));
        dataBinding.tvSendCode.setOnClickListener(v -> {
            if (TextUtils.isEmpty(phone)) {
                showToast("未获取到管理员手机号");
                return;
            }
            Intent intent = new Intent(this, VerificationMessageActivity.class);
            // The type travels with the phone, so the child screen requests the code for the same
            // purpose.
            intent.putExtra(KEY_PAGE_PARAMS, new VerificationMessageActivity.PageParams(phone, pageParams.getType()));
            startActivityForResult(intent, REQUEST_CODE_VERIFY);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen leaves this one open, so the user can try again.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_VERIFY && data != null) {
            String code = data.getStringExtra(VerificationMessageActivity.EXTRA_CODE);
            if (pageParams.getType() == TYPE_OPEN_ACCOUNT) {
                WholeCertificationInfo info = new WholeCertificationInfo()
                        .setEditType(WholeCertificationInfo.CertificationEditType.add)
                        .setAuthCode(code);
                Intent intent = new Intent(this, LicenseAndBankInfoActivity.class);
                intent.putExtra(KEY_PAGE_PARAMS, new LicenseAndBankInfoActivity.PageParams(info));
                startActivityForResult(intent, REQUEST_CODE_ACCOUNT);
            } else {
                // The child's intent is passed back unchanged, so the caller reads the code under
                // the same EXTRA_CODE key.
                setResult(RESULT_OK, data);
                finish();
            }
        } else if (requestCode == REQUEST_CODE_ACCOUNT) {
            // Reached only after the account form returns RESULT_OK.
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * The phone the code is sent to and the verification type (the code's biz_type).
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
