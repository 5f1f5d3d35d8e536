/*
 * Drives the income-account certification forms page by page. Each form is started with a
 * WholeCertificationInfo record and filled through its views. On commit it starts the next form
 * with the record in its page params, and the test inspects that record. The test then delivers
 * RESULT_OK back to show that each form closes once the later ones succeed. Photos go through a
 * popup, a gallery ACTION_PICK and receiveResult with a local copy of a server image. filledRecord
 * builds a record already past the card form by uploading its two ID photos through the same API.
 */
package com.telbevik.lsez.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.BaseResponse;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.mine.bean.AccountCodePara;
import com.telbevik.lsez.mine.bean.UploadSecureFileResultBean;
import com.telbevik.lsez.mine.bean.certification.PhotoInfo;
import com.telbevik.lsez.mine.bean.certification.WholeCertificationInfo;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** The income account forms (card, licence, shop), photo uploads, preview and examples. */
public class CertificationFormsTest extends AppTest {

    /**
     * Registers an activity for picking images and grants READ_EXTERNAL_STORAGE, so the forms'
     * gallery option has an app to resolve to and the permission is already held.
     */
    @Before
    public void galleryOnDevice() {
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "com.example.gallery.PickActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK)
                .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"), gallery);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void personalCardFormGoesToLicence() throws Exception {
        login();
        // Merchant type "2" routes to the licence form; the natural-person record ("1") used later
        // goes straight to the shop page.
        AccountPersonalActivity page = this.<AccountPersonalActivity>startPage(IPage.PageName.accountPersonal,
                new AccountPersonalActivity.Param(newRecord("2"))).get();
        // Commit stays disabled until every field and both ID photos are present.
        assertFalse(page.findViewById(R.id.tvCommit).isEnabled());
        type(page, R.id.etBankAccount, "6222021234567890");
        // The field shows the card number grouped in fours, while the record below keeps only the
        // digits.
        assertEquals("6222 0212 3456 7890", text(page, R.id.etBankAccount));
        type(page, R.id.etName, "王小明");
        type(page, R.id.etID, "110101199003071233");
        // A 10-digit phone is enough to enable commit but fails the check made on commit.
        type(page, R.id.etPhone, "1390000111");
        type(page, R.id.etWxCode, "wx_wang01");
        type(page, R.id.etBankName, "中关村支行");
        // Province wheel 2 and city wheel 0 give 江苏省南京市.
        pick(page, R.id.tvPleaseChooseArea, 2, 0);
        assertEquals("江苏省南京市", text(page, R.id.tvPleaseChooseArea));
        pick(page, R.id.tvPleaseChooseBank, 3);
        assertEquals("中国建设银行", text(page, R.id.tvPleaseChooseBank));
        // Still disabled because no photo has been uploaded yet.
        assertFalse(page.findViewById(R.id.tvCommit).isEnabled());
        pickPicture(page, R.id.vFront, "idcard_front");
        // Each upload shows its image view only when it finishes, hence the waits.
        await("front", () -> shown(page, R.id.ivFront));
        pickPicture(page, R.id.tvUploadBack, "idcard_back");
        await("back", () -> shown(page, R.id.ivBack));
        assertTrue(page.findViewById(R.id.tvCommit).isEnabled());

        // a phone number one digit short
        click(page, R.id.tvCommit);
        // The validation error appears as a dialog title, not as a toast.
        assertEquals("手机号格式填写错误", dialogTitle());
        type(page, R.id.etPhone, "13900001111");
        click(page, R.id.tvCommit);
        Intent next = nextStarted();
        assertEquals(BusinessLicenseActivity.class.getName(), next.getComponent().getClassName());
        WholeCertificationInfo info = ((BusinessLicenseActivity.PageParams)
                next.getSerializableExtra(BaseActivity.KEY_PAGE_PARAMS)).getCertificationInfo();
        assertEquals("6222021234567890", info.getInfo().getBankCardParam().getBankCardNo());
        assertEquals("王小明", info.getInfo().getMerchantDetail().getPrincipalPerson());
        // This personal card gives account type "01"; the corporate form gives "02".
        assertEquals("01", info.getInfo().getBankCardParam().getAccountType());
        // The city chosen in the area picker is stored separately from the province.
        assertEquals("南京市", info.getWithdraw_bank_card_info().getBank_city());
        assertEquals("中国建设银行", info.getWithdraw_bank_card_info().getBank_type());
        assertEquals("wx_wang01", info.getInfo().getWx_code());
        // There is one entry per uploaded photo, in the order the photos were picked.
        assertEquals("[01, 02]", photoTypes(info));
        // The stored photo URL points under the test server's static image path.
        assertTrue(info.getInfo().getMerchantDetail().getCertPhotoA().startsWith(server.url() + "static/img/"));

        // the rest of the form finished: this page closes with RESULT_OK too
        shadowOf(page).receiveResult(next, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }

    @Test
    public void modifyModeSavesOnlyTheCardNumber() throws Exception {
        login();
        // A filled record switched to modify mode, as when an existing account is edited.
        WholeCertificationInfo info = filledRecord("2").setEditType(WholeCertificationInfo.CertificationEditType.modify);
        AccountPersonalActivity page = this.<AccountPersonalActivity>startPage(IPage.PageName.accountPersonal,
                new AccountPersonalActivity.Param(info)).get();
        // Modify mode retitles the page, prefills the card, and locks the holder's name.
        assertEquals("修改收款账户", ((TextView) page.findViewById(R.id.toolbar).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("6222 0212 3456 7890", text(page, R.id.etBankAccount));
        assertFalse(page.findViewById(R.id.etName).isEnabled());
        // long enough for the form, too short for the bank
        type(page, R.id.etBankAccount, "62220212345");
        click(page, R.id.tvCommit);
        // The bank's rejection arrives from the server as a toast, and the page stays open.
        await("refused", () -> "银行卡号格式错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
        // The server still holds the number it had before.
        assertEquals("6222021234567890123", server.bankCardNo());

        type(page, R.id.etBankAccount, "6217000010001234567");
        click(page, R.id.tvCommit);
        await("saved", page::isFinishing);
        // Only the card number is sent: the server now holds the new number, and the page returns
        // it under "bankCardNo".
        assertEquals("6217000010001234567", server.bankCardNo());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("6217000010001234567", shadowOf(page).getResultIntent().getStringExtra("bankCardNo"));
    }

    @Test
    public void corporateCardFormWithOpeningPermit() throws Exception {
        login();
        AccountPublicActivity page = this.<AccountPublicActivity>startPage(IPage.PageName.accountPublic,
                new AccountPublicActivity.Param(newRecord("3"))).get();
        type(page, R.id.etBankAccount, "110923456789012");
        type(page, R.id.etUnionAccount, "105100000017");
        // A one-character account name enables commit but fails the check made on commit.
        type(page, R.id.etAccountName, "老");
        type(page, R.id.etBossName, "张大山");
        type(page, R.id.etId, "110101199003071233");
        type(page, R.id.etPhone, "13800000001");
        type(page, R.id.etBankName, "西单支行");
        // Position 0 on every wheel gives the area whose name and codes are asserted below.
        pick(page, R.id.tvPleaseChooseArea, 0, 0);
        pick(page, R.id.tvPleaseChooseBank, 0);
        // The corporate form adds the account-opening permit photo to the two ID photos.
        pickPicture(page, R.id.tvAddLicense, "permit");
        pickPicture(page, R.id.vFront, "boss_front");
        pickPicture(page, R.id.vBack, "boss_back");
        await("photos", () -> shown(page, R.id.ivLicense) && shown(page, R.id.ivFront) && shown(page, R.id.ivBack));
        assertTrue(page.findViewById(R.id.tvCommit).isEnabled());
        // a one-character account name
        click(page, R.id.tvCommit);
        assertEquals("对公账号名称填写错误", dialogTitle());
        type(page, R.id.etAccountName, "老街小馆餐饮有限公司");
        click(page, R.id.tvCommit);
        Intent next = nextStarted();
        assertEquals(BusinessLicenseActivity.class.getName(), next.getComponent().getClassName());
        WholeCertificationInfo info = ((BusinessLicenseActivity.PageParams)
                next.getSerializableExtra(BaseActivity.KEY_PAGE_PARAMS)).getCertificationInfo();
        assertEquals("02", info.getInfo().getBankCardParam().getAccountType());
        // The union account field fills the bank card's contact line.
        assertEquals("105100000017", info.getInfo().getBankCardParam().getContactLine());
        // The corporate account name also becomes the merchant name.
        assertEquals("老街小馆餐饮有限公司", info.getInfo().getMerchantName());
        assertEquals("北京市", info.getWithdraw_bank_card_info().getBank_province());
        // The check runs on the Gson JSON, so it fixes both the key names and province_code being
        // written directly before city_code.
        String card = new Gson().toJson(info.getWithdraw_bank_card_info());
        assertTrue(card, card.contains("\"province_code\":\"110000\",\"city_code\":\"110100\""));
        assertEquals("中国工商银行", info.getWithdraw_bank_card_info().getBank_type());
        // The permit adds a third photo type, "05".
        assertEquals("[01, 02, 05]", photoTypes(info));
    }

    @Test
    public void businessLicenceFormGoesToShop() throws Exception {
        login();
        WholeCertificationInfo record = filledRecord("2");
        BusinessLicenseActivity page = this.<BusinessLicenseActivity>startPage(IPage.PageName.businessLicense,
                new BusinessLicenseActivity.PageParams(record)).get();
        // the licence holder is the card holder
        assertEquals("王小明", text(page, R.id.name));
        // The name is copied from the record and cannot be edited here.
        assertFalse(page.findViewById(R.id.name).isEnabled());
        click(page, R.id.checkDemo);
        // The example page for the licence is opened with code 2.
        assertEquals(2, ((AccountExampleActivity.PageParams) nextStarted().getSerializableExtra(BaseActivity.KEY_PAGE_PARAMS)).getCode());
        type(page, R.id.creditNum, "92110101MA0012345");
        type(page, R.id.licenseName, "老街小馆");
        // no licence photo yet: the button does nothing
        click(page, R.id.nextStep);
        // getNextStartedActivity returns null here, so the button started nothing.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        pickPicture(page, R.id.licensePic, "licence");
        // The select-picture placeholder hides once the licence upload finishes.
        await("licence", () -> page.findViewById(R.id.selectLicensePic).getVisibility() == View.GONE);
        // 14 characters are too few for a registration number
        type(page, R.id.creditNum, "92110101MA0012");
        click(page, R.id.nextStep);
        assertEquals("注册号填写错误", dialogTitle());
        // Eighteen characters are accepted, and the form moves on to the shop page.
        type(page, R.id.creditNum, "92110101MA00123456");
        click(page, R.id.nextStep);
        Intent next = nextStarted();
        assertEquals(ShopMessageActivity.class.getName(), next.getComponent().getClassName());
        // the uploaded licence opens in the preview
        click(page, R.id.licensePic);
        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class, nextStarted()).setup().get();
        // idle lets the preview load before its title is read.
        idle();
        assertEquals("营业执照", ((TextView) preview.findViewById(R.id.toolbar).findViewById(R.id.tv_title)).getText().toString());
        // RESULT_OK from the shop page closes the licence page with RESULT_OK as well.
        shadowOf(page).receiveResult(next, Activity.RESULT_OK, null);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void shopInfoSubmitsTheCertification() throws Exception {
        // Puts the server in the no-account state, with the message it gives when no income
        // account is open.
        server.setAccount(null, -1, "未开通收款账户");
        login();
        // a natural person (no licence) goes from the card form straight to the shop
        AccountPersonalActivity card = this.<AccountPersonalActivity>startPage(IPage.PageName.accountPersonal,
                new AccountPersonalActivity.Param(filledRecord("1"))).get();
        // The filled record passes every check without further input.
        click(card, R.id.tvCommit);
        Intent shopIntent = nextStarted();
        assertEquals(ShopMessageActivity.class.getName(), shopIntent.getComponent().getClassName());
        ShopMessageActivity shop = Robolectric.buildActivity(ShopMessageActivity.class, shopIntent).setup().get();
        click(shop, R.id.tvSave);
        // On an empty form the shop name is the first field reported.
        assertEquals("请输入店铺名称", ShadowToast.getTextOfLatestToast());
        type(shop, R.id.shopName, "老街小馆");
        type(shop, R.id.contactsName, "王小明");
        type(shop, R.id.contactsPhone, "13900001111");
        type(shop, R.id.servicePhone, "010-66001234");
        // Wheels 1 and 0 give 上海市上海市.
        pick(shop, R.id.rlyAddress, 1, 0);
        assertEquals("上海市上海市", text(shop, R.id.address));
        type(shop, R.id.detailAdress, "南京东路100号");
        pickPicture(shop, R.id.headPhoto, "entrance");
        pickPicture(shop, R.id.shopPhoto, "inside");
        await("photos", () -> shown(shop, R.id.ivheadPhoto) && shown(shop, R.id.ivShopPhoto));
        click(shop, R.id.tvSave);
        // Every field is filled, but the merchant agreement must be accepted before submitting.
        assertEquals("请阅读并同意商户服务协议", ShadowToast.getTextOfLatestToast());
        click(shop, R.id.tvAgreement);
        // the record's code was never sent: the server refuses and the page stays
        click(shop, R.id.tvSave);
        // The record still carries the auth code newRecord set, which the server never issued.
        await("refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shop.isFinishing());

        // back keeps the input; the same record with a code the server sent is accepted
        shop.onBackPressed();
        // Back returns RESULT_CODE with the record, which now holds four photo entries.
        assertEquals(ShopMessageActivity.RESULT_CODE, shadowOf(shop).getResultCode());
        WholeCertificationInfo info = (WholeCertificationInfo) shadowOf(shop).getResultIntent().getSerializableExtra("WholeCertificationInfo");
        assertEquals("[01, 02, 04, 06]", photoTypes(info));
        // Asks the server to send a code to this phone and copies the issued code into the
        // returned record.
        NetProvider.getInstance().creatApiService().sendAccountCode(new AccountCodePara("3", "13800000001")).blockingFirst();
        info.setAuthCode(server.lastCode("13800000001"));
        // A new shop page built from the returned record refills its fields from it.
        ShopMessageActivity again = this.<ShopMessageActivity>startPage(IPage.PageName.shopMessage, new ShopMessageActivity.Param(info)).get();
        assertEquals("上海市上海市", text(again, R.id.address));
        click(again, R.id.tvAgreement);
        click(again, R.id.tvSave);
        await("accepted", again::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        // RESULT_OK closes the form pages below; the application waits for review, then opens the account
        shadowOf(card).receiveResult(shopIntent, Activity.RESULT_OK, shadowOf(again).getResultIntent());
        assertTrue(card.isFinishing());
        // While under review, the register-result query reports error code 0 with 资料审核中.
        BaseResponse<?> result = NetProvider.getInstance().creatApiService().queryRegisterResult().blockingFirst();
        assertEquals(0, result.getError().getCode());
        assertEquals("资料审核中", result.getError().getMsg());
        // Approving on the server opens the account with the card number from filledRecord.
        server.reviewAccount(true, "");
        assertEquals("6222021234567890", server.bankCardNo());
    }

    @Test
    public void previewAndExamplesFromTheCardForm() throws Exception {
        login();
        AccountPersonalActivity page = this.<AccountPersonalActivity>startPage(IPage.PageName.accountPersonal,
                new AccountPersonalActivity.Param(filledRecord("2"))).get();
        // The back ID photo is already uploaded, so tapping it opens the preview instead of the
        // picker.
        click(page, R.id.ivBack);
        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class, nextStarted()).setup().get();
        idle();
        assertEquals("身份证国徽面", ((TextView) preview.findViewById(R.id.toolbar).findViewById(R.id.tv_title)).getText().toString());
        // Titles are paired with rows by index.
        String[] titles = {"身份证照片示例", "微信号示例"};
        int[] rows = {R.id.tvOpenBossPicDemo, R.id.wxCode};
        for (int i = 0; i < rows.length; i++) {
            click(page, rows[i]);
            AccountExampleActivity example = Robolectric.buildActivity(AccountExampleActivity.class, nextStarted()).setup().get();
            assertEquals(titles[i], text(example, R.id.tvExampleTitle));
        }
    }

    // ---- helpers ----

    private static WholeCertificationInfo newRecord(String merchantType) {
        // Every new record gets this auth code, which the server refuses until a code has actually
        // been sent.
        WholeCertificationInfo info = new WholeCertificationInfo().setAuthCode("123456");
        info.getInfo().setMerchantType(merchantType);
        return info;
    }

    /** A record as the card form leaves it: card, holder, phone, ID, bank and both ID photos. */
    private WholeCertificationInfo filledRecord(String merchantType) throws Exception {
        WholeCertificationInfo info = newRecord(merchantType);
        info.getInfo().getBankCardParam().setBankCardNo("6222021234567890").setBankCertName("王小明").setCertNo("110101199003071233");
        info.getInfo().getMerchantDetail().setPrincipalPerson("王小明");
        info.getInfo().getMerchantDetail().setPrincipalMobile("13900001111");
        info.getInfo().getMerchantDetail().setPrincipalCertNo("110101199003071233");
        info.getWithdraw_bank_card_info().setBank_province("江苏省");
        info.getWithdraw_bank_card_info().setBank_city("南京市");
        info.getWithdraw_bank_card_info().setBank_type("中国建设银行");
        info.getWithdraw_bank_card_info().setBranch_bank_name("中关村支行");
        // Uploads types "01" and "02" as a multipart file part plus a plain-text type part,
        // copying the saved photo fields the server returns into a PhotoInfo.
        for (String type : new String[]{"01", "02"}) {
            // uploaded as the card form uploads them
            File picture = picture("id" + type);
            UploadSecureFileResultBean saved = NetProvider.getInstance().creatApiService().uploadSecureFile(
                    MultipartBody.Part.createFormData("file", picture.getName(), RequestBody.create(MediaType.parse("image/png"), picture)),
                    RequestBody.create(MediaType.parse("text/plain"), type)).blockingFirst().getData();
            PhotoInfo photo = new PhotoInfo();
            photo.setPhotoType(type);
            photo.setPhoto(saved.getPhoto());
            photo.setSaved_file_id(saved.getSaved_file_id());
            photo.setSaved_file_path(saved.getSaved_file_path());
            info.getPhoto_list().add(photo);
        }
        return info;
    }

    private void type(Activity page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
        // idle lets queued UI work, such as card-number grouping and re-enabling commit, run
        // before the next step.
        idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity a, int id) {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both count as hidden.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String dialogTitle() {
        // Reads the title of the most recent dialog, which the forms use for validation errors.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString();
    }

    private static String photoTypes(WholeCertificationInfo info) {
        StringBuilder s = new StringBuilder("[");
        for (PhotoInfo p : info.getPhoto_list()) {
            // The separator is added only once something follows "[": types 01 and 02 give "[01,
            // 02]", and an empty list gives "[]".
            s.append(s.length() > 1 ? ", " : "").append(p.getPhotoType());
        }
        return s.append("]").toString();
    }

    /**
     * Opens a picker row and turns the wheels to the given positions, then 确定. The lists are read
     * from assets on another thread, so the picker is opened again until they are there.
     */
    private void pick(Activity page, int row, int... positions) {
        // Each attempt clicks the row again; if the first wheel cannot reach the wanted position,
        // the lists have not loaded yet, so the dialog is dismissed and await retries.
        await("picker lists", () -> {
            click(page, row);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // This assumes the dialog content's first child holds a button bar at index 0 and the
            // wheels at index 1; the bar's child 2 is clicked as 确定.
            ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
            ViewGroup wheels = (ViewGroup) root.getChildAt(1);
            // Only the first wheel is checked: positions (2, 0) need a maximum of at least 2,
            // meaning three provinces.
            if (((NumberPicker) wheels.getChildAt(0)).getMaxValue() < positions[0]) {
                dialog.dismiss();
                return false;
            }
            for (int i = 0; i < positions.length; i++) {
                ((NumberPicker) wheels.getChildAt(i)).setValue(positions[i]);
            }
            ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
            idle();
            return true;
        });
    }

    /** Taps a photo slot, chooses 从相册选择 and hands back a picture as the gallery app would. */
    private void pickPicture(Activity page, int slot, String name) throws Exception {
        click(page, slot);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ((ViewGroup) popup.getContentView().findViewById(R.id.content)).getChildAt(2).performClick();
        idle();
        Intent pickIntent = nextStarted();
        // The gallery choice must fire ACTION_PICK, which resolves through the activity registered
        // before each test.
        assertEquals(Intent.ACTION_PICK, pickIntent.getAction());
        // The gallery result carries a file Uri of the local copy of the named server image.
        shadowOf(page).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(name))));
    }

    /** A picture file on the device (the server's placeholder image of that name). */
    private File picture(String name) throws Exception {
        // The copy goes into the app's cache directory under the given name, replacing any earlier
        // file.
        File picture = new File(app.getCacheDir(), name + ".png");
        try (InputStream in = new URL(server.url() + "static/img/" + name + ".png").openStream();
             OutputStream out = new FileOutputStream(picture)) {
            byte[] buf = new byte[4096];
            // Copies in 4096-byte chunks until read reports the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        return picture;
    }
}
