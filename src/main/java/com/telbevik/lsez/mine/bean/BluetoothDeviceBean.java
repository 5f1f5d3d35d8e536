/*
 * Describes a Bluetooth device for display: its address, its name, a connection label and a
 * connected flag. The static build method copies the address and name from a platform
 * BluetoothDevice. It then asks the printer manager, through the application instance, whether
 * that address is connected. Both the label and the flag are set from that one answer, so they
 * always agree for beans made by build.
 */
package com.telbevik.lsez.mine.bean;

import android.bluetooth.BluetoothDevice;

import com.telbevik.lsez.app.BaseApplication;
import com.telbevik.lsez.common.base.BaseBean;
import com.telbevik.mcrn_printer.manager.BlueToothPrinterManager;

public class BluetoothDeviceBean extends BaseBean {

    private String mac;
    private String name;
    /**
     * Display text for the connection state; build sets it to a connected or not-connected label.
     */
    private String connState;

    private boolean isConnected;


    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getConnState() {
        return connState;
    }

    public void setConnState(String connState) {
        this.connState = connState;
    }

    /**
     * Takes a snapshot at call time; a bean built earlier does not update when the connection
     * changes later.
     */
    public static BluetoothDeviceBean build(BluetoothDevice device) {
        BluetoothDeviceBean bluetoothDeviceBean = new BluetoothDeviceBean();
        bluetoothDeviceBean.setMac(device.getAddress());
        bluetoothDeviceBean.setName(device.getName());
        // One check of the manager by MAC address decides both the label and the boolean below.
        if (BlueToothPrinterManager.getInstance(BaseApplication.getInstance()).isBleConnected(device.getAddress())) {
            bluetoothDeviceBean.setConnState("已连接");
            bluetoothDeviceBean.setConnected(true);
        } else {
            bluetoothDeviceBean.setConnState("未连接");
            bluetoothDeviceBean.setConnected(false);
        }
        return bluetoothDeviceBean;
    }
}
