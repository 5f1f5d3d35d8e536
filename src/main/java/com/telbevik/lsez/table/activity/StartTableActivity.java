/*
 * Opens a table for guests. It shows the table passed in the intent, takes a guest count from an
 * on-screen keypad plus an optional note, and asks the server to open the table. On success the
 * count and note are written onto the table bean, the bean is handed to ShoppingCatManager, and
 * the ordering page starts with it while this screen finishes. Keypad digits, delete and the start
 * button all go through the one onClick switch.
 */
package com.telbevik.lsez.table.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.annotation.IwUi;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.BaseResponse;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.widget.CommonTitleView;
import com.telbevik.lsez.order.activity.OrderDishesActivity;
import com.telbevik.lsez.order.manager.ShoppingCatManager;
import com.telbevik.lsez.table.bean.TableInfoBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class StartTableActivity extends BaseActivity<IPage.IPageParams, ViewDataBinding> {
    @IwUi(R.id.table_text)
    private TextView tableName;
    @IwUi(R.id.person_num)
    private EditText personNum;
    @IwUi(R.id.tip_text)
    private EditText tipText;
    @IwUi(R.id.start_btn)
    private Button startBtn;
    @IwUi(R.id.num_0)
    private Button num_0;
    @IwUi(R.id.num_1)
    private Button num_1;
    @IwUi(R.id.num_2)
    private Button num_2;
    @IwUi(R.id.num_3)
    private Button num_3;
    @IwUi(R.id.num_4)
    private Button num_4;
    @IwUi(R.id.num_5)
    private Button num_5;
    @IwUi(R.id.num_6)
    private Button num_6;
    @IwUi(R.id.num_7)
    private Button num_7;
    @IwUi(R.id.num_8)
    private Button num_8;
    @IwUi(R.id.num_9)
    private Button num_9;
    @IwUi(R.id.title)
    private CommonTitleView titleView;
    @IwUi(R.id.num_del)
    private ImageView num_del;

    /**
     * Filled from the "tableInfo" extra. If it is absent, the header stays empty and
     * dealStartTable's getId throws, which is caught and only logged.
     */
    private TableInfoBean.TablesBean tablesBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_table;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (getIntent() != null) {
            tablesBean = (TableInfoBean.TablesBean) getIntent().getSerializableExtra("tableInfo");
        }

        if (tablesBean != null) {
            // For example, area "A", table "3" and capacity 4 give "A3(4人桌)".
            String tableInfo = tablesBean.getArea_name() + tablesBean.getTable_name() + "(" + tablesBean.getCapacity() + "人桌)";
            tableName.setText(tableInfo);

            // With the field disabled the user cannot type into it; setText still works, so the
            // count can only be built from the keypad buttons.
            personNum.setEnabled(false);
        }

        num_0.setOnClickListener(this);
        num_1.setOnClickListener(this);
        num_2.setOnClickListener(this);
        num_3.setOnClickListener(this);
        num_4.setOnClickListener(this);
        num_5.setOnClickListener(this);
        num_6.setOnClickListener(this);
        num_7.setOnClickListener(this);
        num_8.setOnClickListener(this);
        num_9.setOnClickListener(this);
        num_del.setOnClickListener(this);
        startBtn.setOnClickListener(this);

        titleView.setOnLeftClick(new CommonTitleView.OnTitleClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.num_0:
                String zero = ((TextView)view).getText().toString();
                // 人数不能以0开头
                if (personNum.getText().length() > 0) {
                    personNum.setText(personNum.getText().toString() + zero);
                } else {
                    personNum.setText("");
                }
                break;
            case R.id.num_1:
            case R.id.num_2:
            case R.id.num_3:
            case R.id.num_4:
            case R.id.num_5:
            case R.id.num_6:
            case R.id.num_7:
            case R.id.num_8:
            case R.id.num_9:
                // The button's label is the digit to append, so pressing 1 then 2 gives "12".
                String input = ((TextView)view).getText().toString();
                // A digit button with an empty label clears the field instead of appending.
                if (TextUtils.isEmpty(input)) {
                    personNum.setText(input);
                } else {
                    input = personNum.getText().toString() + input;
                    personNum.setText(input);
                }
                break;
            case R.id.num_del:
                // Drops the last character, so "12" becomes "1". On an empty field nothing
                // changes.
                if (personNum.getText().length() > 0) {
                    input = personNum.getText().toString();
                    input = input.substring(0, input.length() - 1);
                    personNum.setText(input);
                }else {
                    personNum.setText("");
                }
                break;
            case R.id.start_btn:
                dealStartTable();
                break;
        }

    }
    /**
     * The count and note are read before the request and captured by the callback, so later edits
     * to the fields do not affect what is stored.
     */
    private void dealStartTable() {
        try {
            String numStr = personNum.getText().toString();
            // An empty count stops here with a toast, and no request is sent.
            if (TextUtils.isEmpty(numStr)) {
                showToast("请输入桌台人数！");
                return;
            }

            // A very long digit string makes parseInt throw. The catch below swallows it and
            // nothing is shown to the user. openTable takes only the table; the count and the note
            // go with the table to ordering, whose order confirmation sends them.
            int count = Integer.parseInt(numStr);
            // 备注
            String tip = tipText.getText().toString();
            // 开台
            String tableId = String.valueOf(tablesBean.getId());

            NetworkObserver.on(NetProvider.getInstance().creatApiService().openTable(new APIService.OpenTablePara(tableId))).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseResponse>() {
                @Override
                public void accept(BaseResponse response) throws Exception {

                    // ret 1 means the table was opened. Any other value shows the failure toast
                    // and keeps this screen open so the user can try again.
                    if (response.getRet() == 1) {

                        // The count and note live on the bean, and the bean goes into
                        // ShoppingCatManager, so the ordering flow reads them from there.
                        tablesBean.setNum(count);
                        tablesBean.setOrderDesc(tip);
                        ShoppingCatManager.getInstance().startTable(tablesBean);

                        // The order page takes its parameters from the static pageParam on its
                        // PageName entry, so that field must be set before appStartPage.
                        IPage.PageName.orderDish.pageParam = new OrderDishesActivity.PageParams(tablesBean);
                        appStartPage(IPage.PageName.orderDish);
                        // Finishing removes this screen from the back stack, so backing out of
                        // ordering does not return here.
                        finish();
                    } else {
                        showToast("开台失败！");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Started without a request code, so this screen sends no result back to the caller.
     */
    public static void lauuchActivity(Activity activity, TableInfoBean.TablesBean tablesBean) {
        try {
            Intent intent = new Intent();
            intent.setClass(activity, StartTableActivity.class);
            intent.putExtra("tableInfo", tablesBean);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
