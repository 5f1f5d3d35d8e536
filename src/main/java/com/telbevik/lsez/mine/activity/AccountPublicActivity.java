/*
 * Lets the user fill in or change a bank collection account held in a WholeCertificationInfo that
 * arrives through Param. The account covers the card and union line numbers, the account and legal
 * person details, the opening city, the bank, the branch, a WeChat code and three photos. onCreate
 * picks add, reEdit or modify mode, then showInfo copies the model into the views and watchEdit
 * wires text, picker and photo events back into the same model. onModify re-checks completeness
 * after changes to decide whether the commit button looks clickable. Photo results come back as
 * FileUploadEvent posts handled by onFileUpload, and back or commit leaves the page either through
 * setResult or through the view model's save result.
 */
package com.telbevik.lsez.mine.activity;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.config.Constants;
import com.telbevik.lsez.common.listener.OnModifyListener;
import com.telbevik.lsez.common.utils.GetJsonDataUtil;
import com.telbevik.lsez.common.utils.GlideUtils;
import com.telbevik.lsez.common.utils.GsonUtils;
import com.telbevik.lsez.common.utils.KeyboardUtils;
import com.telbevik.lsez.common.utils.SinglePickerUtils;
import com.telbevik.lsez.common.utils.SizeUtil;
import com.telbevik.lsez.common.utils.StringUtils;
import com.telbevik.lsez.common.utils.TwoPickerUtils;
import com.telbevik.lsez.common.utils.UIUtils;
import com.telbevik.lsez.common.utils.ViewDataUtils;
import com.telbevik.lsez.common.widget.TakePhotoPopupWindow;
import com.telbevik.lsez.databinding.ActivityPublicAccountBinding;
import com.telbevik.lsez.mine.bean.BankBean;
import com.telbevik.lsez.mine.bean.PhotoConfigBean;
import com.telbevik.lsez.mine.bean.ProvinceBeanAll;
import com.telbevik.lsez.mine.bean.certification.PhotoInfo;
import com.telbevik.lsez.mine.bean.certification.WholeCertificationInfo;
import com.telbevik.lsez.mine.event.FileUploadEvent;
import com.telbevik.lsez.mine.vm.AccountViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public class AccountPublicActivity extends BaseActivity<AccountPublicActivity.Param, ActivityPublicAccountBinding> implements OnModifyListener {

    private static final String TAG = AccountPersonalActivity.class.getSimpleName();
    private AccountViewModel mVm;
    /**
     * The single model every view writes into; set from Param in onCreate and replaced by the copy
     * returned from the business license page in onActivityResult.
     */
    private WholeCertificationInfo mCertificationInfo;
    /**
     * Slot holders for the photos of type "01", "02" and "05" (shown in ivFront, ivBack and
     * ivLicense); filled by showInfo or onFileUpload and read by the preview clicks, doCommit and
     * goBack.
     */
    private PhotoInfo photoInfoA = new PhotoInfo();
    private PhotoInfo photoInfoB = new PhotoInfo();
    private PhotoInfo photoInfoC = new PhotoInfo();
    /**
     * Upload configs for the three photo slots; each take method replaces its config, and that
     * config's listener fills it and posts it in a FileUploadEvent.
     */
    private PhotoConfigBean mFrontPhotoConfig;
    private PhotoConfigBean mBackPhotoConfig;
    private PhotoConfigBean mLicensePhotoConfig;
    /**
     * Only the most recently opened popup is kept, so onActivityResult forwards camera or gallery
     * results to that one alone.
     */
    private TakePhotoPopupWindow mTakePhotoPopupWindow;

    /**
     * Request code for the business license page; a result on it is handled in onActivityResult.
     */
    public static final int REQUEST_CODE = 1000;
    /**
     * Result code sent back by goBack and expected from the business license page when it returns
     * an edited model instead of finishing the flow.
     */
    public static final int RESULT_CODE = 1001;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_public_account;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Toolbar back runs goBack, so the edited model is returned to the caller rather than
        // discarded.
        dataBinding.toolbar.setOnLeftClick(v -> {
            AccountPublicActivity.this.goBack();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Both pickers are handled by this activity's onClick, which switches on the view id.
        dataBinding.tvPleaseChooseArea.setOnClickListener(this);
        dataBinding.tvPleaseChooseBank.setOnClickListener(this);

        // Both parses run off the main thread; the area and bank pickers in onClick read the lists
        // they fill.
        new Thread(() -> {
            initJsonData();
            initBankJsonData();
        }).start();

        // Observers are attached before the mode is chosen, so a save in modify mode is seen by
        // observeData.
        mVm = obtainViewModel(this, AccountViewModel.class);
        observeData();

        if (pageParams != null) {
            mCertificationInfo = pageParams.info;
            if (mCertificationInfo != null) {
                mCertificationInfo.getInfo().getMerchantDetail().setOnModifyListener(this);
                mCertificationInfo.getInfo().getBankCardParam().setOnModifyListener(this);
                // The bank card's account type is set to "02" on every entry to this page, before
                // any mode-specific setup.
                mCertificationInfo.getInfo().getBankCardParam().setAccountType("02");
            }
        }
        // add and reEdit make the form editable; modify keeps the fields read-only and recolours
        // the bank account label. reEdit and modify share doEdit.
        if (mCertificationInfo.getEditType() == WholeCertificationInfo.CertificationEditType.add) {
            dataBinding.setIsEditable(true);
            doAdd();
        } else if (mCertificationInfo.getEditType() == WholeCertificationInfo.CertificationEditType.reEdit) {
            dataBinding.setIsEditable(true);
            doEdit();
        } else if (mCertificationInfo.getEditType() == WholeCertificationInfo.CertificationEditType.modify) {
            int color = ContextCompat.getColor(this, R.color.text_color_1CA7F7);
            dataBinding.tvLabelBankAccount.setTextColor(color);
            dataBinding.setIsEditable(false);
            doEdit();
        }
    }

    /**
     * Used for add mode: sets the principal cert type, fills and wires the form, then enables the
     * commit button only when verifyIntegrity reports the model complete for an official license.
     */
    private void doAdd() {
        dataBinding.toolbar.setTitle("填写收款账户");
        if (mCertificationInfo == null) {
            Log.e(TAG, "doEdit: WholeCertificationInfo is null");
            return;
        }
        mCertificationInfo.getInfo().getMerchantDetail().setPrincipalCertType("01");
        showInfo();
        watchEdit();
        boolean res = mVm.verifyIntegrity(mCertificationInfo, Constants.LicenseType.official);
        UIUtils.setButtonClickableStyle(this, dataBinding.tvCommit, res, -1, -1);
    }

    /**
     * Used for reEdit and modify: fills and wires the form like doAdd, but enables the commit
     * button unconditionally, since the data was already complete once.
     */
    private void doEdit() {
        dataBinding.toolbar.setTitle("修改收款账户");
        if (mCertificationInfo == null) {
            Log.e(TAG, "doEdit: WholeCertificationInfo is null");
            return;
        }
        showInfo();
        watchEdit();
        UIUtils.setButtonClickableStyle(this, dataBinding.tvCommit, true, -1, -1);
    }

    /**
     * Copies the model into the views. It runs before watchEdit attaches the number watchers, so
     * these setText calls do not re-enter the watchers.
     */
    private void showInfo() {
        /** 企业法人参数domain---账户名称 **/
        dataBinding.etAccountName.setText(mCertificationInfo.getInfo().getBankCardParam().getBankCertName());

        /**
         * 银行卡号：连续4个数字加空格
         */
        String bankNo = mCertificationInfo.getInfo().getBankCardParam().getBankCardNo();
        // Groups the stored card number in fours for display, e.g. "12345678" becomes "1234 5678 "
        // in the loop and "1234 5678" after the trailing space is cut; numbers shorter than four
        // characters or empty go through StringUtils.getFormatAccount instead.
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(bankNo) && bankNo.length() >= 4) {
            for (int i = 0; i < bankNo.length(); i++) {
                builder.append(bankNo.charAt(i));
                if ((i + 1) % 4 == 0) {
                    builder.append(" ");
                }
            }
            if (builder.toString().endsWith(" ")) {
                builder = new StringBuilder(builder.substring(0, builder.length() - 1));
            }
            dataBinding.etBankAccount.setText(builder);
        } else {
            dataBinding.etBankAccount.setText(StringUtils.getFormatAccount(bankNo));
        }

        /** 企业法人参数domain---银行联行号 **/
        dataBinding.etUnionAccount.setText(StringUtils.getFormatAccount(mCertificationInfo.getInfo().getBankCardParam().getContactLine()));
        /** 企业法人参数domain---法人姓名 **/
        dataBinding.etBossName.setText(mCertificationInfo.getInfo().getMerchantDetail().getPrincipalPerson());
        /** 企业法人参数domain---法人身份证号 **/
        dataBinding.etId.setText(mCertificationInfo.getInfo().getMerchantDetail().getPrincipalCertNo());
        /** 企业法人参数domain---法人手机号 **/
        dataBinding.etPhone.setText(mCertificationInfo.getInfo().getMerchantDetail().getPrincipalMobile());
        /** 开户城市 **/
        String bankProvince = mCertificationInfo.getWithdraw_bank_card_info().getBank_province();
        String bankCity = mCertificationInfo.getWithdraw_bank_card_info().getBank_city();
        // The city text is shown only when both province and city are present, joined without a
        // separator, the same way the area picker writes it.
        if (!TextUtils.isEmpty(bankProvince) && !TextUtils.isEmpty(bankCity)) {
            dataBinding.tvPleaseChooseArea.setText(bankProvince + bankCity);
        }
        /** 开户银行**/
        String bank_type = mCertificationInfo.getWithdraw_bank_card_info().getBank_type();
        if (!TextUtils.isEmpty(bank_type)) {
            dataBinding.tvPleaseChooseBank.setText(bank_type);
        }
        /** 支行名称 **/
        String branch_bank_name = mCertificationInfo.getWithdraw_bank_card_info().getBranch_bank_name();
        if (!TextUtils.isEmpty(branch_bank_name)) {
            dataBinding.etBankName.setText(branch_bank_name);
        }
        if (!TextUtils.isEmpty(mCertificationInfo.getInfo().getWx_code())) {
            dataBinding.etWxCode.setText(mCertificationInfo.getInfo().getWx_code());
        }
        /** 根据类型，获取图片路径**/
        PhotoInfo frontPhoto = mVm.getImgPath(mCertificationInfo.getPhoto_list(), "01");
        PhotoInfo backPhoto = mVm.getImgPath(mCertificationInfo.getPhoto_list(), "02");
        PhotoInfo licensePhoto = mVm.getImgPath(mCertificationInfo.getPhoto_list(), "05");

        if (frontPhoto != null) {
            dataBinding.ivFront.setVisibility(View.VISIBLE);
            dataBinding.tvUploadFront.setVisibility(View.GONE);
            GlideUtils.getInstance().gildeOptions(this, dataBinding.ivFront, frontPhoto.getSaved_file_path());
            /** 保存图片id**/
            photoInfoA.setSaved_file_id(frontPhoto.getSaved_file_id());
            photoInfoA.setPhoto(frontPhoto.getPhoto());
            photoInfoA.setPhotoType("01");
            photoInfoA.setSaved_file_path(frontPhoto.getSaved_file_path());
            mCertificationInfo.getInfo().getMerchantDetail().setCertPhotoA(frontPhoto.getPhoto());
        } else {
            dataBinding.ivFront.setVisibility(View.GONE);
            dataBinding.tvUploadFront.setVisibility(View.VISIBLE);
        }

        if (backPhoto != null) {
            dataBinding.ivBack.setVisibility(View.VISIBLE);
            dataBinding.tvUploadBack.setVisibility(View.GONE);
            GlideUtils.getInstance().gildeOptions(this, dataBinding.ivBack, backPhoto.getSaved_file_path());
            /** 保存图片id**/
            photoInfoB.setSaved_file_id(backPhoto.getSaved_file_id());
            photoInfoB.setPhoto(backPhoto.getPhoto());
            photoInfoB.setPhotoType("02");
            photoInfoB.setSaved_file_path(backPhoto.getSaved_file_path());
            mCertificationInfo.getInfo().getMerchantDetail().setCertPhotoB(backPhoto.getPhoto());
        } else {
            dataBinding.ivBack.setVisibility(View.GONE);
            dataBinding.tvUploadBack.setVisibility(View.VISIBLE);
        }

        if (licensePhoto != null) {
            dataBinding.ivLicense.setVisibility(View.VISIBLE);
            dataBinding.tvAddLicense.setVisibility(View.GONE);
            GlideUtils.getInstance().gildeOptions(this, dataBinding.ivLicense, licensePhoto.getSaved_file_path());
            /** 保存图片id**/
            photoInfoC.setSaved_file_id(licensePhoto.getSaved_file_id());
            photoInfoC.setPhoto(licensePhoto.getPhoto());
            photoInfoC.setPhotoType("05");
            photoInfoC.setSaved_file_path(licensePhoto.getSaved_file_path());
            mCertificationInfo.getInfo().getMerchantDetail().setIndustryLicensePhoto(licensePhoto.getPhoto());
        } else {
            dataBinding.ivLicense.setVisibility(View.GONE);
            dataBinding.tvAddLicense.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loading toggles the progress dialog; a save result of true returns the card number with
     * RESULT_OK and finishes, while null and false are ignored.
     */
    private void observeData() {
        mVm.loading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean loading) {
                if (loading) {
                    showLoading("");
                } else {
                    hideLoading();
                }
            }
        });
        mVm.isSaveSuccess.observe(this, success -> {
            if (success == null) return;
            if (success) {
                Intent intent = new Intent();
                // The card number sent back was already stripped of spaces in doCommit before
                // updateAccount was called.
                intent.putExtra("bankCardNo", mCertificationInfo.getInfo().getBankCardParam().getBankCardNo());
                setResult(RESULT_OK, intent);
                this.finish();
            }
        });
    }

    //监听输入与点击事件
    private void watchEdit() {
        // RxTextView.textChanges emits the current text on subscribe, so each subscription
        // immediately writes the value showInfo just set back into the model; every subscription
        // is registered with addDisposable.
        addDisposable(RxTextView.textChanges(dataBinding.etBossName).subscribe(
                it -> {
                    String principalPerson = (StringUtils.emptyIfNull(it));
                    mCertificationInfo.getInfo().getMerchantDetail().setPrincipalPerson(principalPerson); //更新法人姓名
                }
        ));
        addDisposable(RxTextView.textChanges(dataBinding.etPhone).subscribe(
                it -> {
                    String principalMobile = (StringUtils.emptyIfNull(it));
                    mCertificationInfo.getInfo().getMerchantDetail().setPrincipalMobile(principalMobile); //更新法人手机号
                }
        ));
        addDisposable(RxTextView.textChanges(dataBinding.etId).subscribe(
                it -> {
                    String contractCId = (StringUtils.emptyIfNull(it));
                    // The ID number is kept in two places, the bank card parameters and the
                    // merchant detail, and both are updated on every change.
                    mCertificationInfo.getInfo().getBankCardParam().setCertNo(contractCId); //更新企业法人身份证号
                    mCertificationInfo.getInfo().getMerchantDetail().setPrincipalCertNo(contractCId);
                }
        ));
        /** -----------添加 银行开户名的监听事件-------- **/
        addDisposable(RxTextView.textChanges(dataBinding.etAccountName).subscribe(
                it -> {
                    // The account name also becomes the merchant name and the legal person, so all
                    // three stay equal to what is typed here.
                    String accountName = (StringUtils.emptyIfNull(it));
                    mCertificationInfo.getInfo().getBankCardParam().setBankCertName(accountName); //更新银行开户名
                    mCertificationInfo.getInfo().setMerchantName(accountName);//更新商户信息的名称
                    mCertificationInfo.getInfo().getMerchantDetail().setLegalPerson(accountName);
                }
        ));

        /** -----------添加 微信号的监听事件-------- **/
        addDisposable(RxTextView.textChanges(dataBinding.etWxCode).subscribe(
                it -> {
                    String wx_code = (StringUtils.emptyIfNull(it));
                    mCertificationInfo.getInfo().setWx_code(wx_code);
                }
        ));
        /** -----------添加 银行支行名称的监听事件-------- **/
        addDisposable(RxTextView.textChanges(dataBinding.etBankName).subscribe(
                it -> {
                    // The branch name lives on the withdraw bank card info, where this class
                    // registers no modify listener, so the subscription calls onModify itself to
                    // refresh the commit button.
                    String bank_name = (StringUtils.emptyIfNull(it));
                    mCertificationInfo.getWithdraw_bank_card_info().setBranch_bank_name(bank_name);
                    onModify();
                    Log.e(TAG, "watchEdit: ===========>" + bank_name);
                }
        ));
        // The two number fields use TextWatchers rather than Rx because they rewrite their own
        // text to insert spaces.
        dataBinding.etUnionAccount.addTextChangedListener(unionWatcher);
        dataBinding.etBankAccount.addTextChangedListener(accountWatcher);
        /** 点击图片预览 **/
        dataBinding.ivFront.setOnClickListener(v -> {
            existPhoto("01", photoInfoA.getSaved_file_path());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dataBinding.ivBack.setOnClickListener(v -> {
            existPhoto("02", photoInfoB.getSaved_file_path());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dataBinding.ivLicense.setOnClickListener(v -> {
            existPhoto("05", photoInfoC.getSaved_file_path());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // 点击查看示例
        dataBinding.tvOpenBossPicDemo.setOnClickListener(v -> {
            IPage.PageName.accountExample.pageParam = new AccountExampleActivity.PageParams(AccountExampleActivity.CODE_ID_CARD);
            appStartPage(IPage.PageName.accountExample);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dataBinding.tvOpenDemo.setOnClickListener(v -> {
            IPage.PageName.accountExample.pageParam = new AccountExampleActivity.PageParams(AccountExampleActivity.CODE_OPENING_PERMIT);
            appStartPage(IPage.PageName.accountExample);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dataBinding.wxCode.setOnClickListener(v -> {
            IPage.PageName.accountExample.pageParam = new AccountExampleActivity.PageParams(AccountExampleActivity.CODE_WX_CODE);
            appStartPage(IPage.PageName.accountExample);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        /** 点击拍照选择上传图片 **/
        dataBinding.vFront.setOnClickListener(v -> {
            takeFrontPhoto("01");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dataBinding.tvUploadFront.setOnClickListener(v -> {
            takeFrontPhoto("01");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dataBinding.vBack.setOnClickListener(v -> {
            takeBackPhoto("02");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dataBinding.tvUploadBack.setOnClickListener(v -> {
            takeBackPhoto("02");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dataBinding.vBgLicense.setOnClickListener(v -> {
            takeLicensePhoto("05");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dataBinding.tvAddLicense.setOnClickListener(v -> {
            takeLicensePhoto("05");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        //下一步
        dataBinding.tvCommit.setOnClickListener(v -> {
            doCommit(mCertificationInfo.getEditType());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Validates and submits the model; the flow after validation depends on the edit type.
     */
    private void doCommit(WholeCertificationInfo.CertificationEditType type) {
        // Spaces added for display are stripped before validation and before the number is sent;
        // a null card number or union line number is left as it is.
        String contact_no = mCertificationInfo.getInfo().getBankCardParam().getBankCardNo();
        if (null != contact_no) {
            contact_no = contact_no.trim().replaceAll(" ", "");
            mCertificationInfo.getInfo().getBankCardParam().setBankCardNo(contact_no);
        }
        /** 去除银行联行号中的空格 **/
        String contactLine = mCertificationInfo.getInfo().getBankCardParam().getContactLine();
        if (null != contactLine) {
            contactLine = contactLine.trim().replaceAll(" ", "");
            mCertificationInfo.getInfo().getBankCardParam().setContactLine(contactLine);
        }
        // Validation runs after the spaces are stripped, so the check sees the digits alone.
        boolean res = mVm.verifyValidate(this, mCertificationInfo, Constants.LicenseType.official);
        // Called for each of the three slot holders against photo_list before leaving the page, as
        // goBack also does.
        ViewDataUtils.clearList(mCertificationInfo.getPhoto_list(), photoInfoA);
        ViewDataUtils.clearList(mCertificationInfo.getPhoto_list(), photoInfoB);
        ViewDataUtils.clearList(mCertificationInfo.getPhoto_list(), photoInfoC);
        // add and reEdit continue to the business license page with the same model and wait for
        // its result; modify sends only the card number through updateAccount and finishes when
        // isSaveSuccess turns true. A failed validation does nothing further.
        switch (type) {
            case add:
            case reEdit:
                if (res) {
                    IPage.PageName.businessLicense.pageParam = new BusinessLicenseActivity.PageParams(mCertificationInfo);
                    appStartPageForResult(IPage.PageName.businessLicense, REQUEST_CODE);
                }
                break;
            case modify:
                if (res) {
                    mVm.updateAccount(mCertificationInfo.getInfo().getBankCardParam().getBankCardNo());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called by the model's modify listeners and by the picker and branch-name callbacks; re-runs
     * verifyIntegrity for an official license and updates the commit button style to match.
     */
    @Override
    public void onModify() {
        boolean res = mVm.verifyIntegrity(mCertificationInfo, Constants.LicenseType.official);
        UIUtils.setButtonClickableStyle(this, dataBinding.tvCommit, res, -1, -1);
    }

    /**
     * Runs on the main thread. The event type selects the action: 2 shows a loading icon on one
     * slot's prompt, 1 (posted on failure) resets all three prompts to the camera icon, and any
     * other value (0 on success) stores the upload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileUpload(FileUploadEvent event) {
        PhotoConfigBean photoConfigBean = event.getBean();
        // The type-1 branch does not read photoType, which matters because onFail posts a bean
        // without one.
        if (photoConfigBean.getType() == 2) {
            if (photoConfigBean.getPhotoType().equalsIgnoreCase("01")) {
                ViewDataUtils.setDrawable(AccountPublicActivity.this, dataBinding.tvUploadFront, R.drawable.ic_load);
            } else if (photoConfigBean.getPhotoType().equalsIgnoreCase("02")) {
                ViewDataUtils.setDrawable(AccountPublicActivity.this, dataBinding.tvUploadBack, R.drawable.ic_load);
            } else if (photoConfigBean.getPhotoType().equalsIgnoreCase("05")) {
                ViewDataUtils.setDrawable(AccountPublicActivity.this, dataBinding.tvAddLicense, R.drawable.ic_load);
            }
        } else if (photoConfigBean.getType() == 1) {
            ViewDataUtils.setDrawable(AccountPublicActivity.this, dataBinding.tvUploadFront, R.drawable.ic_camera);
            ViewDataUtils.setDrawable(AccountPublicActivity.this, dataBinding.tvUploadBack, R.drawable.ic_camera);
            ViewDataUtils.setDrawable(AccountPublicActivity.this, dataBinding.tvAddLicense, R.drawable.ic_camera);
        } else {
            if (photoConfigBean.getPhotoType().equalsIgnoreCase("01")) {
                // On success the slot holder and the merchant detail both get the new photo id, so
                // the preview and the submitted model agree; the prompt becomes INVISIBLE here
                // rather than GONE as in showInfo.
                photoInfoA.setSaved_file_id(photoConfigBean.getSaved_file_id());
                photoInfoA.setPhoto(photoConfigBean.getPhoto_id());
                photoInfoA.setPhotoType("01");
                photoInfoA.setSaved_file_path(photoConfigBean.getFile_path());
                mCertificationInfo.getInfo().getMerchantDetail().setCertPhotoA(photoConfigBean.getPhoto_id());

                dataBinding.ivFront.setVisibility(View.VISIBLE);
                dataBinding.tvUploadFront.setVisibility(View.INVISIBLE);
                GlideUtils.getInstance().gildeOptions(this, dataBinding.ivFront, photoConfigBean.getFile_path());
            } else if (photoConfigBean.getPhotoType().equalsIgnoreCase("02")) {
                photoInfoB.setSaved_file_id(photoConfigBean.getSaved_file_id());
                photoInfoB.setPhoto(photoConfigBean.getPhoto_id());
                photoInfoB.setPhotoType("02");
                photoInfoB.setSaved_file_path(photoConfigBean.getFile_path());
                mCertificationInfo.getInfo().getMerchantDetail().setCertPhotoB(photoConfigBean.getPhoto_id());

                dataBinding.ivBack.setVisibility(View.VISIBLE);
                dataBinding.tvUploadBack.setVisibility(View.INVISIBLE);
                GlideUtils.getInstance().gildeOptions(this, dataBinding.ivBack, photoConfigBean.getFile_path());
            } else if (photoConfigBean.getPhotoType().equalsIgnoreCase("05")) {
                photoInfoC.setSaved_file_id(photoConfigBean.getSaved_file_id());
                photoInfoC.setPhoto(photoConfigBean.getPhoto_id());
                photoInfoC.setPhotoType("05");
                photoInfoC.setSaved_file_path(photoConfigBean.getFile_path());
                mCertificationInfo.getInfo().getMerchantDetail().setIndustryLicensePhoto(photoConfigBean.getPhoto_id());

                dataBinding.ivLicense.setVisibility(View.VISIBLE);
                dataBinding.tvAddLicense.setVisibility(View.INVISIBLE);
                GlideUtils.getInstance().gildeOptions(this, dataBinding.ivLicense, photoConfigBean.getFile_path());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results are passed to the photo popup first, for any request code.
        if (mTakePhotoPopupWindow != null) mTakePhotoPopupWindow.attachToActivityForResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE) {
            // RESULT_OK from the business license page means the whole flow finished, so this page
            // passes RESULT_OK up and closes.
            if (RESULT_OK == resultCode) {
                setResult(RESULT_OK);
                finish();
            } else if (RESULT_CODE == resultCode) {
                if (data != null) {
                    // RESULT_CODE brings back an edited copy of the model, and the modify
                    // listeners are registered again on that new object so onModify keeps firing;
                    // without data the current model is kept.
                    mCertificationInfo = (WholeCertificationInfo) data.getSerializableExtra("WholeCertificationInfo");
                    mCertificationInfo.getInfo().getMerchantDetail().setOnModifyListener(this);
                    mCertificationInfo.getInfo().getBankCardParam().setOnModifyListener(this);
                }
            }
        }
    }

    /** 预览图片 **/
    private void existPhoto(String photoType, String Uid) {
        // Builds a preview config with the same size as the upload configs, from the slot's type
        // and saved path.
        PhotoConfigBean photoConfigBean = new PhotoConfigBean();
        photoConfigBean.setWidth(SizeUtil.dp2px(330));
        photoConfigBean.setHeight(SizeUtil.dp2px(185));
        photoConfigBean.setFile_path(Uid);
        photoConfigBean.setPhotoType(photoType);
        IPage.PageName.photoPreview.pageParam = new PhotoPreviewActivity.PageParams(photoConfigBean);
        appStartPage(IPage.PageName.photoPreview);
    }

    /**
     * Opens the take-photo popup for the front slot. The three take methods differ only in which
     * config field they fill, so the event handler tells slots apart by photoType alone.
     */
    private void takeFrontPhoto(String photoType) {
        mFrontPhotoConfig = new PhotoConfigBean();
        mFrontPhotoConfig.setWidth(SizeUtil.dp2px(330));
        mFrontPhotoConfig.setHeight(SizeUtil.dp2px(185));
        mFrontPhotoConfig.setLoading(true);
        mFrontPhotoConfig.setPhotoType(photoType);
        mTakePhotoPopupWindow = new TakePhotoPopupWindow(this, mFrontPhotoConfig, new TakePhotoPopupWindow.TakePhotoListener() {
            @Override
            public void onSuccess(String returnid, String photoId, String uid) {
                // The returned ids and path go into the config, and type 0 marks it as a success
                // for onFileUpload.
                mFrontPhotoConfig.setSaved_file_id(returnid);
                mFrontPhotoConfig.setPhoto_id(photoId);
                mFrontPhotoConfig.setFile_path(uid);
                mFrontPhotoConfig.setType(0);
                EventBus.getDefault().post(new FileUploadEvent(mFrontPhotoConfig));
            }

            @Override
            public void onFail() {
                // A new bean with type 1 and no photoType is posted, which resets every slot's
                // prompt icon.
                PhotoConfigBean photoConfigBean = new PhotoConfigBean();
                photoConfigBean.setType(1);
                EventBus.getDefault().post(new FileUploadEvent(photoConfigBean));
            }

            @Override
            public void onCancel() {
            }
        });
        mTakePhotoPopupWindow.showFromBottom();
    }

    /**
     * Same flow as takeFrontPhoto for the back slot, type "02".
     */
    private void takeBackPhoto(String photoType) {
        mBackPhotoConfig = new PhotoConfigBean();
        mBackPhotoConfig.setWidth(SizeUtil.dp2px(330));
        mBackPhotoConfig.setHeight(SizeUtil.dp2px(185));
        mBackPhotoConfig.setLoading(true);
        mBackPhotoConfig.setPhotoType(photoType);
        mTakePhotoPopupWindow = new TakePhotoPopupWindow(this, mBackPhotoConfig, new TakePhotoPopupWindow.TakePhotoListener() {
            @Override
            public void onSuccess(String returnid, String photoId, String uid) {
                mBackPhotoConfig.setSaved_file_id(returnid);
                mBackPhotoConfig.setPhoto_id(photoId);
                mBackPhotoConfig.setFile_path(uid);
                mBackPhotoConfig.setType(0);
                EventBus.getDefault().post(new FileUploadEvent(mBackPhotoConfig));
            }

            @Override
            public void onFail() {
                PhotoConfigBean photoConfigBean = new PhotoConfigBean();
                photoConfigBean.setType(1);
                EventBus.getDefault().post(new FileUploadEvent(photoConfigBean));
            }

            @Override
            public void onCancel() {
            }
        });
        mTakePhotoPopupWindow.showFromBottom();
    }

    /**
     * Same flow as takeFrontPhoto for the license slot, type "05".
     */
    private void takeLicensePhoto(String photoType) {
        mLicensePhotoConfig = new PhotoConfigBean();
        mLicensePhotoConfig.setWidth(SizeUtil.dp2px(330));
        mLicensePhotoConfig.setHeight(SizeUtil.dp2px(185));
        mLicensePhotoConfig.setLoading(true);
        mLicensePhotoConfig.setPhotoType(photoType);
        mTakePhotoPopupWindow = new TakePhotoPopupWindow(this, mLicensePhotoConfig, new TakePhotoPopupWindow.TakePhotoListener() {
            @Override
            public void onSuccess(String returnid, String photoId, String uid) {
                mLicensePhotoConfig.setSaved_file_id(returnid);
                mLicensePhotoConfig.setPhoto_id(photoId);
                mLicensePhotoConfig.setFile_path(uid);
                mLicensePhotoConfig.setType(0);
                EventBus.getDefault().post(new FileUploadEvent(mLicensePhotoConfig));
            }

            @Override
            public void onFail() {
                PhotoConfigBean photoConfigBean = new PhotoConfigBean();
                photoConfigBean.setType(1);
                EventBus.getDefault().post(new FileUploadEvent(photoConfigBean));
            }

            @Override
            public void onCancel() {
            }
        });
        mTakePhotoPopupWindow.showFromBottom();
    }
    /**
     * The system back button goes through goBack as well, so both exits return the edited model.
     */
    @Override
    public void onBackPressedSupport() {
        AccountPublicActivity.this.goBack();
    }

    /**
     * Back returns the edited info with RESULT_CODE so the caller can keep unsaved edits; spaces
     * are stripped here with null checks, as in doCommit.
     */
    private void goBack() {
        /** 去除银行卡号中的空格**/
        String contact_no = mCertificationInfo.getInfo().getBankCardParam().getBankCardNo();
        if (null != contact_no) {
            contact_no = contact_no.trim().replaceAll(" ", "");
            mCertificationInfo.getInfo().getBankCardParam().setBankCardNo(contact_no);
        }
        /** 去除银行联行号中的空格 **/
        String contactLine = mCertificationInfo.getInfo().getBankCardParam().getContactLine();
        if (null != contactLine) {
            contactLine = contactLine.trim().replaceAll(" ", "");
            mCertificationInfo.getInfo().getBankCardParam().setContactLine(contactLine);
        }

        // Called for the same three slot holders as in doCommit.
        ViewDataUtils.clearList(mCertificationInfo.getPhoto_list(), photoInfoA);
        ViewDataUtils.clearList(mCertificationInfo.getPhoto_list(), photoInfoB);
        ViewDataUtils.clearList(mCertificationInfo.getPhoto_list(), photoInfoC);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("WholeCertificationInfo", mCertificationInfo);
        intent.putExtras(bundle);
        // RESULT_CODE rather than RESULT_OK lets the caller tell a back exit carrying edits from a
        // completed flow.
        setResult(RESULT_CODE, intent);
        this.finish();
    }

    /**
     * Page parameter carrying the model into onCreate, where it is read as pageParams.info.
     */
    public static class Param extends IPage.IPageParams {
        private WholeCertificationInfo info;

        public Param(WholeCertificationInfo info) {
            this.info = info;
        }
    }

    /**
     * Regroups the card number in fours as the user types, e.g. "123456789" becomes "1234 5678 9".
     */
    private TextWatcher accountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // All spaces are removed first, so regrouping starts from the bare digits no matter
            // where the user typed or deleted.
            String text = s.toString().trim().replace(" ", "");
            StringBuilder builder = new StringBuilder();
            if (text.length() >= 4) {
                // The watcher is detached around setText, since the setText would otherwise call
                // afterTextChanged again; it is re-attached afterwards.
                dataBinding.etBankAccount.removeTextChangedListener(accountWatcher);
                for (int i = 0; i < text.length(); i++) {
                    builder.append(text.charAt(i));
                    if ((i + 1) % 4 == 0) {
                        builder.append(" ");
                    }
                }
                /** 去除末尾的空格**/
                if (builder.toString().endsWith(" ")) {
                    builder = new StringBuilder(builder.substring(0, builder.length() - 1));
                }
                dataBinding.etBankAccount.setText(builder.toString());
                dataBinding.etBankAccount.addTextChangedListener(accountWatcher);
                // The cursor moves to the end, because setText replaces the whole text and the
                // added spaces shift positions.
                dataBinding.etBankAccount.setSelection(dataBinding.etBankAccount.getText().toString().length());
            }
            // The model keeps the spaced form; doCommit and goBack strip the spaces before use.
            mCertificationInfo.getInfo().getBankCardParam().setBankCardNo(builder.toString()); //更新银行卡号
        }
    };
    /**
     * Same grouping-in-fours logic as accountWatcher, applied to the union line number field and
     * stored as the contact line.
     */
    private TextWatcher unionWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString().trim().replace(" ", "");
            StringBuilder builder = new StringBuilder();
            if (text.length() >= 4) {
                // Detached during its own setText for the same re-entry reason as accountWatcher.
                dataBinding.etUnionAccount.removeTextChangedListener(unionWatcher);
                for (int i = 0; i < text.length(); i++) {
                    builder.append(text.charAt(i));
                    if ((i + 1) % 4 == 0) {
                        builder.append(" ");
                    }
                }
                /** 去除末尾的空格**/
                if (builder.toString().endsWith(" ")) {
                    builder = new StringBuilder(builder.substring(0, builder.length() - 1));
                }
                dataBinding.etUnionAccount.setText(builder.toString());
                dataBinding.etUnionAccount.addTextChangedListener(unionWatcher);
                dataBinding.etUnionAccount.setSelection(dataBinding.etUnionAccount.getText().toString().length());
            }
            mCertificationInfo.getInfo().getBankCardParam().setContactLine(builder.toString()); //更新银行联行号
        }
    };

    /** 开户城市的选择数据 **/
    private ArrayList<ProvinceBeanAll> options1Items = new ArrayList<>();
    /**
     * City names per province, at the same index as the province in options1Items, in the
     * two-level shape TwoPickerUtils.show takes.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /** --------以城市为单位的数组源数据--------- **/
    private ArrayList<ProvinceBeanAll> provinceBeans = new ArrayList<>();
    /**
     * Flat name and code copies of every province and city, filled by initJsonData.
     */
    private ArrayList<ProvinceBeanAll.CityBean> cityBeans = new ArrayList<>();
    private List<BankBean> options1BankItems = new ArrayList<>();
    private String bankCode;

    /**
     * Reads bank.json through GetJsonDataUtil and converts it with GsonUtils into the list shown
     * by the bank picker.
     */
    private void initBankJsonData() { //解析数据
        List<BankBean> options1DataList;
        /** 读取json文件 **/
        String JsonData = new GetJsonDataUtil().getJson(this, "bank.json");
        options1DataList = GsonUtils.gsonToList(JsonData, BankBean.class);
        options1BankItems = options1DataList;
    }

    /**
     * Reads result.json, keeps the parsed provinces for the first picker level, and builds the
     * matching city-name lists for the second level.
     */
    private void initJsonData() { //解析数据
        ArrayList<ProvinceBeanAll> options1DataList;

        /** 读取json文件 **/
        String JsonData = new GetJsonDataUtil().getJson(this, "result.json");
        options1DataList = parseDataAll(JsonData);/*用Gson 转成实体*/
        options1Items = options1DataList;

        // Each province adds exactly one city list, so options2Items stays index-aligned with
        // options1Items even when a province has no cities.
        for (int i = 0; i < options1DataList.size(); i++) {//遍历省份
            ProvinceBeanAll provinceBean = new ProvinceBeanAll();
            provinceBean.setName(options1DataList.get(i).getName());
            provinceBean.setCode(options1DataList.get(i).getCode());
            provinceBeans.add(provinceBean);
            ArrayList<String> CityList = new ArrayList<>();/*该省的城市列表（第二级）*/
            ArrayList<ProvinceBeanAll.CityBean> City_AreaList = new ArrayList<>();
            for (int c = 0; c < options1DataList.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                ProvinceBeanAll.CityBean cityBean = new ProvinceBeanAll.CityBean();
                cityBean.setName(options1DataList.get(i).getCityList().get(c).getName());
                cityBean.setCode(options1DataList.get(i).getCityList().get(c).getCode());
                cityBeans.add(cityBean);
                CityList.add(options1DataList.get(i).getCityList().get(c).getName());
            }
            options2Items.add(CityList);/*添加城市列表*/
        }
    }

    /**
     * Converts each element of the JSON array to a ProvinceBeanAll with Gson. Any exception stops
     * the loop and the provinces parsed so far are returned, so unparsable input gives an empty
     * list instead of a crash.
     */
    public ArrayList<ProvinceBeanAll> parseDataAll(String result) { //Gson 解析
        ArrayList<ProvinceBeanAll> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                ProvinceBeanAll entity = gson.fromJson(data.optJSONObject(i).toString(), ProvinceBeanAll.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvPleaseChooseBank:
                // The chosen bank name is shown and stored as bank_type along with bank_code, then
                // onModify refreshes the commit button.
                SinglePickerUtils.show(this, options1BankItems, (name, bankCode) -> {
                    Log.e(TAG, "onSelected: ==========+>" + name + "-------->" + bankCode);
                    dataBinding.tvPleaseChooseBank.setText(name);
                    mCertificationInfo.getWithdraw_bank_card_info().setBank_type(name);
                    mCertificationInfo.getWithdraw_bank_card_info().setBank_code(bankCode);
                    onModify();
                });
                break;
            case R.id.tvPleaseChooseArea:
                // The soft keyboard is hidden first when it is showing.
                if (KeyboardUtils.isSoftInputVisible(this)) KeyboardUtils.hideSoftInput(this);
                // Province and city names are joined without a separator for display, matching
                // showInfo; names and codes are both stored on the withdraw card info.
                TwoPickerUtils.show(this, options1Items, options2Items, (String province, String city, String provinceCode, String cityCode) -> {
                    Log.e(TAG, "onSelected: ======>" + province + "======>" + provinceCode + "=======>" + city + "=========>" + cityCode);
                    dataBinding.tvPleaseChooseArea.setText(province + city);
                    mCertificationInfo.getWithdraw_bank_card_info().setBank_province(province);
                    mCertificationInfo.getWithdraw_bank_card_info().setBank_city(city);
                    mCertificationInfo.getWithdraw_bank_card_info().setProvince_code(provinceCode);
                    mCertificationInfo.getWithdraw_bank_card_info().setCity_code(cityCode);
                    onModify();
                });
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
