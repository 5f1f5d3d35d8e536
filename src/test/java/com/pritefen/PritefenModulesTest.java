/*
 * Drives the main React host's native modules the way the group-buy page's JS would. Each test
 * starts through page(), which logs in, grants camera and storage permissions and starts
 * MjyxEntranceActivity. Module methods are invoked by name with call(). Their answers are read
 * back from the host's recorded event list, from Robolectric's records of started activities,
 * dialogs and toasts, or from the LegacyMediaStore provider. The scanner test pushes decoded text
 * straight into the barcode view's callback by reflection. The share test registers
 * LegacyMediaStore only after the save step, so the paths it counts come from the share call.
 */
package com.pritefen;

import static com.telbevik.lsez.rnmodule.JsHostExample.call;
import static com.telbevik.lsez.rnmodule.JsHostExample.events;
import static com.telbevik.lsez.rnmodule.JsHostExample.mainHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.pritefen.RNDialog.LoadingDialog;
import com.pritefen.ui.activity.WeChatCaptureActivity;
import com.pritefen.util.IpUtil;
import com.telbevik.lsez.common.activity.MjyxEntranceActivity;
import com.telbevik.lsez.rnmodule.JsHostExample.WeChat;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The main host's pritefen modules, called by the JS of the group-buy page (MjyxEntranceActivity). */
public class PritefenModulesTest extends AppTest {

    /**
     * The page started by page(). The tests read the activities it starts from it, and the host is
     * resumed with it before the proxy switch.
     */
    private MjyxEntranceActivity mPage;

    /**
     * The phone's media store as it serves this app (targetSdk 28, legacy storage): a picture is
     * added by its file path. Robolectric's own store serves scoped-storage apps only.
     */
    public static class LegacyMediaStore extends ContentProvider {
        /**
         * Holds the file path of each insert, in order. It is static so the test reads it without
         * a provider instance, and onCreate empties it, so each registration starts it from
         * nothing.
         */
        static final List<String> sAdded = new ArrayList<>();

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            sAdded.add(values.getAsString(MediaStore.Images.Media.DATA));
            // The appended id is the list size after the add, so the first picture gets id 1 and
            // the second id 2, giving each insert its own uri.
            return ContentUris.withAppendedId(uri, sAdded.size());
        }

        /**
         * Queries, type lookups, deletes and updates answer with null or 0 rows; only inserts are
         * recorded.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public boolean onCreate() {
            // Runs when Robolectric.setupContentProvider registers the provider, dropping paths
            // left by an earlier test in the static list.
            sAdded.clear();
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The permissions are granted before the page starts, and the host returned is the main one,
     * where JS module calls and events go.
     */
    private ReactApplicationContext page() throws Exception {
        login();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        mPage = start(MjyxEntranceActivity.class, null).get();
        return mainHost();
    }

    /** The camera decoded text: what the barcode view hands to the callback it was given. */
    private static void decoded(WeChatCaptureActivity scanner, String text) throws Exception {
        // The zxing-embedded BarcodeView sits inside the scanner's decorated view.
        BarcodeView view = ((DecoratedBarcodeView) scanner.findViewById(R.id.barcode_view)).getBarcodeView();
        Field callback = BarcodeView.class.getDeclaredField("callback");
        callback.setAccessible(true);
        BarcodeCallback waiting = (BarcodeCallback) callback.get(view);
        // The private callback is read and the field cleared before it runs. A later decoded()
        // call then fails on a null callback unless the scanner has handed the view a new one,
        // which is how the test sees that another scan began.
        callback.set(view, null);
        // The Result carries only the text and the QR format; raw bytes, points and the source
        // image are null.
        waiting.barcodeResult(new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
    }

    /**
     * Returns the newest (event name, payload) pair sent to JS, and fails with an index error when
     * no event was sent.
     */
    private static Pair<String, Object> last(ReactApplicationContext host) {
        List<Pair<String, Object>> events = events(host);
        return events.get(events.size() - 1);
    }

    /** Scanning: each code goes to JS; JS asks for the next one or closes the scanner; proxy switch reloads the modules. */
    @Test
    public void scannerSendsCodesToJsAndProxyReloads() throws Exception {
        ReactApplicationContext host = page();
        // Scan type 1 goes in and is expected back as the result's scanType.
        call(host, "ScanQrCode", "openScanQrCode", 1);
        // The module starts the scanner for a result from the page. The test takes that intent and
        // starts the scanner with it by hand.
        ShadowActivity.IntentForResult open = shadowOf(mPage).getNextStartedActivityForResult();
        assertEquals(WeChatCaptureActivity.class.getName(), open.intent.getComponent().getClassName());
        WeChatCaptureActivity scanner = start(WeChatCaptureActivity.class, open.intent).get();
        decoded(scanner, "https://m.example/coupon?id=5");
        ReadableMap code = (ReadableMap) last(host).second;
        assertEquals("ScanQrCodeResult", last(host).first);
        assertEquals(1, code.getInt("scanType"));
        assertEquals("https://m.example/coupon?id=5", code.getString("result"));
        // not the code JS wanted: it asks for the next; an empty read scans again by itself
        int before = events(host).size();
        // After JS asks for another code, the empty read must not reach JS and the next code must,
        // so exactly one event is added: before + 1.
        call(host, "ScanQrCode", "resStartScan");
        decoded(scanner, "");
        decoded(scanner, "https://m.example/coupon?id=6");
        assertEquals(before + 1, events(host).size());
        assertEquals("https://m.example/coupon?id=6", ((ReadableMap) last(host).second).getString("result"));
        call(host, "GoBackModule", "goBack");
        assertTrue(scanner.isFinishing());

        // the proxy switch is kept and the page's modules start again
        host.onHostResume(mPage);
        // Once the host is resumed with the page, opening the proxy sets IpUtil's switch and
        // replaces the main host with a new context bound to the same activity. Both are checked
        // only after idle() lets posted work run.
        call(host, "ProxyModule", "openProxy");
        idle();
        assertTrue(IpUtil.isProxyOpen());
        ReactApplicationContext reloaded = mainHost();
        assertNotSame(host, reloaded);
        assertSame(mPage, reloaded.getCurrentActivity());
        // closeProxy goes to the new context, since that is now the main host.
        call(reloaded, "ProxyModule", "closeProxy");
        idle();
        assertFalse(IpUtil.isProxyOpen());
    }

    /** ConfirmDialog: forced and optional update dialogs, counted loading, toasts. */
    @Test
    public void confirmDialogShowsUpdatesLoadingAndToasts() throws Exception {
        ReactApplicationContext host = page();
        // Type 2 gives the forced dialog, with no cancel button and not cancelable. Type 3 below
        // shows cancel, and clicking it dismisses the dialog.
        call(host, "ConfirmDialog", "showConfirmDialog", 2, "发现新版本", "1. 修复已知问题", server.url() + "static/app/lsez.apk");
        Dialog forced = ShadowDialog.getLatestDialog();
        assertTrue(forced.isShowing());
        assertEquals("发现新版本", ((TextView) forced.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, forced.findViewById(R.id.cancel).getVisibility());
        assertFalse(shadowOf(forced).isCancelable());
        call(host, "ConfirmDialog", "showConfirmDialog", 3, "发现新版本", "可稍后更新", server.url() + "static/app/lsez.apk");
        Dialog optional = ShadowDialog.getLatestDialog();
        optional.findViewById(R.id.cancel).performClick();
        assertFalse(optional.isShowing());

        call(host, "ConfirmDialog", "showLoading");
        LoadingDialog loading = (LoadingDialog) ShadowDialog.getLatestDialog();
        // showLoading is counted: after two shows, one dismiss leaves the dialog up and a second
        // hides it, while stopLoadingImmediately hides it whatever the count.
        call(host, "ConfirmDialog", "showLoading");
        call(host, "ConfirmDialog", "dismiss");
        assertTrue(loading.isShowing());
        call(host, "ConfirmDialog", "dismiss");
        assertFalse(loading.isShowing());
        call(host, "ConfirmDialog", "showLoading");
        call(host, "ConfirmDialog", "showLoading");
        call(host, "ConfirmDialog", "stopLoadingImmediately");
        assertFalse(loading.isShowing());

        // Toast type 2 with a 1.5 duration uses a custom view. Its children are read in order: a
        // symbol text, then the message.
        call(host, "ConfirmDialog", "showToast", 2, "保存失败", 1.5);
        List<String> texts = new ArrayList<>();
        View toast = ShadowToast.getLatestToast().getView();
        for (int i = 0; i < ((android.view.ViewGroup) toast).getChildCount(); i++) {
            texts.add(((TextView) ((android.view.ViewGroup) toast).getChildAt(i)).getText().toString());
        }
        assertEquals("[\u2716, 保存失败]", texts.toString());
    }

    /** CTRNViewController: images saved (event per batch), shared, WeChat asked, the dialer opened. */
    @Test
    public void shareModuleSavesSharesAndDials() throws Exception {
        ReactApplicationContext host = page();
        // A few bytes, Base64-encoded without line breaks, are passed as the poster image.
        String poster = Base64.encodeToString(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Base64.NO_WRAP);
        WritableArray urls = Arguments.createArray();
        urls.pushString(server.url() + "static/img/dish_1.png");
        urls.pushString(server.url() + "static/img/dish_2.png");
        // Two image urls plus the poster make one batch, so one SaveAndShareImage event arrives,
        // with save 1.
        call(host, "CTRNViewController", "saveImagesWithUrls", urls, poster, 1);
        await("saved", () -> events(host).size() == 1);
        assertEquals("SaveAndShareImage", last(host).first);
        assertEquals(1, ((ReadableMap) last(host).second).getMap("data").getInt("save"));
        await("saved toast", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // Registering the store here empties sAdded. The three paths counted below, matching two
        // urls plus the poster, therefore come from the share call.
        Robolectric.setupContentProvider(LegacyMediaStore.class, MediaStore.AUTHORITY);
        call(host, "CTRNViewController", "shareImagesToWeChat");
        Intent chooser = shadowOf(mPage).getNextStartedActivity();
        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals(3, share.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        assertEquals(LegacyMediaStore.sAdded.toString(), 3, LegacyMediaStore.sAdded.size());
        assertTrue(LegacyMediaStore.sAdded.get(0).endsWith(".png"));

        WritableArray missing = Arguments.createArray();
        missing.pushString(server.url() + "static/none/dish_3.png");
        // A url under a missing path fails the batch, giving a second event with save 0 and the
        // failure toast.
        call(host, "CTRNViewController", "saveImagesWithUrls", missing, poster, 1);
        await("save failed", () -> events(host).size() == 2);
        assertEquals(0, ((ReadableMap) last(host).second).getMap("data").getInt("save"));
        await("failed toast", () -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));

        WeChat.install();
        WritableMap goods = Arguments.createMap();
        goods.putString("routePath", "pages/goods/detail?id=8");
        call(host, "CTRNViewController", "shareGoodDetail", goods);
        // The request list is printed if the check fails. One entry must carry the goods route
        // path given to shareGoodDetail.
        assertTrue(WeChat.REQUESTS.toString(), WeChat.REQUESTS.get(0).contains("pages/goods/detail?id=8"));

        call(host, "CTRNViewController", "callPhone", "4008001234");
        // The dial intent is looked for among activities started through the application.
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
    }
}
