/*
 * Drives the screen that picks licence and card type before the bank account form. With yesLicense
 * only the personal card is offered, and with noLicense both are. The chosen card decides the
 * numbered tips, and whether nextStep starts AccountPersonalActivity or AccountPublicActivity. A
 * form result that carries a WholeCertificationInfo makes a later card switch ask in a dialog, and
 * a RESULT_OK result finishes the page with that code. The second test checks that pressing back
 * asks before the page closes.
 */
package com.telbevik.lsez.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.mine.bean.certification.WholeCertificationInfo;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** With or without a business licence, personal or corporate card, then the account form. */
public class LicenseAndBankInfoActivityTest extends AppTest {

    @Test
    public void choicesDecideTipsAndForm() throws Exception {
        login();
        // as identity verification opens it: a new record with the SMS code
        WholeCertificationInfo info = new WholeCertificationInfo().setAuthCode("123456");
        Intent intent = new Intent(app, LicenseAndBankInfoActivity.class)
                .putExtra(BaseActivity.KEY_PAGE_PARAMS, new LicenseAndBankInfoActivity.PageParams(info));
        LicenseAndBankInfoActivity page = start(LicenseAndBankInfoActivity.class, intent).get();
        // Before any card type is chosen, nextStep only shows a toast and starts nothing.
        click(page, R.id.nextStep);
        assertEquals("还未选定银行卡类型！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // without a licence only a personal card, with the ID card tip alone
        click(page, R.id.yesLicense);
        assertEquals(View.GONE, page.findViewById(R.id.officialAccount).getVisibility());
        // The text view shows the online payment limits that apply when no licence is uploaded.
        assertEquals("*不上传营业执照：线上支付金额，单日单笔限额5000元，单日累计限额20000元", text(page, R.id.text));
        click(page, R.id.personalAccount);
        assertEquals("[1.开户人身份证正反面照片]", tips(page));

        // with a licence: both cards; the choice of card was reset
        click(page, R.id.noLicense);
        assertEquals(View.VISIBLE, page.findViewById(R.id.officialAccount).getVisibility());
        // Tips are listed only once a card is chosen. The personal card adds the licence and store
        // photo to the ID card tip.
        assertEquals("[]", tips(page));
        click(page, R.id.personalAccount);
        assertEquals("[1.开户人身份证正反面照片, 2.营业执照照片, 3.门店头图]", tips(page));
        click(page, R.id.officialAccount);
        // The corporate card lists four tips, starting with the account permit.
        assertEquals("[1.对公账户开户许可证, 2.营业执照照片, 3.开户人身份证正反面照片, 4.门店头图]", tips(page));
        click(page, R.id.nextStep);
        Intent form = nextStarted();
        assertEquals(AccountPublicActivity.class.getName(), form.getComponent().getClassName());

        // back from the corporate form with its input: switching to a personal card asks first
        WholeCertificationInfo back = new WholeCertificationInfo().setAuthCode("123456");
        // The returned record carries merchant type "3" and a card number. Switching to personal
        // after it makes nextStep show the confirm dialog instead of starting a form.
        back.getInfo().setMerchantType("3");
        back.getInfo().getBankCardParam().setBankCardNo("6222000011112222");
        // The record comes back with the page's RESULT_CODE under the "WholeCertificationInfo"
        // extra.
        shadowOf(page).receiveResult(form, LicenseAndBankInfoActivity.RESULT_CODE, new Intent().putExtra("WholeCertificationInfo", back));
        click(page, R.id.personalAccount);
        click(page, R.id.nextStep);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定切换银行卡类型？", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
        // The right button confirms the switch, after which the personal form is started.
        dialog.findViewById(R.id.right).performClick();
        idle();
        form = nextStarted();
        assertEquals(AccountPersonalActivity.class.getName(), form.getComponent().getClassName());

        // the finished form closes this page with RESULT_OK; leaving otherwise asks first
        shadowOf(page).receiveResult(form, Activity.RESULT_OK, null);
        // The form's RESULT_OK is passed on as the page's own result code.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }

    @Test
    public void leavingAsksFirst() throws Exception {
        login();
        LicenseAndBankInfoActivity page = start(LicenseAndBankInfoActivity.class, null).get();
        // Back shows a dialog instead of finishing. Its left button keeps the page open, and its
        // right button finishes it.
        page.onBackPressed();
        idle();
        assertFalse(page.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您确定不保存当前修改？", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.left).performClick();
        assertFalse(page.isFinishing());
        page.onBackPressed();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
        assertTrue(page.isFinishing());
    }

    /**
     * Builds "[" followed by num plus picType for each tip view in order, joined by ", ", then
     * "]". An empty tipsView gives "[]".
     */
    private static String tips(Activity a) {
        ViewGroup tips = a.findViewById(R.id.tipsView);
        StringBuilder s = new StringBuilder("[");
        for (int i = 0; i < tips.getChildCount(); i++) {
            View tip = tips.getChildAt(i);
            s.append(i == 0 ? "" : ", ").append(((TextView) tip.findViewById(R.id.num)).getText())
                    .append(((TextView) tip.findViewById(R.id.picType)).getText());
        }
        return s.append("]").toString();
    }

    /**
     * Returns a TextView's text as a String. The cast fails if the id is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
