/*
 * Saves a second printer for the logged-in store, opens the table order review page for a scanned
 * order and reaches the reprint dialog through the page's popup menu. The dialog's list is
 * expected to hold the store's existing front printer followed by the saved one. Confirming with
 * none ticked is refused. With both ticked, the server records one print push and one print job
 * per printer and the dialog closes.
 */
package com.telbevik.lsez.ordermanager.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.db.table.Printer;
import com.telbevik.lsez.mine.model.PrinterTestBase;
import com.telbevik.lsez.order.activity.TableOrderReviewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** "补打小票" on an order: pick printers, the server queues a print push for each. */
public class SelectPrinterDialogTest extends PrinterTestBase {

    @Test
    public void reprintsOrderOnChosenPrinters() throws Exception {
        login();
        Printer bar = new Printer();
        // The store id of the logged-in user ties the saved printer to the store whose printers
        // the dialog lists.
        bar.setStore_id(UserModelManager.getInstance().getStoreInfo().getStore_id());
        bar.setName("吧台打印机");
        bar.setSign("127.0.0.1");
        bar.link_type = 2;
        bar.setRules(Collections.singletonList(2));
        bar.setPaper_width(58);
        savePrinter(bar);
        String orderNo = server.scanOrder(server.tableId("A2"), "鱼香肉丝");

        TableOrderReviewActivity review = this.<TableOrderReviewActivity>startPage(IPage.PageName.orderReview,
                new TableOrderReviewActivity.PageParams(orderNo)).get();
        click(review, R.id.right_container);
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        ((ViewGroup) menu.getContentView()).getChildAt(1).performClick();
        // On this page the reprint entry is the popup's second child, index 1; idle() lets the
        // dialog appear before it is fetched.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rv = dialog.findViewById(R.id.rv_printer);
        // Once the adapter holds both printers, the list is measured and laid out by hand at 900
        // px wide, so its rows exist as children for getChildAt.
        await("printers", () -> rv.getAdapter().getItemCount() == 2);
        rv.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        rv.layout(0, 0, 900, rv.getMeasuredHeight());
        CheckBox front = rv.getChildAt(0).findViewById(R.id.cb_printer);
        CheckBox second = rv.getChildAt(1).findViewById(R.id.cb_printer);
        assertEquals("前台打印机", front.getText().toString());
        assertEquals("吧台打印机", second.getText().toString());

        // With nothing ticked, confirming is refused by toast.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择打印机", ShadowToast.getTextOfLatestToast());
        front.performClick();
        second.performClick();
        dialog.findViewById(R.id.tv_confirm).performClick();
        await("requested", () -> "申请打印成功".equals(ShadowToast.getTextOfLatestToast()));
        // Two ticked printers give two pushes and two jobs; the second push carries print_notice.
        assertEquals(2, server.printPushes().size());
        assertTrue(server.printPushes().get(1).contains("print_notice"));
        assertEquals(2, server.printJobs().size());
        // A successful request closes the dialog.
        assertTrue(!dialog.isShowing());
    }
}
