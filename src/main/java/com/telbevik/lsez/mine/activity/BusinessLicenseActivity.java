/*
 * Edits the business license part of a WholeCertificationInfo received through PageParams:
 * registration number, person name, license name and license photo. Photo picks post
 * FileUploadEvent messages, which onPreviewUploadEvent handles. Each upload result and each text
 * change re-runs validateInfo(false) to refresh the click flag and the next-step button colour.
 * Next step runs validateInfo(true), which shows error dialogs or writes the fields into
 * certificationInfo, then opens the shop message page for a result. Leaving by the title or the
 * back key writes the current input into certificationInfo and returns it with RESULT_CODE.
 */
package com.telbevik.lsez.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.config.Constants;
import com.telbevik.lsez.common.dialog.CodeDialog;
import com.telbevik.lsez.common.utils.UIUtils;
import com.telbevik.lsez.common.utils.ViewDataUtils;
import com.telbevik.lsez.common.widget.TakePhotoPopupWindow;
import com.telbevik.lsez.databinding.ActivityBusinessLicenseBinding;
import com.telbevik.lsez.mine.bean.PhotoConfigBean;
import com.telbevik.lsez.mine.bean.certification.MerchantDetailInfo;
import com.telbevik.lsez.mine.bean.certification.PhotoInfo;
import com.telbevik.lsez.mine.bean.certification.WholeCertificationInfo;
import com.telbevik.lsez.mine.event.FileUploadEvent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类说明：营业执照信息页面
 */
public class BusinessLicenseActivity extends BaseActivity<BusinessLicenseActivity.PageParams, ActivityBusinessLicenseBinding> implements TextWatcher {
    /**
     * REQUEST_CODE starts the shop message page. RESULT_CODE is the code this page returns with
     * updated data, and also the one it accepts back from the shop page.
     */
    public static final int REQUEST_CODE = 1000;
    public static final int RESULT_CODE = 1001;
    /**
     * Holds the license photo state (size, type "03", ids and file path), which the picker
     * listener, the preview page and validation all share. An empty file path means no photo has
     * been chosen yet.
     */
    PhotoConfigBean photoBean = new PhotoConfigBean();
    private WholeCertificationInfo certificationInfo;
    private TakePhotoPopupWindow pickPhotoWindow;
    /**
     * Caches the last validateInfo(false) result, and next step does nothing while it is false.
     */
    private boolean click = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_license;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        dataBinding.title.setOnLeftClick(v -> {
            goBack();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        certificationInfo = pageParams.getCertificationInfo();
        // For the official merchant type, the name label changes to the legal person/operator
        // wording.
        if (Constants.LicenseType.official.type.equals(certificationInfo.getInfo().getMerchantType())) {
            dataBinding.nameTitle.setText("法人/经营者姓名");
        }
        dataBinding.checkDemo.setOnClickListener(v -> {
            IPage.PageName.accountExample.pageParam = new AccountExampleActivity.PageParams(AccountExampleActivity.CODE_BUSINESS_LICENSE);
            appStartPage(IPage.PageName.accountExample);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });


        // Once a file path exists, a tap opens the preview page instead of the picker. The preview
        // and picker size is 330x185 dp, converted to px.
        dataBinding.licensePic.setOnClickListener(v -> {
            photoBean.setWidth(dip2px(330));
            photoBean.setHeight(dip2px(185));
            photoBean.setPhotoType("03");
            if (!TextUtils.isEmpty(photoBean.getFile_path())) {
                //可以点击预览
                photoBean.setLoading(false);
                IPage.PageName.photoPreview.pageParam = new PhotoPreviewActivity.PageParams(photoBean);
                appStartPage(IPage.PageName.photoPreview);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            photoBean.setLoading(true);
            // The window is built once and then reused, and its listener writes into the same
            // photoBean, so a later pick overwrites the earlier photo.
            if (pickPhotoWindow == null)
                pickPhotoWindow = new TakePhotoPopupWindow(BusinessLicenseActivity.this, photoBean, new TakePhotoPopupWindow.TakePhotoListener() {
                    @Override
                    public void onSuccess(String saved_file_id, String mediaId, String file_path) {
                        photoBean.setSaved_file_id(saved_file_id);
                        photoBean.setPhoto_id(mediaId);
                        photoBean.setFile_path(file_path);
                        photoBean.setType(0);
                        EventBus.getDefault().post(new FileUploadEvent(photoBean));
                    }

                    @Override
                    public void onFail() {
                        // A new bean is posted with type 1, so the handler only restores the
                        // camera icon and photoBean keeps its previous values.
                        PhotoConfigBean bean = new PhotoConfigBean();
                        bean.setType(1);
                        EventBus.getDefault().post(new FileUploadEvent(bean));
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            pickPhotoWindow.showFromBottom();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });


        dataBinding.nextStep.setOnClickListener(v -> {
            // Even when click is true, validateInfo(true) can still block the page with its length
            // checks, and it only writes the fields into certificationInfo on this path.
            if (click) {
                if (validateInfo(true)) {
                    IPage.PageName.shopMessage.pageParam = new ShopMessageActivity.Param(certificationInfo);
                    appStartPageForResult(IPage.PageName.shopMessage, REQUEST_CODE);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The three text fields share this activity as their TextWatcher, so typing in any of them
        // re-checks the whole form.
        dataBinding.creditNum.addTextChangedListener(this);

        dataBinding.name.addTextChangedListener(this);
        dataBinding.licenseName.addTextChangedListener(this);
        dataBinding.licenseNameTip.setOnClickListener(v -> {
            UIUtils.showConfirmDialog(BusinessLicenseActivity.this,
                    null,
                    "如果营业执照无“名称”这一栏，或名称这一栏显示为***，则营业执照名称写成【个体工商户+法人姓名 】", null, "我知道了", null);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // For the official type, both name fields are filled from existing certification data and
        // locked. Otherwise only the name is locked to the bank card holder name, and the license
        // name stays editable.
        if (Constants.LicenseType.official.type.equals(certificationInfo.getInfo().getMerchantType())) {
            dataBinding.name.setText(certificationInfo.getInfo().getMerchantDetail().getPrincipalPerson());
            dataBinding.licenseName.setText(certificationInfo.getInfo().getBankCardParam().getBankCertName());
            dataBinding.name.setEnabled(false);
            dataBinding.licenseName.setEnabled(false);
        } else {
            dataBinding.name.setText(certificationInfo.getInfo().getBankCardParam().getBankCertName());
            dataBinding.name.setEnabled(false);
            dataBinding.licenseName.setText(certificationInfo.getInfo().getMerchantName());
        }
        // Runs after the fields are filled, so the restored number and photo join the prefilled
        // names in the first validation.
        initViewWithExistData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPreviewUploadEvent(FileUploadEvent event) {
        // Type 2 shows the loading icon and type 1 the camera icon, whatever the photo type. Any
        // other type counts as success only when photoType is "03", so success events for other
        // photo types are ignored.
        if (null == event || null == event.getBean())
            return;
        PhotoConfigBean bean = event.getBean();
        if (bean.getType() == 2) {//上传中
            ViewDataUtils.setDrawable(this, dataBinding.selectLicensePic, R.drawable.ic_load);
        } else if (bean.getType() == 1) {//上传失败
            ViewDataUtils.setDrawable(this, dataBinding.selectLicensePic, R.drawable.ic_camera);
        } else if ("03".equals(bean.getPhotoType())) {//上传成功
            // Only the ids and path are copied, so the size and photo type set on the click stay
            // in photoBean.
            photoBean.setSaved_file_id(bean.getSaved_file_id());
            photoBean.setPhoto_id(bean.getPhoto_id());
            photoBean.setFile_path(bean.getFile_path());
            loadPic(dataBinding.licensePic, photoBean.getFile_path());
            dataBinding.selectLicensePic.setVisibility(View.GONE);
            click = validateInfo(false);
            // Blue when the form passes the quiet check, grey otherwise, matching the new click
            // value.
            dataBinding.nextStep.setBackgroundColor(validateInfo(false) ? Color.parseColor("#1CA7F7") : Color.parseColor("#999999"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker window receives every activity result, whatever its request code, before this
        // page checks for its own code.
        if (pickPhotoWindow != null)
            pickPhotoWindow.attachToActivityForResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            // RESULT_OK means the later pages finished the flow, so this page also finishes with
            // RESULT_OK, and the result travels up the chain.
            if (RESULT_OK == resultCode) {
                setResult(RESULT_OK);
                finish();
            } else if (RESULT_CODE == resultCode) {
                // RESULT_CODE with data means the user came back from the shop page, and its
                // edited info replaces certificationInfo. The fields on screen are not refreshed
                // from it.
                if (null == data)
                    return;
                certificationInfo = (WholeCertificationInfo) data.getSerializableExtra("WholeCertificationInfo");

            }
        }
    }

    /**
     * @param isAlert 是否弹窗提示
     */
    private boolean validateInfo(boolean isAlert) {
        String creditNum = dataBinding.creditNum.getText().toString();
        if (TextUtils.isEmpty(creditNum)) {
            return false;
        }
        if (TextUtils.isEmpty(dataBinding.name.getText().toString())) {
            return false;
        }
        String licenseName = dataBinding.licenseName.getText().toString();
        if (TextUtils.isEmpty(licenseName)) {
            return false;
        }
        // The check uses photo_id rather than the file path, so a restored entry with an id but no
        // path still passes.
        if (photoBean == null || TextUtils.isEmpty(photoBean.getPhoto_id())) {
            return false;
        }
        if (isAlert) {
            if (creditNum.length() <= 14) {
                CodeDialog.dialogCommonOne(this, "注册号填写错误", "");
                return false;
            }
            if (licenseName.length() <= 1) {
                CodeDialog.dialogCommonOne(this, "执照名称填写错误", "");
                return false;
            }
            // Writes go into the same certificationInfo object that goBack and the shop page later
            // receive.
            MerchantDetailInfo detailInfo = certificationInfo.getInfo().getMerchantDetail();
            detailInfo.setBussAuthNum(creditNum);
            if (!Constants.LicenseType.official.type.equals(certificationInfo.getInfo().getMerchantType())) {
                certificationInfo.getInfo().setMerchantName(licenseName);
            }
            detailInfo.setLicensePhoto(photoBean.getPhoto_id());
            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.setPhotoType("03");
            photoInfo.setPhoto(photoBean.getPhoto_id());
            photoInfo.setSaved_file_id(photoBean.getSaved_file_id());
            photoInfo.setSaved_file_path(photoBean.getFile_path());
            ViewDataUtils.clearList(certificationInfo.getPhoto_list(), photoInfo);
        }
        return true;
    }

    private void initViewWithExistData() {
        // Restores the registration number and only the first non-null type "03" entry in the
        // photo list, because the loop breaks on the first match.
        dataBinding.creditNum.setText(certificationInfo.getInfo().getMerchantDetail().getBussAuthNum());
        List<PhotoInfo> fileList = certificationInfo.getPhoto_list();
        if (null != fileList && fileList.size() > 0) {
            for (PhotoInfo photoInfo : fileList) {
                if (photoInfo == null)
                    continue;
                if ("03".equals(photoInfo.getPhotoType())) {
                    photoBean.setFile_path(photoInfo.getSaved_file_path());
                    photoBean.setPhoto_id(photoInfo.getPhoto());
                    photoBean.setSaved_file_id(photoInfo.getSaved_file_id());
                    photoBean.setPhotoType("03");
                    certificationInfo.getInfo().getMerchantDetail().setLicensePhoto(photoInfo.getPhoto());
                    loadPic(dataBinding.licensePic, photoBean.getFile_path());
                    // The camera hint stays visible when the stored entry has an id but no path.
                    if (TextUtils.isEmpty(photoBean.getFile_path())) {
                        dataBinding.selectLicensePic.setVisibility(View.VISIBLE);
                    } else {
                        dataBinding.selectLicensePic.setVisibility(View.GONE);
                    }
                    break;
                }
            }
        }
        // This validation covers the restored photo id, which no text change would trigger.
        click = validateInfo(false);
        dataBinding.nextStep.setBackgroundColor(validateInfo(false) ? Color.parseColor("#1CA7F7") : Color.parseColor("#999999"));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The Editable is not used, because validation reads all three fields directly.
        click = validateInfo(false);
        dataBinding.nextStep.setBackgroundColor(validateInfo(false) ? Color.parseColor("#1CA7F7") : Color.parseColor("#999999"));
    }

    @Override
    public void onBackPressedSupport() {
        goBack();
    }

    private void goBack() {
        // Input is saved even when it is incomplete or invalid, so the caller gets partial data
        // back. For the official type the merchant name is left alone, because its field is
        // locked.
        certificationInfo.getInfo().getMerchantDetail().setBussAuthNum(dataBinding.creditNum.getText().toString());
        if (!Constants.LicenseType.official.type.equals(certificationInfo.getInfo().getMerchantType())) {
            certificationInfo.getInfo().setMerchantName(dataBinding.licenseName.getText().toString());
        }
        PhotoInfo photoInfo = new PhotoInfo();
        photoInfo.setPhotoType("03");
        photoInfo.setPhoto(photoBean.getPhoto_id());
        photoInfo.setSaved_file_id(photoBean.getSaved_file_id());
        photoInfo.setSaved_file_path(photoBean.getFile_path());
        ViewDataUtils.clearList(certificationInfo.getPhoto_list(), photoInfo);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // This key matches the one read in onActivityResult, so the same handoff works between
        // this page and both its caller and the shop page.
        bundle.putSerializable("WholeCertificationInfo", certificationInfo);
        intent.putExtras(bundle);
        setResult(RESULT_CODE, intent);
        finish();
    }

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
