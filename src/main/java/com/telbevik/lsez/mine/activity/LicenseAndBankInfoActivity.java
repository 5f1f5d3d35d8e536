/*
 * Drives the step where a merchant chooses whether to upload a business license and then a
 * personal or corporate bank account, and routes on to the matching account form. initViews
 * restores the choice from any certification info it was given, and showLicense and
 * showRelateGuide keep the two button groups, the Next button colour, the tip list and the info's
 * merchantType in step. showLicense always clears merchantType, and showRelateGuide sets it again.
 * Next compares the chosen merchantType with the type recorded when the page opened or a form
 * returned. A change of card type asks for confirmation and starts from empty certification info.
 */
package com.telbevik.lsez.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.config.Constants;
import com.telbevik.lsez.common.dialog.CodeDialog;
import com.telbevik.lsez.databinding.ActivityLicenseAndBankInfoBinding;
import com.telbevik.lsez.mine.PicUploadTipWidget;
import com.telbevik.lsez.mine.bean.certification.WholeCertificationInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class LicenseAndBankInfoActivity extends BaseActivity<LicenseAndBankInfoActivity.PageParams, ActivityLicenseAndBankInfoBinding> {

    /**
     * View type under which PicUploadTipWidget rows are generated in genTypedView and recycled in
     * showRelateGuide.
     */
    private static final int RECYCLE_TYPE_UPLOAD_TIP = 1000;
    /**
     * Request code for both account forms; onActivityResult only handles results carrying it.
     */
    public static final int REQUEST_CODE = 2000;
    public static final int RESULT_CODE = 1001;

    /**
     * Three rows for a personal account: ID card, business license and storefront photo.
     */
    private List<PicUploadTipWidget.Data> personalTips = new ArrayList<>();
    /**
     * Four rows for a corporate account; three of them are the same Data objects as personalTips,
     * reordered to license, business license, ID card, storefront.
     */
    private List<PicUploadTipWidget.Data> officialTips = new ArrayList<>();
    /**
     * Single ID-card row, shown whenever the isLicense field is true.
     */
    private List<PicUploadTipWidget.Data> naturalPersonTips = new ArrayList<>();

    /**
     * Set by showLicense to the opposite of its argument, and read by showRelateGuide to pick
     * naturalPersonTips.
     */
    private boolean isLicense;
    private WholeCertificationInfo certificationInfo;
    /**
     * Set only in initViews and onActivityResult, never by the buttons, so startNextPage can
     * compare the recorded type with the current selection.
     */
    private int type = 0;//0-未选择许可证 1-不上传营业执照 2-个人卡 3-对公户卡

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        personalTips.add(new PicUploadTipWidget.Data("开户人身份证正反面照片", "请保证身份证信息清晰可辨，无遮挡", R.mipmap.cc_03_id_card + ""));
        personalTips.add(new PicUploadTipWidget.Data("营业执照照片", "需在有效期内，资料清晰可辨，复印件需加盖印章", R.mipmap.cc_03_business_license1 + ""));
        personalTips.add(new PicUploadTipWidget.Data("门店头图", "需拍出完整的门边、门槛（建议正对门店2米处拍摄）", R.mipmap.cc_03_store_header_photo1 + ""));

        officialTips.add(new PicUploadTipWidget.Data("对公账户开户许可证", "请保证证件信息清晰可辨，无遮挡", R.mipmap.cc_03_id_card2 + ""));
        // Order matters: showRelateGuide numbers rows from 1 in list order.
        officialTips.add(personalTips.get(1));
        officialTips.add(personalTips.get(0));
        officialTips.add(personalTips.get(2));

        naturalPersonTips.add(new PicUploadTipWidget.Data("开户人身份证正反面照片", "请保证身份证信息清晰可辨，无遮挡", R.mipmap.cc_03_id_card + ""));

        // Replaying the saved type through the same methods the buttons use rebuilds the screen.
        // For a natural merchant, showLicense(false) clears merchantType and sets isLicense true,
        // then showRelateGuide(true) shows the ID-card tip and writes the natural type back.
        certificationInfo = pageParams == null ? null : pageParams.getCertificationInfo();
        if (null != certificationInfo) {
            if (Constants.LicenseType.natural.type.equals(certificationInfo.getInfo().getMerchantType())) {
                showLicense(false);
                showRelateGuide(true);
                type = 1;
            } else if (Constants.LicenseType.official.type.equals(certificationInfo.getInfo().getMerchantType())) {
                showLicense(true);
                showRelateGuide(false);
                type = 3;
            } else if (Constants.LicenseType.personal.type.equals(certificationInfo.getInfo().getMerchantType())) {
                showLicense(true);
                showRelateGuide(true);
                type = 2;
            }
        } else {
            // With no info passed in, a blank one in add mode is used and type stays 0, so Next
            // goes straight to a form.
            certificationInfo = new WholeCertificationInfo();
            certificationInfo.setEditType(WholeCertificationInfo.CertificationEditType.add);
            dataBinding.tipsView.removeAllViews();
        }
        dataBinding.title.setOnLeftClick(view -> {
            close();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        //不上传营业执照
        dataBinding.noLicense.setOnClickListener(view -> {
            showLicense(true);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        //上传营业执照
        dataBinding.yesLicense.setOnClickListener(view -> {
            showLicense(false);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        //个人户
        dataBinding.personalAccount.setOnClickListener(view -> {
            showRelateGuide(true);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        //对公户
        dataBinding.officialAccount.setOnClickListener(view -> {
            showRelateGuide(false);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        //下一步
        dataBinding.nextStep.setOnClickListener(view -> {
            // merchantType is empty until an account button is picked after the last license
            // switch, because showLicense clears it.
            if (!TextUtils.isEmpty(certificationInfo.getInfo().getMerchantType())) {
                startNextPage();
            } else {
                showToast("还未选定银行卡类型！");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * Chooses between opening the form directly and first confirming a switch that discards filled
     * data. For example, type 2 (saved as personal) with corporate now chosen goes through
     * nextDialog with the official type. Type 3 with personal chosen passes the personal type on.
     * Type 0 never asks.
     */
    private void startNextPage() {
        switch (type) {
            case 1:
                if (certificationInfo.getInfo().getMerchantType().equals(Constants.LicenseType.official.type)) {
                    nextDialog(Constants.LicenseType.official.type);
                } else {
                    next();
                }
                break;
            case 2:
                if (certificationInfo.getInfo().getMerchantType().equals(Constants.LicenseType.official.type)) {
                    nextDialog(Constants.LicenseType.official.type);
                } else {
                    next();
                }
                break;
            case 3:
                if (certificationInfo.getInfo().getMerchantType().equals(Constants.LicenseType.official.type)) {
                    next();
                } else {
                    nextDialog(certificationInfo.getInfo().getMerchantType());
                }
                break;
            case 0:
                next();
                break;
        }
    }

    /**
     * Any type other than official opens the personal form. The form's param is set on the page
     * name's static pageParam field just before the page is started for a result.
     */
    private void next() {
        if (!certificationInfo.getInfo().getMerchantType().equals(Constants.LicenseType.official.type)) {//个人
            AccountPersonalActivity.Param param = new AccountPersonalActivity.Param(certificationInfo);
            IPage.PageName.accountPersonal.pageParam = param;
            appStartPageForResult(IPage.PageName.accountPersonal, REQUEST_CODE);
        } else {//对公户
            AccountPublicActivity.Param param = new AccountPublicActivity.Param(certificationInfo);
            IPage.PageName.accountPublic.pageParam = param;
            appStartPageForResult(IPage.PageName.accountPublic, REQUEST_CODE);
        }
    }

    /**
     * The early returns keep a second tap on the selected license button from clearing the account
     * choice. Otherwise merchantType is reset, both account buttons are deselected and Next turns
     * grey, so a new account choice is needed.
     */
    private void showLicense(boolean isLicense) {
        if (isLicense && dataBinding.noLicense.isSelected()) {
            return;
        } else if (!isLicense && dataBinding.yesLicense.isSelected()) {
            return;
        }
        dataBinding.noLicense.setSelected(isLicense);
        dataBinding.yesLicense.setSelected(!isLicense);
        // Grey marks Next as not ready; showRelateGuide turns it blue again.
        dataBinding.nextStep.setBackgroundColor(getResources().getColor(R.color.color_999999));
        certificationInfo.getInfo().setMerchantType("");
        dataBinding.personalAccount.setSelected(false);
        dataBinding.officialAccount.setSelected(false);
        dataBinding.tipsView.removeAllViews();
        if (isLicense) {
            dataBinding.personalAccount.setVisibility(View.VISIBLE);
            dataBinding.officialAccount.setVisibility(View.VISIBLE);
            dataBinding.text.setText("*上传营业执照：线上支付，无限额");
            dataBinding.text.setVisibility(View.VISIBLE);
            this.isLicense = false;
        } else {
            dataBinding.personalAccount.setVisibility(View.VISIBLE);
            dataBinding.officialAccount.setVisibility(View.GONE);
            dataBinding.text.setText("*不上传营业执照：线上支付金额，单日单笔限额5000元，单日累计限额20000元");
            dataBinding.text.setVisibility(View.VISIBLE);
            this.isLicense = true;
        }
    }

    /**
     * Selects one account button, writes the merchantType and rebuilds the numbered tip list.
     * Existing rows are recycled first and new ones are taken through getTypedView. The official
     * list, for example, gives rows 1 to 4.
     */
    private void showRelateGuide(boolean isPersonal) {
        dataBinding.personalAccount.setSelected(isPersonal);
        dataBinding.officialAccount.setSelected(!isPersonal);
        dataBinding.nextStep.setBackgroundColor(0xff1CA7F7);
        recycleView(dataBinding.tipsView, RECYCLE_TYPE_UPLOAD_TIP);
        int position = 0;

        List<PicUploadTipWidget.Data> datas;
        // When isLicense is true the account kind is ignored: the merchant becomes natural with
        // only the ID-card tip.
        if (isLicense) {
            datas = naturalPersonTips;
            certificationInfo.getInfo().setMerchantType(Constants.LicenseType.natural.type);
        } else {
            certificationInfo.getInfo().setMerchantType(isPersonal ? Constants.LicenseType.personal.type : Constants.LicenseType.official.type);
            datas = isPersonal ? personalTips : officialTips;
        }
        for (PicUploadTipWidget.Data data : datas) {
            PicUploadTipWidget view = (PicUploadTipWidget) getTypedView(RECYCLE_TYPE_UPLOAD_TIP);
            dataBinding.tipsView.addView(view);
            position++;
            view.setPosition(position);
            view.setData(data);
        }
    }

    @Override
    protected View genTypedView(int viewType) {
        switch (viewType) {
            case RECYCLE_TYPE_UPLOAD_TIP:
                PicUploadTipWidget widget = new PicUploadTipWidget(this);
                return widget;
        }

        return super.genTypedView(viewType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE:
                // -1 is Activity.RESULT_OK: the form finished, so this page passes the same result
                // back and closes too.
                if (-1 == resultCode) {
                    setResult(-1);
                    finish();
                } else if (RESULT_CODE == resultCode && data != null) {
                    // The form sent back edited info; the recorded type is refreshed from it. The
                    // selected buttons are left as they are, and an unknown merchantType keeps the
                    // old type.
                    certificationInfo = (WholeCertificationInfo) data.getSerializableExtra("WholeCertificationInfo");
                    if (Constants.LicenseType.natural.type.equals(certificationInfo.getInfo().getMerchantType())) {
                        type = 1;
                    } else if (Constants.LicenseType.official.type.equals(certificationInfo.getInfo().getMerchantType())) {
                        type = 3;
                    } else if (Constants.LicenseType.personal.type.equals(certificationInfo.getInfo().getMerchantType())) {
                        type = 2;
                    }
                }
        }
    }

    @Override
    public void onBackPressedSupport() {
        close();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_license_and_bank_info;
    }

    /**
     * Confirm before leaving: the right button finishes the page and the left one only dismisses
     * the dialog.
     */
    private void close() {
        CodeDialog.dialogCommonTwo(LicenseAndBankInfoActivity.this, "您确定不保存当前修改？", "确定后您当前填写信息将被清空", "取消", "确定", new CodeDialog.OnClickListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {
                finish();
            }
        });
    }

    /**
     * The type parameter hides the int field of the same name. On confirm the old info is replaced
     * by a blank add-mode one holding only that merchant type, so the form opens empty.
     */
    private void nextDialog(String type) {
        CodeDialog.dialogCommonTwo(LicenseAndBankInfoActivity.this, "确定切换银行卡类型？", "确定后已填信息将被清空", "取消", "确定", new CodeDialog.OnClickListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {
                certificationInfo = new WholeCertificationInfo();
                certificationInfo.getInfo().setMerchantType(type);
                certificationInfo.setEditType(WholeCertificationInfo.CertificationEditType.add);
                next();
            }
        });
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    /**
     * Carries the certification info into this page; the setter returns this so calls can be
     * chained.
     */
    public static class PageParams extends IPage.IPageParams {

        private WholeCertificationInfo certificationInfo;

        public PageParams(WholeCertificationInfo certificationInfo) {
            this.certificationInfo = certificationInfo;
        }

        public WholeCertificationInfo getCertificationInfo() {
            return certificationInfo;
        }

        public PageParams setCertificationInfo(WholeCertificationInfo certificationInfo) {
            this.certificationInfo = certificationInfo;
            return this;
        }
    }
}
