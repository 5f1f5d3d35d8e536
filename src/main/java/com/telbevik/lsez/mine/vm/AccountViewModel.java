/*
 * Backs the account editing screen: it checks a WholeCertificationInfo for required fields, then
 * checks field formats, and submits a new bank card number. verifyIntegrity is a silent
 * completeness check that returns a boolean, while verifyValidate shows a dialog for the first bad
 * field. Both read the same nested info, bank card and merchant detail objects, which must be
 * non-null. updateAccount reports progress through loading and success through isSaveSuccess, both
 * set with postValue. getImgPath picks a photo by type from a list.
 */
package com.telbevik.lsez.mine.vm;

import android.annotation.SuppressLint;
import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.telbevik.lsez.common.config.Constants;
import com.telbevik.lsez.common.dialog.CodeDialog;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.utils.CheckUtil;
import com.telbevik.lsez.common.utils.ObjectUtils;
import com.telbevik.lsez.common.utils.StringUtils;
import com.telbevik.lsez.mine.bean.certification.PhotoInfo;
import com.telbevik.lsez.mine.bean.certification.WholeCertificationInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 1、账户修改逻辑
 */
@SuppressLint("CheckResult")
public class AccountViewModel extends AndroidViewModel {

    /**
     * 请求中
     */
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();

    /**
     * 保存是否成功
     */
    public MutableLiveData<Boolean> isSaveSuccess = new MutableLiveData<>();

    /**
     * A single API client, created in the constructor and reused for every request this ViewModel
     * makes.
     */
    private APIService mService;


    public AccountViewModel(@NonNull Application application) {
        super(application);

        mService = NetProvider.getInstance().creatApiService();

    }

    public void sendCode(String mobile) {

    }

    public void updateAccount(@NonNull String bankCardNo) {

        Map<String, String> params = new HashMap<>();

        params.put("bankCardNo", bankCardNo);

        // doOnSubscribe posts true when the request starts, and doOnTerminate posts false on
        // success or error, so loading returns to false either way. isSaveSuccess is posted only
        // on ret 1 and is never set to false.
        NetworkObserver.on(mService.updateAccount(params))
                .doOnTerminate(() -> loading.postValue(false))
                .doOnSubscribe(disposable -> loading.postValue(true))
                .subscribe(response -> {
                    if (response != null && response.getRet() == 1) {
                        isSaveSuccess.postValue(true);
                    }
                });

    }

    //验证完整性
    public boolean verifyIntegrity(@NonNull WholeCertificationInfo accountInfo, Constants.LicenseType certificatinoType) {

        String bankCardNo = accountInfo.getInfo().getBankCardParam().getBankCardNo();
        String bankCertName = accountInfo.getInfo().getBankCardParam().getBankCertName();
        String principalMobile = accountInfo.getInfo().getMerchantDetail().getPrincipalMobile();
        String principalCertNo = accountInfo.getInfo().getMerchantDetail().getPrincipalCertNo();
        String principalPerson = accountInfo.getInfo().getMerchantDetail().getPrincipalPerson();
        String contactLine = accountInfo.getInfo().getBankCardParam().getContactLine();
        String certPhotoA = accountInfo.getInfo().getMerchantDetail().getCertPhotoA();
        String certPhotoB = accountInfo.getInfo().getMerchantDetail().getCertPhotoB();
        String industryLicensePhoto = accountInfo.getInfo().getMerchantDetail().getIndustryLicensePhoto();

        // The four withdrawal-card fields are checked first, and any empty one rejects the info
        // for every license type and edit mode.
        String bank_province = accountInfo.getWithdraw_bank_card_info().getBank_province();
        if (TextUtils.isEmpty(bank_province)) {
            return false;
        }
        String bank_city = accountInfo.getWithdraw_bank_card_info().getBank_city();
        if (TextUtils.isEmpty(bank_city)) {
            return false;
        }
        String bank_type = accountInfo.getWithdraw_bank_card_info().getBank_type();
        if (TextUtils.isEmpty(bank_type)) {
            return false;
        }
        String branch_bank_name = accountInfo.getWithdraw_bank_card_info().getBranch_bank_name();
        // The name is trimmed first, so a branch name made only of spaces counts as missing.
        if (branch_bank_name == null || TextUtils.isEmpty(branch_bank_name.trim())) {
            return false;
        }
        boolean flag = false;//条件角标

        // Any license type other than personal takes the corporate branch below.
        if (certificatinoType == Constants.LicenseType.personal) {//个人账号

            // In modify mode only the card number is required, even if other fields are empty.
            if (accountInfo.getEditType() == WholeCertificationInfo.CertificationEditType.modify) {
                flag = !TextUtils.isEmpty(bankCardNo);
            } else {
                if (!TextUtils.isEmpty(bankCardNo) && !TextUtils.isEmpty(bankCertName) && !TextUtils.isEmpty(principalMobile)
                        && !TextUtils.isEmpty(certPhotoA) && !TextUtils.isEmpty(certPhotoB)
                        && !TextUtils.isEmpty(principalCertNo)) {
                    flag = true;
                }
            }

        } else {//对公账号
            if (accountInfo.getEditType() == WholeCertificationInfo.CertificationEditType.modify) {
                flag = !TextUtils.isEmpty(bankCardNo);
            } else {
                // The corporate rule requires the six personal fields plus the industry license
                // photo, the principal person and the contact line. For example, every field
                // filled except contactLine gives false.
                if (!TextUtils.isEmpty(bankCardNo) && !TextUtils.isEmpty(bankCertName) && !TextUtils.isEmpty(principalMobile)
                        && !TextUtils.isEmpty(certPhotoA) && !TextUtils.isEmpty(certPhotoB)
                        && !TextUtils.isEmpty(principalCertNo) && !TextUtils.isEmpty(industryLicensePhoto)
                        && !TextUtils.isEmpty(principalPerson) && !TextUtils.isEmpty(contactLine)) {
                    flag = true;
                }
            }

        }

        return flag;//只判断必要条件
    }

    /**
     * 提交之前验证
     * 1,银行账号验证
     * 2,手机号验证
     * 3,微信号验证
     * 4,身份证验证
     */
    public boolean verifyValidate(Context context, @NonNull WholeCertificationInfo accountInfo, Constants.LicenseType certificatinoType) {

        String bankCardNo = accountInfo.getInfo().getBankCardParam().getBankCardNo();
        String principalMobile = accountInfo.getInfo().getMerchantDetail().getPrincipalMobile();
        String principalCertNo = accountInfo.getInfo().getMerchantDetail().getPrincipalCertNo();
        String wx_code = accountInfo.getInfo().getWx_code();
        String bankCertName = accountInfo.getInfo().getBankCardParam().getBankCertName();
        // Checks run in order and stop at the first failure, so at most one dialog is shown.
        // bankCardNo must be non-null because length() is called on it. A 7-character number such
        // as 1234567 is rejected here.
        if (bankCardNo.length() < 8) {
            CodeDialog.dialogCommonOne(context, "银行账号填写错误", "");
            return false;
        } else if (certificatinoType == Constants.LicenseType.official && (TextUtils.isEmpty(bankCertName) || bankCertName.length() <= 1)) {
            //对公需要验证
            CodeDialog.dialogCommonOne(context, "对公账号名称填写错误", "");
            // Only official accounts check the account name, which needs at least two characters,
            // so a one-character name fails.
            return false;
        } else if (!StringUtils.verifyPhone(principalMobile)) {
            CodeDialog.dialogCommonOne(context, "手机号格式填写错误", "");
            return false;
        } else if (!(TextUtils.isEmpty(wx_code) || CheckUtil.isWX(wx_code))) {
            // Reached only for a non-empty WeChat id that fails CheckUtil.isWX. An empty id is
            // allowed through.
            CodeDialog.dialogCommonOne(context, "微信号格式填写错误", "此微信号非手机或QQ号，请去“微信-我”页面查看");
            return false;
        } else if (!StringUtils.verifyID(principalCertNo)) {
            CodeDialog.dialogCommonOne(context, "身份证号格式填写错误", "");
            return false;
        }

        // Reached only when every check passes, including a principalCertNo accepted by
        // StringUtils.verifyID.
        return true;
    }

    /**
     * 获取图片path
     */
    public PhotoInfo getImgPath(@Nullable List<PhotoInfo> photoList, @NonNull String status) {

        // Returns the first photo whose type equals status. It returns null when checkNonNull
        // rejects the list or nothing matches, so callers must check the result. status must be
        // non-null because equals is called on it.
        if (ObjectUtils.checkNonNull(photoList)) {
            for (PhotoInfo info : photoList) {
                if (status.equals(info.getPhotoType())) {
                    return info;
                }
            }
        }
        return null;
    }

}
