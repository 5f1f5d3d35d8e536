/*
 * Collects the shop part of a certification record and submits it. One record, mCertificationInfo,
 * is taken from the page parameter or created empty, and every step works on it. setupInfo fills
 * the views and the two photo holders from it. The area picker and the photos write into the
 * record or the holders as the user acts, and collectInfo copies the text fields in. Save runs
 * collectInfo, then checkInfo, then registerAccount. Back runs collectInfo only and returns the
 * record unchecked. Province and city lists are parsed from an asset on a worker thread and handed
 * to the UI thread when ready.
 */
package com.telbevik.lsez.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.utils.GetJsonDataUtil;
import com.telbevik.lsez.common.utils.GlideUtils;
import com.telbevik.lsez.common.utils.GsonUtils;
import com.telbevik.lsez.common.utils.KeyboardUtils;
import com.telbevik.lsez.common.utils.SizeUtil;
import com.telbevik.lsez.common.utils.StringUtils;
import com.telbevik.lsez.common.utils.TwoPickerUtils;
import com.telbevik.lsez.common.utils.ViewDataUtils;
import com.telbevik.lsez.common.widget.TakePhotoPopupWindow;
import com.telbevik.lsez.databinding.ActivityShopMessageBinding;
import com.telbevik.lsez.mine.bean.PhotoConfigBean;
import com.telbevik.lsez.mine.bean.ProvinceBeanAll;
import com.telbevik.lsez.mine.bean.certification.MerchantDetailInfo;
import com.telbevik.lsez.mine.bean.certification.PhotoInfo;
import com.telbevik.lsez.mine.bean.certification.WholeCertificationInfo;
import com.telbevik.lsez.mine.vm.AccountViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Last step of the income account form: shop name, contacts, service phone, address, the shop
 * entrance and interior photos, and the agreement. Saving writes them into the certification
 * record and submits it (registerAccount); an accepted answer closes with RESULT_OK, which closes
 * the form pages below as well, an error answer is toasted and the page stays. Back returns the
 * record with RESULT_CODE so the page below keeps the input.
 */
public class ShopMessageActivity extends BaseActivity<ShopMessageActivity.Param, ActivityShopMessageBinding> {

    /**
     * Result of the back path; being distinct from RESULT_OK (-1), it lets the page below tell a
     * plain return from a submitted form.
     */
    public static final int RESULT_CODE = 1001;
    /**
     * 门头照
     */
    private static final String PHOTO_TYPE_ENTRANCE = "04";
    /**
     * 店内环境照
     */
    private static final String PHOTO_TYPE_SHOP = "06";

    /**
     * The record passed in or created here; both result paths return this same object.
     */
    private WholeCertificationInfo mCertificationInfo;
    private AccountViewModel mVm;
    /**
     * Working copies of the two photos; an empty photo id means not uploaded yet, which is what
     * onPhotoClick and checkInfo test.
     */
    private final PhotoInfo mEntrancePhoto = new PhotoInfo();
    private final PhotoInfo mShopPhoto = new PhotoInfo();
    /**
     * Kept in a field so onActivityResult can forward camera or gallery results to the popup that
     * started them.
     */
    private TakePhotoPopupWindow mTakePhotoPopupWindow;

    /**
     * Empty until initAreaData finishes, so a picker opened before then gets empty lists; entry i
     * of mCities holds the city names of province i.
     */
    private ArrayList<ProvinceBeanAll> mProvinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> mCities = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_message;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // A missing parameter or record falls back to a fresh record.
        mCertificationInfo = pageParams == null || pageParams.info == null ? new WholeCertificationInfo() : pageParams.info;
        mVm = obtainViewModel(this, AccountViewModel.class);
        // Types are set before setupInfo, because restorePhoto looks up the saved photo by this
        // type.
        mEntrancePhoto.setPhotoType(PHOTO_TYPE_ENTRANCE);
        mShopPhoto.setPhotoType(PHOTO_TYPE_SHOP);

        dataBinding.toolbar.setOnLeftClick(v -> goBack());
        dataBinding.rlyAddress.setOnClickListener(v -> chooseArea());
        dataBinding.tvPhot.setOnClickListener(v -> {
            IPage.PageName.accountExample.pageParam = new AccountExampleActivity.PageParams(AccountExampleActivity.CODE_SHOP_PHOTO);
            appStartPage(IPage.PageName.accountExample);
        });
        dataBinding.headPhoto.setOnClickListener(v -> onPhotoClick(mEntrancePhoto));
        dataBinding.shopPhoto.setOnClickListener(v -> onPhotoClick(mShopPhoto));
        // Tapping the agreement text toggles the checkbox as well.
        dataBinding.tvAgreement.setOnClickListener(v -> dataBinding.cbSelect.toggle());
        dataBinding.tvSave.setOnClickListener(v -> save());
        // Runs after mVm is obtained, since restorePhoto needs the view model.
        setupInfo();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Reading and parsing the asset is kept off the main thread.
        new Thread(this::initAreaData).start();
    }

    private void setupInfo() {
        MerchantDetailInfo detail = mCertificationInfo.getInfo().getMerchantDetail();
        dataBinding.shopName.setText(detail.getAlias());
        dataBinding.contactsName.setText(detail.getContactName());
        dataBinding.contactsPhone.setText(detail.getContactMobile());
        dataBinding.servicePhone.setText(detail.getServicePhoneNo());
        // The address shows only when both parts exist, joined with no separator: province "A" and
        // city "B" show as "AB".
        if (!TextUtils.isEmpty(detail.getProvince()) && !TextUtils.isEmpty(detail.getCity())) {
            dataBinding.address.setText(detail.getProvince() + detail.getCity());
        }
        dataBinding.detailAdress.setText(detail.getAddress());
        restorePhoto(mEntrancePhoto, dataBinding.ivheadPhoto, dataBinding.camera);
        restorePhoto(mShopPhoto, dataBinding.ivShopPhoto, dataBinding.cameraEnv);
    }

    private void restorePhoto(PhotoInfo photo, ImageView imageView, TextView uploadView) {
        // The record's photo list is searched by type; null means none of that type was saved.
        PhotoInfo saved = mVm.getImgPath(mCertificationInfo.getPhoto_list(), photo.getPhotoType());
        // A saved entry with an empty photo id counts as missing, so the holder stays empty and
        // checkInfo still asks for an upload.
        if (saved == null || TextUtils.isEmpty(saved.getPhoto())) {
            return;
        }
        photo.setPhoto(saved.getPhoto());
        photo.setSaved_file_id(saved.getSaved_file_id());
        photo.setSaved_file_path(saved.getSaved_file_path());
        showPhoto(photo, imageView, uploadView);
    }

    private void showPhoto(PhotoInfo photo, ImageView imageView, TextView uploadView) {
        // The image replaces the upload prompt.
        imageView.setVisibility(View.VISIBLE);
        uploadView.setVisibility(View.GONE);
        GlideUtils.getInstance().gildeOptions(this, imageView, photo.getSaved_file_path());
    }

    /**
     * An uploaded photo opens the preview; otherwise the camera / gallery popup uploads one.
     */
    private void onPhotoClick(PhotoInfo photo) {
        PhotoConfigBean config = new PhotoConfigBean();
        config.setWidth(SizeUtil.dp2px(330));
        config.setHeight(SizeUtil.dp2px(185));
        config.setPhotoType(photo.getPhotoType());
        // An uploaded photo opens the preview with its saved path instead of the upload popup.
        if (!TextUtils.isEmpty(photo.getPhoto())) {
            config.setFile_path(photo.getSaved_file_path());
            IPage.PageName.photoPreview.pageParam = new PhotoPreviewActivity.PageParams(config);
            appStartPage(IPage.PageName.photoPreview);
            return;
        }
        // Which photo this is gets fixed here, by identity, so the callback knows which pair of
        // views to update.
        boolean entrance = photo == mEntrancePhoto;
        mTakePhotoPopupWindow = new TakePhotoPopupWindow(this, config, new TakePhotoPopupWindow.TakePhotoListener() {
            @Override
            public void onSuccess(String savedFileId, String photoId, String filePath) {
                // The photo id is what collectInfo and checkInfo use; the path is only used for
                // display.
                photo.setSaved_file_id(savedFileId);
                photo.setPhoto(photoId);
                photo.setSaved_file_path(filePath);
                if (entrance) {
                    showPhoto(photo, dataBinding.ivheadPhoto, dataBinding.camera);
                } else {
                    showPhoto(photo, dataBinding.ivShopPhoto, dataBinding.cameraEnv);
                }
            }

            @Override
            public void onFail() {
                showToast("照片上传失败，请重试");
            }

            @Override
            public void onCancel() {
            }
        });
        mTakePhotoPopupWindow.showFromBottom();
    }

    private void chooseArea() {
        // The soft keyboard is hidden first so it does not stay up over the picker.
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }
        TwoPickerUtils.show(this, mProvinces, mCities, (province, city, provinceCode, cityCode) -> {
            dataBinding.address.setText(province + city);
            // Province and city go straight into the record when picked, not through collectInfo,
            // so they are kept even when the user goes back.
            mCertificationInfo.getInfo().getMerchantDetail().setProvince(province).setCity(city);
        });
    }

    /**
     * Province and city lists of the address picker, from the asset result.json.
     */
    private void initAreaData() {
        String json = new GetJsonDataUtil().getJson(this, "result.json");
        // An empty asset gives a null list, and both picker lists then stay empty.
        List<ProvinceBeanAll> provinces = TextUtils.isEmpty(json) ? null : GsonUtils.gsonToList(json, ProvinceBeanAll.class);
        ArrayList<ProvinceBeanAll> provinceList = new ArrayList<>();
        ArrayList<ArrayList<String>> cityList = new ArrayList<>();
        if (provinces != null) {
            for (ProvinceBeanAll province : provinces) {
                ArrayList<String> names = new ArrayList<>();
                // A province with no city list still gets an empty name list, which keeps the two
                // lists index-aligned.
                if (province.getCityList() != null) {
                    for (ProvinceBeanAll.CityBean city : province.getCityList()) {
                        names.add(city.getName());
                    }
                }
                provinceList.add(province);
                cityList.add(names);
            }
        }
        // Both lists are built in full on the worker thread and swapped in on the UI thread, where
        // chooseArea reads them.
        runOnUiThread(() -> {
            mProvinces = provinceList;
            mCities = cityList;
        });
    }

    /**
     * Copies the inputs into the record; photos go into the photo list by type.
     */
    private void collectInfo() {
        MerchantDetailInfo detail = mCertificationInfo.getInfo().getMerchantDetail();
        // Values are trimmed, so text made only of spaces is stored empty and fails checkInfo.
        detail.setAlias(text(dataBinding.shopName));
        detail.setContactName(text(dataBinding.contactsName));
        detail.setContactMobile(text(dataBinding.contactsPhone));
        detail.setServicePhoneNo(text(dataBinding.servicePhone));
        detail.setAddress(text(dataBinding.detailAdress));
        // Copied even when empty, so a record can end up with no photo id.
        detail.setShopEntrancePhoto(mEntrancePhoto.getPhoto());
        detail.setShopPhoto(mShopPhoto.getPhoto());
        // Only uploaded photos are passed to ViewDataUtils.clearList with the record's photo list;
        // a photo that was not uploaded leaves the list as it was.
        if (!TextUtils.isEmpty(mEntrancePhoto.getPhoto())) {
            ViewDataUtils.clearList(mCertificationInfo.getPhoto_list(), mEntrancePhoto);
        }
        if (!TextUtils.isEmpty(mShopPhoto.getPhoto())) {
            ViewDataUtils.clearList(mCertificationInfo.getPhoto_list(), mShopPhoto);
        }
    }

    private static String text(TextView view) {
        return StringUtils.emptyIfNull(view.getText()).trim();
    }

    /**
     * The message for the first missing or wrong field, or null when the shop info is complete.
     */
    private String checkInfo() {
        // Checks run in form order and return at the first failure: with both shop name and
        // contact empty, only "请输入店铺名称" is shown.
        MerchantDetailInfo detail = mCertificationInfo.getInfo().getMerchantDetail();
        if (TextUtils.isEmpty(detail.getAlias())) {
            return "请输入店铺名称";
        }
        if (TextUtils.isEmpty(detail.getContactName())) {
            return "请输入联系人姓名";
        }
        // The contact number must pass verifyPhone, while the service phone only needs to be
        // non-empty.
        if (!StringUtils.verifyPhone(detail.getContactMobile())) {
            return "请输入正确的联系电话";
        }
        if (TextUtils.isEmpty(detail.getServicePhoneNo())) {
            return "请输入客服电话";
        }
        if (TextUtils.isEmpty(detail.getProvince()) || TextUtils.isEmpty(detail.getCity())) {
            return "请选择店铺地址";
        }
        if (TextUtils.isEmpty(detail.getAddress())) {
            return "请输入详细地址";
        }
        if (TextUtils.isEmpty(mEntrancePhoto.getPhoto())) {
            return "请上传门头照";
        }
        if (TextUtils.isEmpty(mShopPhoto.getPhoto())) {
            return "请上传店内环境照";
        }
        // The agreement is read from the checkbox and is not stored in the record.
        if (!dataBinding.cbSelect.isChecked()) {
            return "请阅读并同意商户服务协议";
        }
        return null;
    }

    private void save() {
        // collectInfo must run first, because checkInfo reads the record, not the views.
        collectInfo();
        String error = checkInfo();
        if (error != null) {
            showToast(error);
            return;
        }
        showProgress("提交中");
        // Sends the record's info together with its auth code.
        addDisposable(NetworkObserver.on(NetProvider.getInstance().creatApiService().registerAccount(
                new APIService.RegisterAccountPara(mCertificationInfo.getInfo(), mCertificationInfo.getAuthCode())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Only a ret of 1 closes the page; any other value leaves it open with the
                    // input kept.
                    hideProgress();
                    if (response.getRet() == 1) {
                        finishWithInfo(RESULT_OK);
                    }
                }));
    }

    private void goBack() {
        // No checks run here, so a half-filled form is handed back as it stands.
        collectInfo();
        finishWithInfo(RESULT_CODE);
    }

    private void finishWithInfo(int resultCode) {
        Intent intent = new Intent();
        // The record goes back under the key "WholeCertificationInfo" on both the submit and the
        // back path.
        intent.putExtra("WholeCertificationInfo", mCertificationInfo);
        setResult(resultCode, intent);
        finish();
    }

    @Override
    public void onBackPressedSupport() {
        // The system back key takes the same path as the toolbar back button.
        goBack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results only reach the popup if one has been opened; otherwise they are ignored here.
        if (mTakePhotoPopupWindow != null) {
            mTakePhotoPopupWindow.attachToActivityForResult(requestCode, resultCode, data);
        }
    }

    /**
     * Page parameter that carries the certification record into this screen.
     */
    public static class Param extends IPage.IPageParams {
        /**
         * May be null; initViews then starts from a new record.
         */
        private WholeCertificationInfo info;

        public Param(WholeCertificationInfo info) {
            this.info = info;
        }
    }
}
