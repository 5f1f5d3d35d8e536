/*
 * Drives a form where a person enters a bank account for receiving funds: card number, holder
 * name, phone, ID number, WeChat code, branch name, province and city, bank, and front and back ID
 * photos. Each edit is written straight into the shared WholeCertificationInfo passed in through
 * Param. The model's modify listener and direct onModify calls re-run the view model's integrity
 * check, which enables or disables the commit button. Two JSON assets are parsed on a background
 * thread to feed the area and bank pickers, and photo capture results arrive as FileUploadEvent
 * posts handled by onFileUpload. On commit, add and reEdit modes open a follow-up page for a
 * result, while modify mode asks the view model to update the account; going back returns the
 * edited model with RESULT_CODE.
 */
package com.telbevik.lsez.mine.activity;

import android.annotation.SuppressLint;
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
import com.telbevik.lsez.common.ifc.OnBankSelectedListener;
import com.telbevik.lsez.common.ifc.OnProvinceAndCitySelectedListener;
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
import com.telbevik.lsez.databinding.ActivityPersonalAccountBinding;
import com.telbevik.lsez.mine.bean.BankBean;
import com.telbevik.lsez.mine.bean.PhotoConfigBean;
import com.telbevik.lsez.mine.bean.ProvinceBeanAll;
import com.telbevik.lsez.mine.bean.certification.PhotoInfo;
import com.telbevik.lsez.mine.bean.certification.WholeCertificationInfo;
import com.telbevik.lsez.mine.event.FileUploadEvent;
import com.telbevik.lsez.mine.vm.AccountViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * The generic parameters tie the page to its Param type and generated layout binding; pageParams
 * and dataBinding are inherited from BaseActivity and used throughout.
 */
public class AccountPersonalActivity extends BaseActivity<AccountPersonalActivity.Param, ActivityPersonalAccountBinding> implements OnModifyListener, View.OnClickListener {
    /**
     * Request code for the follow-up page started in doCommit; onActivityResult acts only on
     * replies carrying it.
     */
    public static final int REQUEST_CODE = 1000;
    /**
     * Custom result code for returning the model without finishing the flow: goBack sends it, and
     * onActivityResult reads it back from the follow-up page to replace mCertificationInfo.
     */
    public static final int RESULT_CODE = 1001;
    private static final String TAG = "AccountPersonalActivity";
    /**
     * The shared model that every field watcher and picker edits in place; onActivityResult
     * replaces the whole object when the follow-up page returns RESULT_CODE.
     */
    private WholeCertificationInfo mCertificationInfo;
    /**
     * Local holders for the front ("01") and back ("02") photo, filled by setupInfo or
     * onFileUpload and read when previewing; doCommit and goBack pass each one to
     * ViewDataUtils.clearList together with the model's photo list.
     */
    private PhotoInfo photoInfoA = new PhotoInfo();
    private PhotoInfo photoInfoB = new PhotoInfo();
    private AccountViewModel mVm;

    /**
     * Only the most recent popup is kept, because onActivityResult forwards every activity result
     * to it; each take*Photo call replaces it.
     */
    private TakePhotoPopupWindow mTakePhotoPopupWindow;
    /**
     * Recreated on every capture of that side; the success callback fills in saved file id, photo
     * id and path before posting the bean.
     */
    private PhotoConfigBean mFrontPhotoConfig;
    private PhotoConfigBean mBackPhotoConfig;
    //添加空格回调
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // 获取文本内容，去空格
            String content = s.toString().trim().replace(" ", "");
            StringBuilder stringBuilder = new StringBuilder();
            if (content.length() >= 4) {
                // 去掉监听，防止重复调用回调
                dataBinding.etBankAccount.removeTextChangedListener(this);
                // 每4位添加一个空格
                for (int i = 0; i < content.length(); i++) {
                    stringBuilder.append(content.charAt(i));
                    int index = i + 1;
                    // index is one-based, so a space follows the 4th, 8th, 12th and later
                    // characters.
                    if (index % 4 == 0) {
                        stringBuilder.append(" ");
                    }
                }
                // A length that is a multiple of four leaves a trailing space, e.g. "12345678"
                // builds "1234 5678 ", which is cut back to "1234 5678".
                if (stringBuilder.toString().endsWith(" ")) {
                    stringBuilder = new StringBuilder(stringBuilder.substring(0, stringBuilder.length() - 1));
                }
                dataBinding.etBankAccount.setText(stringBuilder.toString());
                // 重新设置监听
                dataBinding.etBankAccount.addTextChangedListener(this);
                // Moves the caret to the end of the rewritten text so typing continues after the
                // last digit.
                dataBinding.etBankAccount.setSelection(dataBinding.etBankAccount.getText().toString().length());
            }
            // The model keeps the spaced form; doCommit and goBack strip the spaces again before
            // the number is validated or returned.
            mCertificationInfo.getInfo().getBankCardParam().setBankCardNo(stringBuilder.toString());
        }
    };
    /**
     * Province list and, index-aligned with it, each province's city names, both handed to
     * TwoPickerUtils; filled by initJsonData on the background thread.
     */
    private ArrayList<ProvinceBeanAll> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

    /**
     * Name-and-code copies of each province and each city, filled by initJsonData alongside the
     * picker lists.
     */
    private ArrayList<ProvinceBeanAll> provinceBeans = new ArrayList<>();
    private ArrayList<ProvinceBeanAll.CityBean> cityBeans = new ArrayList<>();
    /**
     * Bank choices for SinglePickerUtils, loaded from bank.json by initBankJsonData.
     */
    private List<BankBean> options1BankItems = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters below: the view model must exist before observeData, and the model must be
        // read from pageParams before the edit-type branch, which dereferences mCertificationInfo.
        super.onCreate(savedInstanceState);
        dataBinding.toolbar.setOnLeftClick((View v) -> {
            AccountPersonalActivity.this.goBack();
        });
        dataBinding.tvPleaseChooseArea.setOnClickListener(this);
        dataBinding.tvPleaseChooseBank.setOnClickListener(this);
        //省市区
        new Thread(() -> {
            // Asset reading and JSON parsing run on a plain worker thread so onCreate does not
            // wait on them.
            initJsonData();
            initBankJsonData();
        }).start();
        mVm = obtainViewModel(this, AccountViewModel.class);
        observeData();
        if (pageParams != null) {
            this.mCertificationInfo = pageParams.info;
            if (mCertificationInfo != null) {
                // Registers this activity as modify listener on the merchant detail and bank card
                // parts so they can call back onModify; the account type is fixed to "01" on this
                // page.
                mCertificationInfo.getInfo().getMerchantDetail().setOnModifyListener(this);
                mCertificationInfo.getInfo().getBankCardParam().setOnModifyListener(this);
                mCertificationInfo.getInfo().getBankCardParam().setAccountType("01");
            }
        }
        // add and reEdit keep the fields editable, while modify turns editing off and recolors the
        // card number label; only add goes through doCreate, which sets default cert types and
        // runs the integrity check at once.
        if (mCertificationInfo.getEditType() == WholeCertificationInfo.CertificationEditType.add) {
            //新建
            dataBinding.setIsEditable(true);
            doCreate();
        } else if (mCertificationInfo.getEditType() == WholeCertificationInfo.CertificationEditType.reEdit) {
            //编辑
            dataBinding.setIsEditable(true);
            doEdit();
        } else if (mCertificationInfo.getEditType() == WholeCertificationInfo.CertificationEditType.modify) {
            int color = ContextCompat.getColor(this, R.color.text_color_1CA7F7);
            dataBinding.tvLabelBankAccount.setTextColor(color);
            //修改
            dataBinding.setIsEditable(false);
            doEdit();
        }
    }

    private void observeData() {
        // Mirrors the view model's loading flag onto the base activity's loading indicator.
        mVm.loading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean) {
                    showLoading("");
                } else {
                    hideLoading();
                }
            }
        });
        mVm.isSaveSuccess.observe(this, (Boolean bol) -> {
            if (bol != null && bol) {
                // By this point doCommit has stored the space-free number, so the caller receives
                // digits only, with RESULT_OK.
                Intent intent = new Intent();
                intent.putExtra("bankCardNo", mCertificationInfo.getInfo().getBankCardParam().getBankCardNo());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @SuppressLint("CheckResult")
    private void doCreate() {
        dataBinding.toolbar.setTitle("填写收款账户");
        if (mCertificationInfo == null) {
            return;
        }
        mCertificationInfo.getInfo().getMerchantDetail().setPrincipalCertType("01");
        mCertificationInfo.getInfo().getBankCardParam().setCertType("01");
        setupInfo();
        watchEdit();
        boolean isClick = mVm.verifyIntegrity(mCertificationInfo, Constants.LicenseType.personal);
        UIUtils.setButtonClickableStyle(this, dataBinding.tvCommit, isClick, -1, -1);
    }


    @SuppressLint("CheckResult")
    private void doEdit() {
        dataBinding.toolbar.setTitle("修改收款账户");
        if (mCertificationInfo == null) {
            return;
        }
        setupInfo();
        watchEdit();
        boolean isClick = true;
        UIUtils.setButtonClickableStyle(this, dataBinding.tvCommit, isClick, -1, -1);
    }

    /**
     * Copies the model into the views before watchEdit attaches listeners, so these setText calls
     * do not yet pass through the card number watcher.
     */
    private void setupInfo() {
        String account=mCertificationInfo.getInfo().getBankCardParam().getBankCardNo();
        StringBuilder stringBuilder = new StringBuilder();
        // Uses the same four-character grouping as the watcher, e.g. "1234567890" becomes "1234
        // 5678 90"; empty or shorter numbers go through StringUtils.getFormatAccount instead.
        if(!TextUtils.isEmpty(account)&&account.length()>=4){
            for (int i = 0; i < account.length(); i++) {
                stringBuilder.append(account.charAt(i));
                int index = i + 1;
                if (index % 4 == 0) {
                    stringBuilder.append(" ");
                }
            }
            if (stringBuilder.toString().endsWith(" ")) {
                stringBuilder = new StringBuilder(stringBuilder.substring(0, stringBuilder.length() - 1));
            }
            dataBinding.etBankAccount.setText(stringBuilder.toString());
        }else{
            dataBinding.etBankAccount.setText(StringUtils.getFormatAccount(mCertificationInfo.getInfo().getBankCardParam().getBankCardNo()));
        }

        dataBinding.etName.setText(mCertificationInfo.getInfo().getBankCardParam().getBankCertName());
        dataBinding.etPhone.setText(mCertificationInfo.getInfo().getMerchantDetail().getPrincipalMobile());
        dataBinding.etID.setText(mCertificationInfo.getInfo().getMerchantDetail().getPrincipalCertNo());

        String bank_province = mCertificationInfo.getWithdraw_bank_card_info().getBank_province();
        String bank_city = mCertificationInfo.getWithdraw_bank_card_info().getBank_city();
        // The area text is shown only when both province and city are set, as their plain
        // concatenation with no separator.
        if (!TextUtils.isEmpty(bank_province) && !TextUtils.isEmpty(bank_city)) {
            dataBinding.tvPleaseChooseArea.setText(bank_province + bank_city);
        }
        String bank_type = mCertificationInfo.getWithdraw_bank_card_info().getBank_type();
        if (!TextUtils.isEmpty(bank_type)) {
            dataBinding.tvPleaseChooseBank.setText(bank_type);
        }
        String branch_bank_name = mCertificationInfo.getWithdraw_bank_card_info().getBranch_bank_name();
        if (!TextUtils.isEmpty(branch_bank_name)) {
            dataBinding.etBankName.setText(branch_bank_name);
        }
        //微信号
        if (!TextUtils.isEmpty(mCertificationInfo.getInfo().getWx_code())) {
            dataBinding.etWxCode.setText(mCertificationInfo.getInfo().getWx_code());
        }
        // Looks up the photo of each type in the model's photo list; a hit shows the thumbnail,
        // hides the upload prompt, copies the ids and path into the local holder and sets the cert
        // photo id on the merchant detail.
        PhotoInfo photoInfoFront = mVm.getImgPath(mCertificationInfo.getPhoto_list(), "01");
        PhotoInfo photoInfoBack = mVm.getImgPath(mCertificationInfo.getPhoto_list(), "02");
        if (photoInfoFront != null) {
            dataBinding.ivFront.setVisibility(View.VISIBLE);
            dataBinding.tvUploadFront.setVisibility(View.GONE);
            GlideUtils.getInstance().gildeOptions(this, dataBinding.ivFront, photoInfoFront.getSaved_file_path());
            photoInfoA.setSaved_file_id(photoInfoFront.getSaved_file_id());
            photoInfoA.setPhoto(photoInfoFront.getPhoto());
            photoInfoA.setPhotoType("01");
            photoInfoA.setSaved_file_path(photoInfoFront.getSaved_file_path());
            mCertificationInfo.getInfo().getMerchantDetail().setCertPhotoA(photoInfoFront.getPhoto());
        } else {
            dataBinding.ivFront.setVisibility(View.GONE);
            dataBinding.tvUploadFront.setVisibility(View.VISIBLE);
        }
        if (photoInfoBack != null) {
            dataBinding.ivBack.setVisibility(View.VISIBLE);
            dataBinding.tvUploadBack.setVisibility(View.GONE);
            GlideUtils.getInstance().gildeOptions(this, dataBinding.ivBack, photoInfoBack.getSaved_file_path());
            photoInfoB.setSaved_file_id(photoInfoBack.getSaved_file_id());
            photoInfoB.setPhoto(photoInfoBack.getPhoto());
            photoInfoB.setPhotoType("02");
            photoInfoB.setSaved_file_path(photoInfoBack.getSaved_file_path());
            mCertificationInfo.getInfo().getMerchantDetail().setCertPhotoB(photoInfoBack.getPhoto());
        } else {
            dataBinding.ivBack.setVisibility(View.GONE);
            dataBinding.tvUploadBack.setVisibility(View.VISIBLE);
        }


    }

    private void watchEdit() {
        // Each RxTextView subscription is registered through addDisposable; textChanges emits the
        // current text on subscribe, so each field's value is written to the model once right
        // away.
        dataBinding.etBankAccount.addTextChangedListener(watcher);
        addDisposable(RxTextView.textChanges(dataBinding.etName).subscribe(t -> {
            // The name feeds both the bank card holder name and the merchant principal, keeping
            // the two in step.
            String name = StringUtils.emptyIfNull(t);
            mCertificationInfo.getInfo().getBankCardParam().setBankCertName(name);
            mCertificationInfo.getInfo().getMerchantDetail().setPrincipalPerson(name);
        }));

        addDisposable(RxTextView.textChanges(dataBinding.etPhone).subscribe(t -> {
            String mobile = StringUtils.emptyIfNull(t);
            mCertificationInfo.getInfo().getMerchantDetail().setPrincipalMobile(mobile);
        }));

        addDisposable(RxTextView.textChanges(dataBinding.etID).subscribe(t -> {
            // The ID number is mirrored into both the bank card and the merchant detail.
            String certNo = StringUtils.emptyIfNull(t);
            mCertificationInfo.getInfo().getBankCardParam().setCertNo(certNo);
            mCertificationInfo.getInfo().getMerchantDetail().setPrincipalCertNo(certNo);
        }));
        //微信号
        addDisposable(RxTextView.textChanges(dataBinding.etWxCode).subscribe(t -> {
            String wxCode = StringUtils.emptyIfNull(t);
            mCertificationInfo.getInfo().setWx_code(wxCode);
        }));
        //银行支行名称
        addDisposable(RxTextView.textChanges(dataBinding.etBankName).subscribe(t -> {
            String bankName = StringUtils.emptyIfNull(t);
            // withdraw_bank_card_info has no modify listener attached on this page, so onModify is
            // called directly to refresh the commit button.
            mCertificationInfo.getWithdraw_bank_card_info().setBranch_bank_name(bankName);
            onModify();
            Log.e(TAG, "watchEdit: ===========>" + bankName);
        }));
        // Both the frame view and the upload prompt start a fresh capture, while tapping the image
        // itself opens a preview of the saved photo.
        dataBinding.vFront.setOnClickListener(v -> {
            takeFrontPhoto("01");
        });
        dataBinding.tvUploadFront.setOnClickListener(v -> {
            takeFrontPhoto("01");
        });
        dataBinding.vBack.setOnClickListener(v -> {
            takeBackPhoto("02");
        });
        dataBinding.tvUploadBack.setOnClickListener(v -> {
            takeBackPhoto("02");
        });
        dataBinding.ivFront.setOnClickListener((View v) -> {
            existPhoto("01", photoInfoA.getSaved_file_path());
        });
        dataBinding.ivBack.setOnClickListener((View v) -> {
            existPhoto("02", photoInfoB.getSaved_file_path());
        });
        dataBinding.tvOpenBossPicDemo.setOnClickListener((View v) -> {
            // Sample pages are opened by setting the static pageParam on the page enum entry just
            // before starting it.
            IPage.PageName.accountExample.pageParam = new AccountExampleActivity.PageParams(AccountExampleActivity.CODE_ID_CARD);
            appStartPage(IPage.PageName.accountExample);
        });
        dataBinding.wxCode.setOnClickListener(v -> {
            IPage.PageName.accountExample.pageParam = new AccountExampleActivity.PageParams(AccountExampleActivity.CODE_WX_CODE);
            appStartPage(IPage.PageName.accountExample);
        });
        // 提交
        dataBinding.tvCommit.setOnClickListener((View v) -> {
            // The edit type is read at tap time from the current model, which onActivityResult may
            // have replaced.
            doCommit(mCertificationInfo.getEditType());
        });
    }

    private void doCommit(WholeCertificationInfo.CertificationEditType editType) {
        // Removes the spaces the watcher added before validation, e.g. "1234 5678 90" becomes
        // "1234567890". Validation and the clearList calls run in every mode, even when the check
        // fails.
        String bankCardNo=mCertificationInfo.getInfo().getBankCardParam().getBankCardNo().trim().replaceAll(" " , "");
        mCertificationInfo.getInfo().getBankCardParam().setBankCardNo(bankCardNo);
        boolean isCheck = mVm.verifyValidate(this, mCertificationInfo, Constants.LicenseType.personal);
        ViewDataUtils.clearList(mCertificationInfo.getPhoto_list(), photoInfoA);
        ViewDataUtils.clearList(mCertificationInfo.getPhoto_list(), photoInfoB);
        switch (editType) {
            case add:
            case reEdit:
                if (isCheck) {

                    // Merchant type natural goes to the shop info page, any other type to the
                    // business license page; both receive the same model and reply under
                    // REQUEST_CODE.
                    if (mCertificationInfo.getInfo().getMerchantType().equals(Constants.LicenseType.natural.type)) {
                        //跳转店铺信息页
                        IPage.PageName.shopMessage.pageParam = new ShopMessageActivity.Param(mCertificationInfo);
                        appStartPageForResult(IPage.PageName.shopMessage, REQUEST_CODE);
                    } else {
                        //跳转营业执照页
                        IPage.PageName.businessLicense.pageParam = new BusinessLicenseActivity.PageParams(mCertificationInfo);
                        appStartPageForResult(IPage.PageName.businessLicense, REQUEST_CODE);
                    }
                }
                break;
            case modify:
                if (isCheck) {
                    // Only the card number is sent; the isSaveSuccess observer in observeData
                    // closes the page once it reports true.
                    mVm.updateAccount(mCertificationInfo.getInfo().getBankCardParam().getBankCardNo());
                }
                break;
        }

    }

    /**
     * 查看图片
     *
     * @param photoType 类型
     * @param photoPath 路径
     */
    private void existPhoto(String photoType, String photoPath) {
        PhotoConfigBean photoBean = new PhotoConfigBean();
        // The preview uses the same 330 by 185 dp frame as capture, converted to pixels.
        photoBean.setWidth(SizeUtil.dp2px(330));
        photoBean.setHeight(SizeUtil.dp2px(185));
        photoBean.setFile_path(photoPath);
        photoBean.setPhotoType(photoType);
        PhotoPreviewActivity.PageParams pageParam = new PhotoPreviewActivity.PageParams(photoBean);
        IPage.PageName.photoPreview.pageParam = pageParam;
        appStartPage(IPage.PageName.photoPreview);
    }

    /**
     * Front-side capture. It keeps its own config bean, separate from takeBackPhoto, so a front
     * result and a back result do not overwrite each other.
     */
    private void takeFrontPhoto(String photoType) {
        // Recreating the bean for each capture discards any data left from an earlier front
        // capture.
        mFrontPhotoConfig = new PhotoConfigBean();
        mFrontPhotoConfig.setWidth(SizeUtil.dp2px(330));
        mFrontPhotoConfig.setHeight(SizeUtil.dp2px(185));
        mFrontPhotoConfig.setLoading(true);
        mFrontPhotoConfig.setPhotoType(photoType);
        // Success marks the bean type 0 and posts it; failure posts a fresh bean of type 1 with no
        // photo type, which onFileUpload treats as a reset of both sides.
        mTakePhotoPopupWindow = new TakePhotoPopupWindow(this, mFrontPhotoConfig, new TakePhotoPopupWindow.TakePhotoListener() {
            @Override
            public void onSuccess(String saved_file_id, String photo_id, String file_path) {
                mFrontPhotoConfig.setSaved_file_id(saved_file_id);
                mFrontPhotoConfig.setPhoto_id(photo_id);
                mFrontPhotoConfig.setFile_path(file_path);
                mFrontPhotoConfig.setType(0);
                EventBus.getDefault().post(new FileUploadEvent(mFrontPhotoConfig));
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
     * Back-side capture. It mirrors takeFrontPhoto but uses mBackPhotoConfig.
     */
    private void takeBackPhoto(String photoType) {
        mBackPhotoConfig = new PhotoConfigBean();
        mBackPhotoConfig.setWidth(SizeUtil.dp2px(330));
        mBackPhotoConfig.setHeight(SizeUtil.dp2px(185));
        mBackPhotoConfig.setLoading(true);
        mBackPhotoConfig.setPhotoType(photoType);
        // Same callbacks as the front capture, but success fills and posts mBackPhotoConfig.
        mTakePhotoPopupWindow = new TakePhotoPopupWindow(this, mBackPhotoConfig, new TakePhotoPopupWindow.TakePhotoListener() {
            @Override
            public void onSuccess(String saved_file_id, String photo_id, String file_path) {
                mBackPhotoConfig.setSaved_file_id(saved_file_id);
                mBackPhotoConfig.setPhoto_id(photo_id);
                mBackPhotoConfig.setFile_path(file_path);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent bol) {
        // Every result is first forwarded to the latest photo popup regardless of request code,
        // then only REQUEST_CODE replies are handled here.
        super.onActivityResult(requestCode, resultCode, bol);
        if (mTakePhotoPopupWindow != null) {
            mTakePhotoPopupWindow.attachToActivityForResult(requestCode, resultCode, bol);
        }
        if (requestCode == REQUEST_CODE) {
            // RESULT_OK from the follow-up page means the whole flow succeeded, so this page
            // passes RESULT_OK up to its own caller and closes.
            if (RESULT_OK == resultCode) {
                setResult(RESULT_OK);
                finish();
            } else if (RESULT_CODE == resultCode) {
                // 更新数据
                if (bol != null) {
                    // The deserialized model is a new object, so the modify listeners must be
                    // attached again; the views and local photo holders are not refreshed from it.
                    mCertificationInfo = (WholeCertificationInfo) bol.getSerializableExtra("WholeCertificationInfo");
                    // 实现对模型修改事件的监听
                    mCertificationInfo.getInfo().getMerchantDetail().setOnModifyListener(this);
                    mCertificationInfo.getInfo().getBankCardParam().setOnModifyListener(this);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileUpload(FileUploadEvent fileUploadEvent) {
        PhotoConfigBean photoConfigBean = fileUploadEvent.getBean();
        if (photoConfigBean != null) {
            // getPhotoType is read only in the type 2 and store branches; the failure bean from
            // take*Photo carries none, and the type 1 branch never reads it.
            if (photoConfigBean.getType() == 2) {
                if (photoConfigBean.getPhotoType().equalsIgnoreCase("01")) {
                    ViewDataUtils.setDrawable(this, dataBinding.tvUploadFront, R.drawable.ic_load);
                } else {
                    ViewDataUtils.setDrawable(this, dataBinding.tvUploadBack, R.drawable.ic_load);
                }
            } else if (photoConfigBean.getType() == 1) {
                ViewDataUtils.setDrawable(this, dataBinding.tvUploadFront, R.drawable.ic_camera);
                ViewDataUtils.setDrawable(this, dataBinding.tvUploadBack, R.drawable.ic_camera);
            } else {
                if (photoConfigBean.getPhotoType().equalsIgnoreCase("01")) {
                    photoInfoA.setSaved_file_id(photoConfigBean.getSaved_file_id());
                    photoInfoA.setPhoto(photoConfigBean.getPhoto_id());
                    photoInfoA.setPhotoType("01");
                    photoInfoA.setSaved_file_path(photoConfigBean.getFile_path());
                    mCertificationInfo.getInfo().getMerchantDetail().setCertPhotoA(photoConfigBean.getPhoto_id());
                    dataBinding.ivFront.setVisibility(View.VISIBLE);
                    dataBinding.tvUploadFront.setVisibility(View.GONE);
                    GlideUtils.getInstance().gildeOptions(this, dataBinding.ivFront, photoConfigBean.getFile_path());
                } else if (photoConfigBean.getPhotoType().equalsIgnoreCase("02")) {
                    photoInfoB.setSaved_file_id(photoConfigBean.getSaved_file_id());
                    photoInfoB.setPhoto(photoConfigBean.getPhoto_id());
                    photoInfoB.setPhotoType("02");
                    photoInfoB.setSaved_file_path(photoConfigBean.getFile_path());
                    mCertificationInfo.getInfo().getMerchantDetail().setCertPhotoB(photoConfigBean.getPhoto_id());
                    dataBinding.ivBack.setVisibility(View.VISIBLE);
                    dataBinding.tvUploadBack.setVisibility(View.GONE);
                    GlideUtils.getInstance().gildeOptions(this, dataBinding.ivBack, photoConfigBean.getFile_path());
                }
            }
        }
    }


    @Override
    public void onModify() {
        boolean isClick = mVm.verifyIntegrity(mCertificationInfo, Constants.LicenseType.personal);
        UIUtils.setButtonClickableStyle(this, dataBinding.tvCommit, isClick, -1, -1);
    }

    @Override
    public void onBackPressedSupport() {
        goBack();
    }

    private void goBack() {
        // Strips the grouping spaces only when a number is set, then returns the whole model as
        // RESULT_CODE so the caller receives the edits made here.
        String bankCardNo = mCertificationInfo.getInfo().getBankCardParam().getBankCardNo();
        if (bankCardNo != null) {
            bankCardNo = bankCardNo.trim().replaceAll(" ", "");
            mCertificationInfo.getInfo().getBankCardParam().setBankCardNo(bankCardNo);
        }
        ViewDataUtils.clearList(mCertificationInfo.getPhoto_list(), photoInfoA);
        ViewDataUtils.clearList(mCertificationInfo.getPhoto_list(), photoInfoB);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("WholeCertificationInfo", mCertificationInfo);
        intent.putExtras(bundle);
        setResult(RESULT_CODE, intent);
        finish();

    }

    private void initBankJsonData() {//解析数据
        // Reads bank.json through GetJsonDataUtil and maps it to BankBean entries; runs on the
        // worker thread started in onCreate.
        String Json = new GetJsonDataUtil().getJson(this, "bank.json");
        options1BankItems = GsonUtils.gsonToList(Json, BankBean.class);
    }

    private void initJsonData() {//解析数据
        //  获取assets目录下的json文件数据
        String JsonData = new GetJsonDataUtil().getJson(this, "result.json");
        ArrayList<ProvinceBeanAll> jsonBean = parseDataAll(JsonData);
        options1Items = jsonBean;
        // For each province, collects its city names into a list added at the same index, so
        // options2Items.get(i) belongs to options1Items.get(i); e.g. a first province with cities
        // X and Y gives options2Items[0] = [X, Y].
        for (int i = 0; i < jsonBean.size(); i++) {                         //遍历省份
            ProvinceBeanAll p = new ProvinceBeanAll();
            p.setName(jsonBean.get(i).getName());
            p.setCode(jsonBean.get(i).getCode());
            provinceBeans.add(p);
            ArrayList<String> cityList = new ArrayList<>();   //该省的城市列表（第二级）
            ArrayList<ArrayList<String>> ares = new ArrayList<>();
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                ProvinceBeanAll.CityBean cityBean = new ProvinceBeanAll.CityBean();
                cityBean.setName(jsonBean.get(i).getCityList().get(c).getName());
                cityBean.setCode(jsonBean.get(i).getCityList().get(c).getCode());
                cityBeans.add(cityBean);
                cityList.add(jsonBean.get(i).getCityList().get(c).getName());
            }
            options2Items.add(cityList);
        }
    }

    /**
     * Parses the array element by element with Gson; on any exception it returns the provinces
     * parsed so far, or an empty list when the text cannot be read as an array.
     */
    public ArrayList<ProvinceBeanAll> parseDataAll(String result) {         //Gson 解析
        ArrayList<ProvinceBeanAll> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                ProvinceBeanAll entity = gson.fromJson(data.optJSONObject(i).toString(), ProvinceBeanAll.class);
                detail.add(entity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return detail;
    }


    /**
     * Carries the model into the page; onCreate reads info from pageParams and registers its
     * listeners.
     */
    public static class Param extends IPage.IPageParams {
        private WholeCertificationInfo info;

        public Param(WholeCertificationInfo info) {
            this.info = info;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_account;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }


    @Override
    public void onClick(View v) {
        // Handles only the area and bank fields registered in onCreate. Both pickers write name
        // and code into withdraw_bank_card_info and call onModify, since that object has no
        // listener of its own.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvPleaseChooseArea:
                // Hides the soft keyboard so it does not cover the area picker.
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.hideSoftInput(this);
                }
                OnProvinceAndCitySelectedListener listener = (String province, String city, String provinceCode, String cityCode) -> {
                    Log.e(TAG, "onSelected: ======>" + province + "======>" + provinceCode + "=======>" + city + "=========>" + cityCode);
                    dataBinding.tvPleaseChooseArea.setText(province + city);
                    mCertificationInfo.getWithdraw_bank_card_info().setBank_province(province);
                    mCertificationInfo.getWithdraw_bank_card_info().setBank_city(city);
                    mCertificationInfo.getWithdraw_bank_card_info().setProvince_code(provinceCode);
                    mCertificationInfo.getWithdraw_bank_card_info().setCity_code(cityCode);
                    onModify();
                };
                TwoPickerUtils.show(this, options1Items, options2Items, listener);
                break;
            case R.id.tvPleaseChooseBank:
                OnBankSelectedListener bankSelectedListener = ((String bankName, String bankCode) -> {
                    Log.e(TAG, "onSelected: ==========+>" + bankName + "-------->" + bankCode);
                    dataBinding.tvPleaseChooseBank.setText(bankName);
                    mCertificationInfo.getWithdraw_bank_card_info().setBank_type(bankName);
                    mCertificationInfo.getWithdraw_bank_card_info().setBank_code(bankCode);
                    onModify();
                });
                SinglePickerUtils.show(this, options1BankItems, bankSelectedListener);
                break;
        }

    }
}
