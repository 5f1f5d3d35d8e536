package com.telbevik.lsez.mine.activity;

import android.os.Bundle;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.databinding.ActivityPrinterHelpBinding;

/**
 * 打印机帮助: how to set up a Bluetooth and a network printer; opened from the printer list.
 */
public class PrinterHelpActivity extends BaseActivity<IPage.IPageParams, ActivityPrinterHelpBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_printer_help;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        dataBinding.toolbar.setOnLeftClick(v -> finish());
    }
}
