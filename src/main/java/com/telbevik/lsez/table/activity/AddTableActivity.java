/*
 * Screen for adding or editing a table. initViews reads the table and an isAdd flag from the
 * intent and fills the region label, table name and seat count. In edit mode it shows either a
 * bind entry or the bound QR code, which ZXing renders locally. Clicks route through onClick. The
 * bind entry opens ScanTableCodeActivity for a result; the scanned text is reduced to its code and
 * bound to the table. Unbind, save and delete each send one request and act only when the response
 * ret equals 1. Region choice and seat count arrive through onActivityResult and the
 * SelectNumDialog callback, and are held in regionId and the seat text until saveTable reads them.
 */
package com.telbevik.lsez.table.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.telbevik.lsez.R;
import com.telbevik.lsez.common.annotation.IwUi;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.BaseResponse;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.utils.timepicker.utils.TextUtil;
import com.telbevik.lsez.common.widget.CommonTitleView;
import com.telbevik.lsez.common.widget.ConfirmDialog;
import com.telbevik.lsez.table.bean.TableInfoBean;
import com.telbevik.lsez.table.dialog.SelectNumDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class AddTableActivity extends BaseActivity<IPage.IPageParams, ViewDataBinding>
        implements SelectNumDialog.OnConfirmClickListener {

    private final String TAG = AddTableActivity.class.getSimpleName();

    @IwUi(R.id.title)
    CommonTitleView titleView;

    @IwUi(R.id.table_num)
    EditText tableNumEdit;

    @IwUi(R.id.peson_num)
    TextView pesonNumText;

    @IwUi(R.id.bind_table)
    LinearLayout bindTable;

    @IwUi(R.id.qr_code_layout)
    View qrCodeLayout;

    @IwUi(R.id.qr_code_img)
    ImageView qrCodeImg;

    @IwUi(R.id.tip_layout)
    View tipLayout;

    @IwUi(R.id.tip_close)
    ImageView tipCloseBtn;

    @IwUi(R.id.unbind_btn)
    Button unbindBtn;

    @IwUi(R.id.select_layout)
    View selectLayout;

    @IwUi(R.id.select_label)
    TextView regionText;

    @IwUi(R.id.select_arrow)
    ImageView regionArrowImg;

    @IwUi(R.id.finish_btn)
    Button finishBtn;

    @IwUi(R.id.user_num_layout)
    View userNumLayout;

    /**
     * Defaults to add mode. initViews overwrites it from the "isAdd" extra, which also defaults to
     * true when absent.
     */
    private boolean isAdd = true;
    private String regionName;
    /**
     * regionName and regionId are set from the table's area in initViews or from a region picked
     * in onActivityResult. saveTable sends regionId, which stays null if neither happened.
     */
    private String regionId;
    /**
     * Used to start the scan screen and to filter onActivityResult. The result code, not the
     * request code, tells a scan, a region pick and a typed region apart.
     */
    public static int REQUEST_CODE = 1;
    private TableInfoBean.TablesBean table = null;
    /**
     * Holds the code taken from the last successful scan. dealUnBindCode falls back to it when the
     * table object carries no code, as happens for a code bound during this visit.
     */
    private String qrCode;
    /**
     * 添加或编辑桌台
     */
    public static void launchActivity(Activity context, TableInfoBean.TablesBean tablesBean, boolean isAdd){
        try {
            Intent intent = new Intent();
            intent.setClass(context, AddTableActivity.class);
            intent.putExtra("table", tablesBean);
            // isAdd is passed separately and is not derived from whether tablesBean is null.
            intent.putExtra("isAdd", isAdd);
            context.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_table;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if(getIntent() != null){
            table = (TableInfoBean.TablesBean) getIntent().getSerializableExtra("table");
            isAdd = getIntent().getBooleanExtra("isAdd", true);
        }
        titleView.setOnLeftClick(new CommonTitleView.OnTitleClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                AddTableActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        titleView.setOnRightClick(new CommonTitleView.OnTitleClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                showConfirm("确认删除桌台？","取消", "确认");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        //显示桌台信息
        String area_name = null;
        int capacity = 0;
        String table_name = null;
        if(table != null){
            area_name = table.getArea_name();
            table_name = table.getTable_name();
            capacity = table.getCapacity();
        }
        // With no area name, the grey placeholder is shown and regionId stays null. Otherwise the
        // region name and id come from the table and the label turns blue.
        if(TextUtils.isEmpty(area_name)){
            regionText.setText("请选择");
            regionText.setTextColor(getResources().getColor(R.color.text_color_999999));
            regionArrowImg.setImageResource(R.drawable.ic_arrow);
        }else {
            regionName = area_name;
            regionId = String.valueOf(table.getArea_id());
            regionText.setText(area_name);
            regionText.setTextColor(getResources().getColor(R.color.text_color_1CA7F7));
            regionArrowImg.setImageResource(R.drawable.ic_arrow_blue);
        }
        // A table without a name gets a default seat count of 4. Otherwise the stored capacity is
        // shown, e.g. capacity 6 becomes "6".
        if(TextUtils.isEmpty(table_name)){
            tableNumEdit.setText("");
            pesonNumText.setText("4");
        }else {
            tableNumEdit.setText(table_name);
            pesonNumText.setText(capacity + "");
        }
        // In edit mode the tip and the bind entry start out visible. showQRCode below may hide the
        // bind entry again; if table is null it stays visible.
        if(isAdd){
            tipLayout.setVisibility(View.GONE);
            bindTable.setVisibility(View.GONE);
        }else {
            tipLayout.setVisibility(View.VISIBLE);
            bindTable.setVisibility(View.VISIBLE);
        }
        bindTable.setOnClickListener(this);
        finishBtn.setOnClickListener(this);
        selectLayout.setOnClickListener(this);
        tipCloseBtn.setOnClickListener(this);
        userNumLayout.setOnClickListener(this);
        // Add mode also hides the delete action and both QR areas.
        if(isAdd){
            titleView.setTitle("添加桌台");
            titleView.hideRightText();
            bindTable.setVisibility(View.GONE);
            qrCodeLayout.setVisibility(View.GONE);
        }else {
            titleView.setTitle("编辑桌台");
            titleView.showRightText();
            //更新二维码显示
            if(table != null){
                // Whether a code is bound is judged by qr_code, but the image is drawn from
                // code_url. An empty code_url leaves the QR area visible with no new image.
                if(TextUtils.isEmpty(table.getQr_code())){
                    //未绑定二维码
                    showQRCode(false, null);
                }else {
                    //已绑定二维码
                    showQRCode(true, table.getCode_url());
                }
            }
        }

    }

    /**
     * show=true hides the bind entry, draws content as a QR bitmap when it is non-empty, and shows
     * the QR area; only then does the unbind button get its click listener. show=false swaps the
     * two areas back.
     */
    public void showQRCode(boolean show, String content){
        if(show){
            bindTable.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(content)){
                Bitmap bitmap = encodeAsBitmap(content);
                qrCodeImg.setImageBitmap(bitmap);
            }
            qrCodeLayout.setVisibility(View.VISIBLE);
            unbindBtn.setOnClickListener(this);
        }else {
            bindTable.setVisibility(View.VISIBLE);
            qrCodeLayout.setVisibility(View.GONE);
        }
    }

    private Bitmap encodeAsBitmap(String contents){
        MultiFormatWriter writer = new MultiFormatWriter();
        Bitmap bitmap = null;
        try {
            // Encodes a 400 by 400 pixel QR matrix. A WriterException is printed and yields null,
            // and an IllegalArgumentException returns null directly; setImageBitmap accepts null
            // and clears the image.
            BitMatrix matrix = writer.encode(contents, BarcodeFormat.QR_CODE, 400, 400);
            BarcodeEncoder encoder = new BarcodeEncoder();
            bitmap = encoder.createBitmap(matrix);
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e){
            return null;
        }
        return bitmap;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // All three returns share REQUEST_CODE. RESULT_OK carries a scan under "SCAN_RESULT", 1
        // carries a picked region, and 2 carries a typed area name.
        if(requestCode == REQUEST_CODE){
            switch (resultCode){
                case Activity.RESULT_OK://若为扫描二维码的返回
                    String content = data.getStringExtra("SCAN_RESULT");
                    dealBindCode(content);
                    break;
                case 1://若为分区选择的返回
                    TableInfoBean.RegionsBean info = (TableInfoBean.RegionsBean) data.getSerializableExtra("regionInfo");
                    regionName = info.getName();
                    regionId = String.valueOf(info.getId());
                    regionText.setText(regionName);
                    regionText.setTextColor(getResources().getColor(R.color.text_color_1CA7F7));
                    regionArrowImg.setImageResource(R.drawable.ic_arrow_blue);
                    break;
                case 2://若为输入分区的返回
                    // Only the label changes here. regionName and regionId keep their earlier
                    // values, so saveTable still sends the earlier region id.
                    String region = data.getStringExtra("area_name");
                    if (!TextUtil.isEmpty(region)){
                        regionText.setText(region);
                    }
                    break;
            }
        }
    }

    /**
     * 处理绑定二维码
     * @param content
     */
    private void dealBindCode(String content) {
        try {
            // An empty scan result is ignored, and no request is sent.
            if(TextUtils.isEmpty(content)){
                return;
            }
            // Keeps what follows the last "?code=", e.g. "x?code=AB12" gives "AB12". When the
            // marker is absent, lastIndexOf returns -1, so the substring starts at index 5 of the
            // whole text.
            qrCode = content.substring(content.lastIndexOf("?code=")+6, content.length());
            // table.getId() throws when table is null; the catch below prints it and no request is
            // sent.
            String tableId = String.valueOf(table.getId());
            APIService apiService = NetProvider.getInstance().creatApiService();
            NetworkObserver.on(apiService.bindCode(new APIService.BindCodePara(qrCode,
                    tableId))).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseResponse<Object>>() {
                        @Override
                        public void accept(BaseResponse<Object> response) {
                            if(response.getRet() == 1){
                                // On success the full scanned text, not just the extracted code,
                                // is rendered as the QR image. Any other ret switches back to the
                                // bind entry.
                                showQRCode(true, content);
                            }else {
                                showQRCode(false, null);
                            }
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 处理解绑二维码
     */
    private void dealUnBindCode() {
        try {
            String tableId = String.valueOf(table.getId());
            // Uses the code stored on the table first. When that is empty it uses the code bound
            // in this session (qrCode), which is null if nothing was scanned.
            String code = table.getQr_code();
            if(TextUtils.isEmpty(code)){
                code = qrCode;
            }
            APIService apiService = NetProvider.getInstance().creatApiService();
            NetworkObserver.on(apiService.unBindCode(new APIService.UnBindPara(code,
                    tableId))).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseResponse<Object>>() {
                        @Override
                        public void accept(BaseResponse<Object> response) {
                            if(response.getRet() == 1){
                                // Only a successful unbind switches back to the bind entry; the
                                // table object's qr_code is left as it was.
                                showQRCode(false, null);
                            }
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        Integer.parseInt(pesonNumText.getText().toString());
        switch (v.getId()){
            case R.id.finish_btn:
                saveTable();
                break;
            case R.id.bind_table:
                // onActivityResult expects the scan under REQUEST_CODE, with RESULT_OK and a
                // "SCAN_RESULT" extra.
                startActivityForResult(new Intent(this, ScanTableCodeActivity.class), REQUEST_CODE);
                break;
            case R.id.tip_close:
                tipLayout.setVisibility(View.GONE);
                break;
            case R.id.select_layout://点击选择区域进入选择区域选择页面
                // Passes the table's area id, or 0 when there is no table.
                RegionListActivity.launchActivity(this, table != null?table.getArea_id():0);
                break;
            case R.id.user_num_layout://点击选择座位
                showSelectNumPopup();
                break;
            case R.id.unbind_btn://点击解绑
                dealUnBindCode();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    /**
     * 保存桌台
     */
    private void saveTable(){
        try {
            String tableName = tableNumEdit.getText().toString();
            // A seat text that is not numeric throws here and is caught below, so no request is
            // sent.
            int capacity = Integer.parseInt(pesonNumText.getText().toString());
            // A new table is sent an empty id, so the same save request serves both add and edit.
            // regionId may be null when no region was chosen.
            String tableId = table != null?String.valueOf(table.getId()):"";
            APIService apiService = NetProvider.getInstance().creatApiService();
            NetworkObserver.on(apiService.saveTable(new APIService.SaveTablePara(tableId,
                    regionId, tableName, capacity))).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseResponse<Object>>() {
                        @Override
                        public void accept(BaseResponse<Object> response) {
                            // Only ret 1 closes the screen; any other response leaves it open
                            // without a message.
                            if(response.getRet() == 1){
                                finish();
                            }
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void showConfirm(String tip, String left, String right) {
        // The right button dismisses the dialog and then deletes; the left button gets no listener
        // here.
        final ConfirmDialog confirmDialog = new ConfirmDialog(this,
                R.layout.dialog_confirm_solid_white_radius_14dp);

        confirmDialog.setShowEditBox(false);
        confirmDialog.setTitle(tip);
        confirmDialog.setLeftText(left);
        confirmDialog.setRightText(right);
        confirmDialog.setOnRightClickListener(new ConfirmDialog.OnRightClickListener() {
            @Override
            public void onRightClick(View v) {
                confirmDialog.dismiss();
                delTable();
            }
        });
        confirmDialog.show();
    }

    private void delTable(){
        APIService apiService = NetProvider.getInstance().creatApiService();
        // With no table there is nothing to delete, so confirming the dialog does nothing.
        if(table == null){
            return;
        }
        String tableId = String.valueOf(table.getId());
        NetworkObserver.on(apiService.delTable(new APIService.DelTablePara(tableId)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<Object>>() {
                    @Override
                    public void accept(BaseResponse<Object> response) {
                        if(response.getRet() == 1){
                            showToast("删除成功");
                            finish();
                        }
                    }
                });
    }
    /**
     * 展示可选座位数量
     */
    private void showSelectNumPopup(){
        // The current seat text is passed to the dialog. The chosen value is expected back through
        // onConfirmClick, which this activity implements.
        SelectNumDialog.create(pesonNumText.getText().toString()).show(getSupportFragmentManager(), "");
    }

    @Override
    public void onConfirmClick(String num) {
        // The dialog passes null when the picker was not scrolled; the seat count then stays.
        if (num == null) {
            return;
        }
        pesonNumText.setText(num);
    }
}
