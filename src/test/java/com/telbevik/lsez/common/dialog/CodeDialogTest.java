/*
 * Checks the dialogs other screens open. The QR dialog must render a code 180 dp wide that ZXing
 * decodes back to the same URL, and it must close on its button. The two-button dialog hides an
 * empty content line and a left button without a label. Both dialogs are read back through
 * ShadowDialog.getLatestDialog, so each check must follow its own show call.
 */
package com.telbevik.lsez.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.telbevik.lsez.R;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The QR code and confirm dialogs other screens open. */
public class CodeDialogTest extends AppTest {

    @Test
    public void showsScannableCodeAndConfirmButtons() throws Exception {
        // A plain Activity is enough to host the dialogs.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        String payUrl = "https://shop.example/h5/pay.html?order=20240101101";
        CodeDialog.dialogCode(page, payUrl);
        Dialog qr = ShadowDialog.getLatestDialog();
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.code)).getDrawable()).getBitmap();
        // Width is 180 dp converted at the screen density and rounded, e.g. 360 px at density 2.
        assertEquals(Math.round(180 * page.getResources().getDisplayMetrics().density), code.getWidth());
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // Reads the ARGB pixels into a luminance source and decodes with TRY_HARDER, so the check
        // proves the bitmap is scannable, not merely present.
        BinaryBitmap scanned = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        assertEquals(payUrl, new QRCodeReader().decode(scanned,
                Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText());
        qr.findViewById(R.id.close).performClick();
        assertFalse(qr.isShowing());

        List<String> taps = new ArrayList<>();
        CodeDialog.OnClickListener listener = new CodeDialog.OnClickListener() {
            @Override
            public void onRightClick() {
                taps.add("right");
            }

            @Override
            public void onLeftClick() {
                taps.add("left");
            }
        };
        CodeDialog.dialogCommonTwo(page, "确定切换银行卡类型？", "", "取消", "确定", listener);
        Dialog two = ShadowDialog.getLatestDialog();
        // An empty content string hides the content view.
        assertEquals(View.GONE, two.findViewById(R.id.content).getVisibility());
        assertEquals("确定", ((TextView) two.findViewById(R.id.right)).getText().toString());
        // Tapping right calls onRightClick and dismisses the dialog.
        two.findViewById(R.id.right).performClick();
        assertFalse(two.isShowing());
        // a button without a label is not offered
        CodeDialog.dialogCommonTwo(page, "提示", "已保存", null, "知道了", listener);
        Dialog one = ShadowDialog.getLatestDialog();
        // A null left label hides the left button, so only right can be tapped.
        assertEquals(View.GONE, one.findViewById(R.id.left).getVisibility());
        one.findViewById(R.id.right).performClick();
        // Two taps, both right; left was never tapped.
        assertEquals(java.util.Arrays.asList("right", "right"), taps);
    }
}
