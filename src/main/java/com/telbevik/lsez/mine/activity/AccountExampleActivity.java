/*
 * Fills one example page with a title, an image and tips text, picked by the integer code in the
 * page parameters. initViews reads the code and falls back to the ID card example when no
 * parameters arrived. A switch then passes one fixed triple to show, which writes it into the
 * three bound views. Callers choose the example by building PageParams with one of the CODE_
 * constants.
 */
package com.telbevik.lsez.mine.activity;

import android.os.Bundle;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.databinding.ActivityAccountExampleBinding;

/**
 * Shows how a certification photo or field should look, chosen by the code the form passes.
 */
public class AccountExampleActivity extends BaseActivity<AccountExampleActivity.PageParams, ActivityAccountExampleBinding> {

    /**
     * 身份证照片
     */
    public static final int CODE_ID_CARD = 0x01;
    /**
     * 营业执照照片
     */
    public static final int CODE_BUSINESS_LICENSE = 0x02;
    /**
     * 对公账户开户许可证
     */
    public static final int CODE_OPENING_PERMIT = 0x03;
    /**
     * 门头照
     */
    public static final int CODE_SHOP_PHOTO = 0x04;
    /**
     * 微信号
     */
    public static final int CODE_WX_CODE = 0x05;

    /**
     * BaseActivity inflates this layout; because useDataBinding returns true, dataBinding is ready
     * by the time initViews runs.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_example;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        dataBinding.toolbar.setOnLeftClick(v -> finish());
        // Missing page parameters count as the ID card request; code 1 and no parameters give the
        // same page.
        int code = pageParams == null ? CODE_ID_CARD : pageParams.getCode();
        // Codes 2 to 5 each pick their own triple. Any other value, such as 0 or 9, falls through
        // to the ID card example in the last branch.
        switch (code) {
            case CODE_BUSINESS_LICENSE:
                show("营业执照照片示例", R.mipmap.cc_03_business_license1,
                        "1. 需在有效期内，证件四角完整\n2. 资料清晰可辨，无反光、无遮挡\n3. 复印件需加盖公司印章");
                break;
            case CODE_OPENING_PERMIT:
                show("开户许可证示例", R.mipmap.cc_03_id_card2,
                        "1. 请上传对公账户的开户许可证\n2. 核准号、账号、户名需清晰可辨");
                break;
            case CODE_SHOP_PHOTO:
                show("门头照示例", R.mipmap.cc_03_store_header_photo1,
                        "1. 需拍出完整的门边、门槛\n2. 建议正对门店2米处拍摄\n3. 店铺招牌清晰可见");
                break;
            case CODE_WX_CODE:
                show("微信号示例", R.mipmap.cert_wx_code_example,
                        "打开微信，进入“我”页面，头像右侧显示的即为微信号。\n微信号不是手机号或QQ号。");
                break;
            case CODE_ID_CARD:
            // The default shares the ID card branch, so an unknown code still shows a complete
            // page rather than empty views.
            default:
                show("身份证照片示例", R.mipmap.cc_03_id_card,
                        "1. 请上传开户人本人的身份证正反面\n2. 证件四角完整，信息清晰可辨，无遮挡\n3. 需在有效期内");
                break;
        }
    }

    /**
     * Sets all three views together, so each branch only states its data; the picture must be a
     * drawable resource id.
     */
    private void show(String title, int picture, String tips) {
        dataBinding.tvExampleTitle.setText(title);
        dataBinding.ivExample.setImageResource(picture);
        dataBinding.tvExampleTips.setText(tips);
    }

    /**
     * Carries the chosen CODE_ constant to this page; the value is not checked here, and initViews
     * handles out-of-range codes.
     */
    public static class PageParams extends IPage.IPageParams {
        private int code;

        public PageParams(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
