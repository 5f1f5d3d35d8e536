/*
 * Opens the registration-result page twice through startPage, each time with different PageParams.
 * Under review, the button only closes the page. When rejected with a reason, the button starts
 * identity verification, and the test checks that Intent's params for the logged-in phone and the
 * open-account type. A RESULT_OK delivered back from verification must become this page's own
 * result before it finishes.
 */
package com.telbevik.lsez.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Test;

/** The registration result, under review or rejected (then submitted again). */
public class AccountResultActivityTest extends AppTest {

    @Test
    public void reviewAndRejection() throws Exception {
        login();
        // The boolean chooses the state; true with an empty reason gives the under-review status
        // and reason texts.
        AccountResultActivity checking = this.<AccountResultActivity>startPage(IPage.PageName.accountResult,
                new AccountResultActivity.PageParams(true, "")).get();
        assertEquals("资料审核中", text(checking, R.id.tvStatus));
        assertEquals("您提交的资料正在审核，请耐心等待", text(checking, R.id.tvReason));
        click(checking, R.id.tvSubmit);
        assertTrue(checking.isFinishing());

        // False plus a reason gives the rejected state, which shows the given reason verbatim and
        // relabels the button.
        AccountResultActivity rejected = this.<AccountResultActivity>startPage(IPage.PageName.accountResult,
                new AccountResultActivity.PageParams(false, "身份证照片不清晰")).get();
        assertEquals("审核未通过", text(rejected, R.id.tvStatus));
        assertEquals("身份证照片不清晰", text(rejected, R.id.tvReason));
        assertEquals("重新提交", text(rejected, R.id.tvSubmit));
        click(rejected, R.id.tvSubmit);
        // The verification page is started asynchronously, so the test waits until an Intent is
        // queued before taking it.
        await("verification", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent verify = nextStarted();
        IdentityVerificationActivity.PageParams params =
                (IdentityVerificationActivity.PageParams) verify.getSerializableExtra(BaseActivity.KEY_PAGE_PARAMS);
        assertEquals("13800000001", params.getPhone());
        assertEquals(IdentityVerificationActivity.TYPE_OPEN_ACCOUNT, params.getType());
        // Delivers RESULT_OK to the rejected page as if verification had finished; the page must
        // pass that code on as its own result and close.
        shadowOf(rejected).receiveResult(verify, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(rejected).getResultCode());
        assertTrue(rejected.isFinishing());
    }

    /**
     * Reads a view's current text; it throws ClassCastException if the id is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
