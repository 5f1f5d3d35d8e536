/*
 * Follows opening an income account. The administrator's phone goes to identity verification, an
 * SMS code is typed on a digit keypad, and the code travels in a new certification record to the
 * licence and bank page. Each started page is built from its intent and its result is handed back
 * with receiveResult, so the chain of RESULT_OK finishes verification and then the income page. A
 * second test covers an empty phone and a phone the server rejects.
 */
package com.telbevik.lsez.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.mine.bean.certification.WholeCertificationInfo;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Opening the income account starts with the administrator's phone and an SMS code. */
public class MineIncomeNoActivityTest extends AppTest {

    /**
     * KEYS[d] is the keypad view for digit d, so a code character c maps to KEYS[c - '0'].
     */
    private static final int[] KEYS = {R.id.tv0, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6,
            R.id.tv7, R.id.tv8, R.id.tv9};

    @Test
    public void adminPhoneCodeThenLicenceChoice() throws Exception {
        server.setAccount(null, -1, "未开通收款账户");
        login();
        MineIncomeNoActivity income = start(MineIncomeNoActivity.class, null).get();
        click(income, R.id.tvSave);
        await("verification", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent verifyIntent = nextStarted();
        IdentityVerificationActivity.PageParams params =
                (IdentityVerificationActivity.PageParams) verifyIntent.getSerializableExtra(BaseActivity.KEY_PAGE_PARAMS);
        assertEquals("13800000001", params.getPhone());
        assertEquals(IdentityVerificationActivity.TYPE_OPEN_ACCOUNT, params.getType());

        IdentityVerificationActivity verify = Robolectric.buildActivity(IdentityVerificationActivity.class, verifyIntent).setup().get();
        // The phone is shown masked, keeping the first three and the last four digits.
        assertEquals("138****0001", text(verify, R.id.tvPhone));
        click(verify, R.id.tvSendCode);
        Intent codeIntent = nextStarted();
        VerificationMessageActivity codePage = Robolectric.buildActivity(VerificationMessageActivity.class, codeIntent).setup().get();
        await("code sent", () -> server.lastCode("13800000001") != null);
        String code = server.lastCode("13800000001");
        // The send button is disabled right after a successful send.
        assertFalse(codePage.findViewById(R.id.code).isEnabled());
        // a wrong digit is taken back with the delete key
        click(codePage, KEYS[(code.charAt(0) - '0' + 1) % 10]);
        assertEquals(String.valueOf((code.charAt(0) - '0' + 1) % 10), text(codePage, R.id.one));
        click(codePage, R.id.tvDelete);
        assertEquals("", text(codePage, R.id.one));
        // Six correct digits complete the code with no submit button: the page sets RESULT_OK and
        // finishes by itself.
        for (int i = 0; i < 6; i++) {
            click(codePage, KEYS[code.charAt(i) - '0']);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(codePage).getResultCode());
        assertTrue(codePage.isFinishing());

        // the code goes with a new record to the licence and card choice
        shadowOf(verify).receiveResult(codeIntent, Activity.RESULT_OK, shadowOf(codePage).getResultIntent());
        Intent choiceIntent = nextStarted();
        assertEquals(LicenseAndBankInfoActivity.class.getName(), choiceIntent.getComponent().getClassName());
        WholeCertificationInfo info = ((LicenseAndBankInfoActivity.PageParams)
                choiceIntent.getSerializableExtra(BaseActivity.KEY_PAGE_PARAMS)).getCertificationInfo();
        assertEquals(code, info.getAuthCode());
        assertEquals(WholeCertificationInfo.CertificationEditType.add, info.getEditType());

        // the finished form closes verification and this page with RESULT_OK
        shadowOf(verify).receiveResult(choiceIntent, Activity.RESULT_OK, null);
        assertTrue(verify.isFinishing());
        // The verification page's own result code is forwarded, so the income page ends with
        // RESULT_OK only if verification did.
        shadowOf(income).receiveResult(verifyIntent, shadowOf(verify).getResultCode(), null);
        assertEquals(Activity.RESULT_OK, shadowOf(income).getResultCode());
        assertTrue(income.isFinishing());
    }

    @Test
    public void noPhoneNoCode() throws Exception {
        login();
        IdentityVerificationActivity verify = this.<IdentityVerificationActivity>startPage(IPage.PageName.identityVerification,
                new IdentityVerificationActivity.PageParams("", IdentityVerificationActivity.TYPE_OPEN_ACCOUNT)).get();
        click(verify, R.id.tvSendCode);
        assertEquals("未获取到管理员手机号", ShadowToast.getTextOfLatestToast());
        // An empty phone stops the send with a toast, and no page is started.
        assertNull(shadowOf(app).getNextStartedActivity());

        // a phone the server refuses: sending fails and 重新获取 comes back at once
        Intent intent = new Intent(app, VerificationMessageActivity.class)
                .putExtra(BaseActivity.KEY_PAGE_PARAMS, new VerificationMessageActivity.PageParams("12345", 3));
        // The code page sends on start with the given number, so the failure is awaited without a
        // click.
        VerificationMessageActivity codePage = start(VerificationMessageActivity.class, intent).get();
        await("send failed", () -> codePage.findViewById(R.id.code).isEnabled());
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        assertEquals("重新获取验证码", text(codePage, R.id.code));
    }

    private static String text(Activity a, int id) {
        // The id must belong to a TextView, or the cast fails.
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
