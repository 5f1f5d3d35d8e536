/*
 * Drives printer management against the test server. The test goes from the personal tab to
 * PrinterListActivity, adds a network printer past its name and IP checks, edits it, makes this
 * device the primary receiver of print pushes and deletes it; a second test adds a bonded
 * Bluetooth printer. The add page is built from each started intent. Results are read both from
 * the list rows and from the server through the base class, and row lays the list out by hand so
 * rows can be read after data changes.
 */
package com.telbevik.lsez.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.bluetooth.AddPrinterActivity;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.db.SpruceDatabase;
import com.telbevik.lsez.common.db.table.Printer;
import com.telbevik.lsez.common.mainframe.MainActivity;
import com.telbevik.lsez.common.utils.DeviceInfoUtil;
import com.telbevik.lsez.mine.bean.PrimaryPrinterBean;
import com.telbevik.lsez.mine.model.PrinterTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/** The printer list from the personal tab: add (network, Bluetooth), edit, delete, primary device, template cache. */
public class PrinterListActivityTest extends PrinterTestBase {

    /** The row views of the list, laid out. */
    static View row(PrinterListActivity a, int position) {
        RecyclerView rv = a.findViewById(R.id.rv_printer);
        // Measured at an exact width of 1080 with unbounded height, then laid out at the measured
        // height, so rows exist as children. position is a child index.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.getChildAt(position);
    }

    static String rowName(PrinterListActivity a, int position) {
        return ((TextView) row(a, position).findViewById(R.id.tvLabelPrinterName)).getText().toString();
    }

    private AddPrinterActivity nextAddPage() {
        return Robolectric.buildActivity(AddPrinterActivity.class, nextStarted()).setup().get();
    }

    @Test
    public void managesPrintersFromPersonalTab() throws Exception {
        login();
        MainActivity main = start(MainActivity.class, null).get();
        ((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(2).performClick();
        click(main, R.id.rlyPrinter);
        Intent intent = nextStarted();
        assertEquals(PrinterListActivity.class.getName(), intent.getComponent().getClassName());
        PrinterListActivity list = start(PrinterListActivity.class, intent).get();
        RecyclerView rv = list.findViewById(R.id.rv_printer);
        await("printers", () -> rv.getAdapter().getItemCount() == 1);
        assertEquals("前台打印机", rowName(list, 0));
        String storeId = UserModelManager.getInstance().getStoreInfo().getStore_id();
        // After the list opens, four templates for this store id appear in the local database; the
        // await polls that table.
        await("templates cached", () -> {
            List<?> t = SpruceDatabase.getInstance().getTemplateDao().getAllTemplate(storeId);
            return t != null && t.size() == 4;
        });

        // add a network printer; the name is checked first
        click(list, R.id.tv_add_net);
        AddPrinterActivity add = nextAddPage();
        click(add, R.id.tv_save);
        assertEquals("请输入打印机名称", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_name)).setText("厨房打印机");
        ((EditText) add.findViewById(R.id.et_ip)).setText("192.168.1.300");
        click(add, R.id.tv_save);
        // The checks run in order: name first, then the IP, whose last octet 300 exceeds 255.
        assertEquals("IP地址不合法!", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_ip)).setText("127.0.0.1");
        click(add, R.id.rb_cate_cook);
        click(add, R.id.tv_save);
        await("saved", add::isFinishing);
        await("list reloaded", () -> rv.getAdapter().getItemCount() == 2);
        Printer kitchen = serverPrinters().get(1);
        assertEquals("厨房打印机", kitchen.getName());
        assertEquals(2, kitchen.link_type);
        // link_type 2 marks the network printer, against 1 for Bluetooth below. Port 9100 was
        // never typed, so saving supplied it.
        assertEquals("9100", kitchen.getSign_port());

        // edit it
        row(list, 1).findViewById(R.id.tvEdit).performClick();
        AddPrinterActivity edit = nextAddPage();
        // The edit page opens prefilled with the printer's IP, and only the name is changed.
        assertEquals("127.0.0.1", ((EditText) edit.findViewById(R.id.et_ip)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_name)).setText("后厨打印机");
        click(edit, R.id.tv_save);
        await("edited", () -> "后厨打印机".equals(serverPrinters().get(1).getName()));
        await("row renamed", () -> "后厨打印机".equals(rowName(list, 1)));

        // this device receives the print pushes
        ((Switch) list.findViewById(R.id.switch_primary)).setChecked(true);
        await("primary", () -> "本机已开始接收打印推送".equals(ShadowToast.getTextOfLatestToast()));
        PrimaryPrinterBean primary = api().getPrimaryPrinter(java.util.Collections.singletonMap("store_id", storeId)).blockingFirst().getData();
        // Checking the switch registers this device, so the server's primary printer names this
        // device id.
        assertEquals(DeviceInfoUtil.getDeviceId(), primary.getDevice_id());

        // delete it after confirming
        row(list, 1).findViewById(R.id.tvDelete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button confirms. The list, the server and the empty view all reflect the
        // one remaining printer.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("deleted", () -> rv.getAdapter().getItemCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, serverPrinters().size());
        assertTrue(list.findViewById(R.id.tv_empty).getVisibility() != View.VISIBLE);
    }

    @Test
    public void addsBondedBluetoothPrinter() throws Exception {
        login();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setName("GP-58");
        shadowOf(adapter).setEnabled(true);
        // The Bluetooth add page lists a named, bonded device on an enabled adapter.
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        PrinterListActivity list = start(PrinterListActivity.class, null).get();
        RecyclerView rv = list.findViewById(R.id.rv_printer);
        click(list, R.id.tv_add_bluetooth);
        AddPrinterActivity add = nextAddPage();
        ((EditText) add.findViewById(R.id.et_name)).setText(" ");
        click(add, R.id.tv_save);
        // A name of one space counts as no name.
        assertEquals("请输入打印机名称", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_name)).setText("");
        RecyclerView devices = add.findViewById(R.id.rv_device);
        devices.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        devices.layout(0, 0, 1080, devices.getMeasuredHeight());
        // The device list is laid out by hand, as in row. Clicking its first device fills the
        // empty name with the device name.
        devices.getChildAt(0).performClick();
        assertEquals("GP-58", ((EditText) add.findViewById(R.id.et_name)).getText().toString());
        click(add, R.id.tv_save);
        await("list reloaded", () -> rv.getAdapter().getItemCount() == 2);
        // The stored printer has link type 1, the device address as its sign and this device's id
        // in link_info; the new row shows 未连接.
        Printer bt = serverPrinters().get(1);
        assertEquals(1, bt.link_type);
        assertEquals("00:11:22:33:44:55", bt.getSign());
        assertEquals(DeviceInfoUtil.getDeviceId(), bt.link_info.device_id);
        assertEquals("未连接", ((TextView) row(list, 1).findViewById(R.id.tvConnectState)).getText().toString());
    }
}
