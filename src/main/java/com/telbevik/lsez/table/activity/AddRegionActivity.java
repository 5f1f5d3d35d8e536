/*
 * Screen for creating or editing a table region. A null region passed to launchActivity opens add
 * mode, with an empty name and no delete action. A region opens edit mode, with its name filled in
 * and a delete action in the title bar. A text watcher keeps the clear button and the OK button
 * tied to whether the name is non-empty. OK sends a save request with the name and, in edit mode,
 * the region id. Confirming the delete dialog sends a delete request for the region id. Either
 * request closes the screen only when the response ret equals 1.
 */
package com.telbevik.lsez.table.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.annotation.IwUi;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.BaseResponse;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.widget.CommonTitleView;
import com.telbevik.lsez.common.widget.ConfirmDialog;
import com.telbevik.lsez.table.bean.TableInfoBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class AddRegionActivity extends BaseActivity<IPage.IPageParams, ViewDataBinding> {

    private final String TAG = AddRegionActivity.class.getSimpleName();

    @IwUi(R.id.title)
    CommonTitleView titleView;

    @IwUi(R.id.region_name)
    EditText regionEdit;

    @IwUi(R.id.del_btn)
    ImageView delBtn;

    @IwUi(R.id.ok_btn)
    Button okBtn;

    /**
     * Null means add mode. It is set once in initViews from the "regionInfo" extra and read by
     * both requests to get the region id.
     */
    private TableInfoBean.RegionsBean regionsBean = null;

    /**
     * 新增或者修改分区
     */
    public static void launchActivity(Activity context, TableInfoBean.RegionsBean regionsBean){
        // Any exception from building or starting the intent is printed and swallowed, so the
        // caller gets neither a new screen nor an error.
        try {
            Intent intent = new Intent();
            intent.setClass(context, AddRegionActivity.class);
            // The region travels as a Serializable extra under "regionInfo", the key initViews
            // reads back; passing null puts the screen in add mode.
            intent.putExtra("regionInfo", regionsBean);
            context.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_region;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The mode state below is set by hand because the setText calls run before the text
        // watcher is attached, so the watcher does not adjust the buttons for the initial text.
        if(getIntent() != null){
            regionsBean = (TableInfoBean.RegionsBean) getIntent().getSerializableExtra("regionInfo");
        }
        delBtn.setOnClickListener(this);
        okBtn.setOnClickListener(this);
        //若为新增
        if(regionsBean == null){
            regionEdit.setText("");
            titleView.hideRightText();
            delBtn.setVisibility(View.GONE);
            titleView.setTitle("添加区域");
            okBtn.setEnabled(false);
        }else {//若为编辑
            regionEdit.setText(regionsBean.getName());
            titleView.showRightText();
            delBtn.setVisibility(View.VISIBLE);
            titleView.setTitle("编辑区域");
            okBtn.setEnabled(true);
        }
        regionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including the clearing done by the del_btn click. Any
                // non-empty name, even a single character, enables OK; an empty one disables it.
                if(s.length() > 0){
                    delBtn.setVisibility(View.VISIBLE);
                    okBtn.setEnabled(true);
                }else {
                    delBtn.setVisibility(View.GONE);
                    okBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        titleView.setOnLeftClick(new CommonTitleView.OnTitleClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                AddRegionActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        titleView.setOnRightClick(new CommonTitleView.OnTitleClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // The right title action is shown only in edit mode, and deletion happens only
                // after the dialog's right button is pressed.
                showConfirm("确认删除区域？","取消", "确认");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.del_btn:
               // Clearing the text fires the watcher, which hides this button and disables OK.
               regionEdit.setText("");
                break;
            case R.id.ok_btn:
                dealModRegion();
                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showConfirm(String tip, String left, String right) {
        // Only the right button gets a listener here; it dismisses the dialog before sending the
        // delete request.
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
                delRegion();
            }
        });
        confirmDialog.show();
    }

    /**
     * 删除区域
     */
    private void delRegion() {
        APIService apiService = NetProvider.getInstance().creatApiService();
        // The region id is sent as a string, or as null when no region was passed. Any response
        // other than ret 1 leaves the screen open with no message.
        NetworkObserver.on(apiService.delRegion(new
                APIService.DelRegionPara(regionsBean != null ? String.valueOf(regionsBean.getId()) : null)))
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
     * 新增或者修改分区
     */
    private void dealModRegion() {
        APIService apiService = NetProvider.getInstance().creatApiService();
        // Sends the current name with the region id in edit mode, or with a null id in add mode,
        // so one request covers both cases. Success (ret 1) closes the screen without a toast.
        NetworkObserver.on(apiService.saveRegion(new
                APIService.SaveRegionPara(regionEdit.getText().toString(), regionsBean != null ? String.valueOf(regionsBean.getId()) : null)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<Object>>() {
                    @Override
                    public void accept(BaseResponse<Object> response) {
                        if(response.getRet() == 1){
                            finish();
                        }
                    }
                });
    }
}
