/*
 * Drives table binding end to end without a camera. It opens the editor for an existing table,
 * clicks the bind entry and starts the scanner page from the captured intent. It then pushes a
 * decoded code straight into the capture manager's callback by reflection. The scanner's result is
 * handed back to the editor, and the test checks both the editor's views and the table as the
 * server now stores it. Replaying the same result into a second table's editor shows that a code
 * already bound elsewhere is refused.
 */
package com.telbevik.lsez.table.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.telbevik.lsez.R;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.table.bean.TableInfoBean;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Scanning a table's QR code for the table editor, which binds it. */
public class ScanTableCodeActivityTest extends AppTest {

    /**
     * Asks the server through the app's own API client each time it is called, so after binding it
     * shows what the server stored rather than the copy held by the editor.
     */
    private TableInfoBean.TablesBean table(String name) {
        return NetProvider.getInstance().creatApiService()
                .getTableInfo(new APIService.GetTablepara(String.valueOf(server.tableId(name)))).blockingFirst().getData();
    }

    /**
     * Opens the editor in edit mode ("isAdd" false) with the fetched table as its extra; in this
     * mode the bind entry starts visible.
     */
    private AddTableActivity editor(String name) {
        return start(AddTableActivity.class,
                new Intent(app, AddTableActivity.class).putExtra("table", table(name)).putExtra("isAdd", false)).get();
    }

    /**
     * What the camera's decoder hands to the capture manager once it reads a code. The beep is
     * off: closing its sound file under Robolectric needs java.io opened to it (surefire argLine).
     */
    private static void decoded(ScanTableCodeActivity scan, String text) throws Exception {
        // Walks the private fields from the scanner page to its capture manager and on to that
        // manager's beep manager and callback; a renamed field makes getDeclaredField throw
        // NoSuchFieldException.
        Field field = ScanTableCodeActivity.class.getDeclaredField("mCaptureManager");
        field.setAccessible(true);
        CaptureManager manager = (CaptureManager) field.get(scan);
        field = CaptureManager.class.getDeclaredField("beepManager");
        field.setAccessible(true);
        ((BeepManager) field.get(manager)).setBeepEnabled(false);
        // The callback is the one the decoder would call, so delivering a BarcodeResult that holds
        // only the text and the QR format runs the same path as a real scan.
        field = CaptureManager.class.getDeclaredField("callback");
        field.setAccessible(true);
        ((BarcodeCallback) field.get(manager))
                .barcodeResult(new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
    }

    @Test
    public void scannedCodeReturnsToTheEditorWhichBindsIt() throws Exception {
        login();
        AddTableActivity a1 = editor("A1");
        assertEquals(View.VISIBLE, a1.findViewById(R.id.bind_table).getVisibility());
        click(a1, R.id.bind_table);
        Intent scanIntent = nextStarted();
        assertEquals(ScanTableCodeActivity.class.getName(), scanIntent.getComponent().getClassName());
        ScanTableCodeActivity scan = start(ScanTableCodeActivity.class, scanIntent).get();

        // Only the part after "?code=" is bound, so this URL should leave "T0001" on the table.
        String code = "https://qr.example/table.html?code=T0001";
        decoded(scan, code);
        idle();
        // Right after the decode the scanner must be finishing with RESULT_OK and must return the
        // full scanned text under "SCAN_RESULT".
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        Intent result = shadowOf(scan).getResultIntent();
        assertEquals(code, result.getStringExtra("SCAN_RESULT"));

        // the editor binds the code after "?code="
        shadowOf(a1).receiveResult(scanIntent, Activity.RESULT_OK, result);
        // Binding waits on a server call answered on another thread, so the test polls; once the
        // QR layout shows, the bind entry must be gone.
        await("bound", () -> a1.findViewById(R.id.qr_code_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a1.findViewById(R.id.bind_table).getVisibility());
        assertEquals("T0001", table("A1").getQr_code());

        // the same code for another table is refused, its bind entry stays
        AddTableActivity a2 = editor("A2");
        click(a2, R.id.bind_table);
        Intent second = nextStarted();
        // Reuses the first scan's result intent unchanged, so the same code now targets A2; the
        // server's refusal names the table that already holds it.
        shadowOf(a2).receiveResult(second, Activity.RESULT_OK, result);
        await("refused", () -> "该桌码已绑定A1".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, a2.findViewById(R.id.bind_table).getVisibility());
        assertEquals(View.GONE, a2.findViewById(R.id.qr_code_layout).getVisibility());
    }
}
