/*
 * Fragment that shows one group of tables in a grid and turns taps on them into table actions.
 * initView reads the table group, an adapter mode and the current table id from the arguments
 * written by create, then maps the adapter's click type: 1 fetches fresh table data and acts on
 * its status, 2 opens ordering, 3 edits the table and 4 moves the current table onto the tapped
 * one. Status handling opens a table, opens ordering, the review or order detail page, or clears
 * the table after a prompt. Each network call goes through NetworkObserver with results on the
 * main thread, and ret == 1 counts as success.
 */
package com.telbevik.lsez.table.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.annotation.IwUi;
import com.telbevik.lsez.common.base.BaseFragment;
import com.telbevik.lsez.common.base.BaseResponse;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.utils.LogUtils;
import com.telbevik.lsez.common.utils.ToastUtils;
import com.telbevik.lsez.common.widget.ConfirmDialog;
import com.telbevik.lsez.order.activity.OrderDishesActivity;
import com.telbevik.lsez.order.activity.TableOrderReviewActivity;
import com.telbevik.lsez.ordermanager.activity.OrderDetailsNewActivity;
import com.telbevik.lsez.table.activity.AddTableActivity;
import com.telbevik.lsez.table.adapter.TableAdapter;
import com.telbevik.lsez.table.bean.TableInfoBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class TableItemFragment extends BaseFragment {

    /**
     * Argument keys shared by create and initView; both sides must use the same names.
     */
    private static final String TABLE_TYPE = "table_type";
    private static final String TAG = "TableItemFragment";

    /**
     * Table group whose getTables list feeds the adapter.
     */
    private TableInfoBean tableInfo;
    /**
     * Mode handed to the adapter; stays 0 when no arguments are present.
     */
    private int tableType = 0;
    @IwUi(R.id.table_gridView)
    private GridView gridView;
    private TableAdapter adapter;
    private static final String TABLE_INFO = "table_info";
    private static final String TABLE_Id = "current_table_id";
    /**
     * Id of the table being moved from: it is compared with the tapped table and sent as the
     * source id in changeTable.
     */
    private long currentTableId;

    /**
     * Packs the table group, mode and current table id into the arguments so they are restored
     * with the fragment.
     */
    public static TableItemFragment create(TableInfoBean tableInfo, int type, long currentTableId) {
        TableItemFragment tableItemFragment = new TableItemFragment();
        Bundle args = new Bundle();
        args.putSerializable(TABLE_INFO, tableInfo);
        args.putInt(TABLE_TYPE, type);
        args.putLong(TABLE_Id, currentTableId);
        tableItemFragment.setArguments(args);
        return tableItemFragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            tableInfo = (TableInfoBean) arguments.getSerializable(TABLE_INFO);
            tableType = arguments.getInt(TABLE_TYPE);
            currentTableId = arguments.getLong(TABLE_Id);
        }

        adapter = new TableAdapter(getContext(), tableInfo.getTables(), tableType);
        adapter.setCurrentTableId(currentTableId);
        // The adapter decides the type value per tap; this fragment only routes on it.
        adapter.setOnTableItemClick(new TableAdapter.OnTableItemClick() {
            @Override
            public void onTableClick(View itemView, TableInfoBean.TablesBean item, int type, int position) {
                if (type == 1) {
                    dealTableClick(item, position);
                } else if (type == 2) {
                    // The page parameter is stored on the shared page entry before appStartPage,
                    // so the launched page can read it; reversing the two steps would start the
                    // page with the previous parameter.
                    IPage.PageName.orderDish.pageParam = new OrderDishesActivity.PageParams(item);
                    appStartPage(IPage.PageName.orderDish);
                } else if (type == 3) {
                    if (getActivity() != null) {
                        // The false flag opens the add-table screen for an existing table, while
                        // onAddTableClick passes true.
                        AddTableActivity.launchActivity(getActivity(), item, false);
                    }
                } else if (type == 4) {// 转台逻辑
                    dealChangeTable(item);
                }
            }

            @Override
            public void onAddTableClick(View itemView, TableInfoBean.TablesBean item) {
                if (getActivity() != null) {
                    AddTableActivity.launchActivity(getActivity(), item, true);
                }
            }
        });
        gridView.setAdapter(adapter);
    }

    /**
     * Null items are ignored; moving onto the current table only shows a toast; any other table
     * gets a confirm dialog before changeTable runs.
     */
    private void dealChangeTable(TableInfoBean.TablesBean item) {
        if (item == null) {
            return;
        }

        // For example, current id 12 and tapped id 12 give the toast and no dialog, while tapped
        // id 15 moves on to the prompt.
        if (currentTableId == item.getId()) {
            ToastUtils.showToast("不能转入当前桌台");
            return;
        }

        String msg = "确认转台到" + item.getTable_name() + "？";
        String rightText = "确认";
        // The cleared state is the one that manageableClick handles with a clear prompt. Here only
        // the dialog text changes, and confirming still calls changeTable directly.
        if (item.getStatus() == TableAdapter.TABLE_STATUS_CLEAR) {
            msg = "需先清桌台，才能进行转台";
            rightText = "清台并转台";
        }
        showConfirm(msg, "取消", rightText,
                new ConfirmDialog.OnRightClickListener() {
                    @Override
                    public void onRightClick(View v) {
                        changeTable(item);
                    }
                });
    }

    /**
     * Sends the move as source currentTableId and target item id; the progress dialog is hidden
     * when the stream completes.
     */
    private void changeTable(TableInfoBean.TablesBean item) {
        showProgress("转台中");
        Observable<BaseResponse<Object>> changeTable = NetProvider.getInstance().creatApiService().changeTable(new APIService.ChangeTablePara(currentTableId, item.getId()));
        NetworkObserver.on(changeTable)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::hideProgress)
                .subscribe(baseResponse -> {
                    // On success the host activity finishes with RESULT_OK; any other ret leaves
                    // the screen as it is with no message.
                    if (baseResponse.getRet() == 1) {
                        ToastUtils.showToast("转台成功");
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                });
    }

    /**
     * Status actions use the table data returned by the server rather than the copy held by the
     * adapter.
     */
    private void dealTableClick(TableInfoBean.TablesBean item, int position) {
        if (item == null) {
            return;
        }
        showProgress("加载中");
        Observable<BaseResponse<TableInfoBean.TablesBean>> tableInfo = NetProvider.getInstance().creatApiService().getTableInfo(new APIService.GetTablepara(String.valueOf(item.getId())));
        NetworkObserver.on(tableInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::hideProgress)
                .subscribe(baseResponse -> {
                    // Both a success code and a non-null table are needed before any action runs.
                    if (baseResponse.getRet() == 1 && baseResponse.getData() != null) {
                        manageableClick(baseResponse.getData(), position);
                    }
                });
    }

    private void manageableClick(TableInfoBean.TablesBean table, int position) {
        if (table == null) {
            return;
        }
        // Empty, opened, ordered, cleared and paid tables each map to one action. Any other status
        // only shows a toast with that status.
        switch (table.getStatus()) {
            case TableAdapter.TABLE_STATUS_EMPTY:
                // 开台后跳转下单菜品界面
                openTable(table);
                break;
            case TableAdapter.TABLE_STATUS_OPEN_TABLE:
                // 跳转下单菜品界面
                IPage.PageName.orderDish.pageParam = new OrderDishesActivity.PageParams(table);
                appStartPage(IPage.PageName.orderDish);
                break;
            // Ordered tables open the review page keyed by the order number, not the table id.
            case TableAdapter.TABLE_STATUS_ORDER:
                // 跳转订单点评界面
                IPage.PageName.orderReview.pageParam = new TableOrderReviewActivity.PageParams(table.getOrder_no());
                appStartPage(IPage.PageName.orderReview);
                break;
            case TableAdapter.TABLE_STATUS_CLEAR:
                // Only the right button clears; the left button text offers to clear later and has
                // no listener here.
                String msg = "‘" + table.getTable_name() + "’是否立即清台？";
                showConfirm(msg, "稍后清台", "立即清台",
                        new ConfirmDialog.OnRightClickListener() {
                            @Override
                            public void onRightClick(View v) {
                                // The grid position is passed along so only that item is refreshed
                                // after clearing.
                                clearDesk(String.valueOf(table.getId()), position);
                            }
                        });
                break;
            // Paid tables open order details, again keyed by the order number.
            case TableAdapter.TABLE_STATUS_RECEIPT:
                // 跳转订单详情界面
                IPage.PageName.orderDetail.pageParam = new OrderDetailsNewActivity.PageParams(table.getOrder_no());
                appStartPage(IPage.PageName.orderDetail);
                break;
            default:
                ToastUtils.showToast(getActivity(), "桌台状态错误：" + table.getStatus());
                break;
        }
    }

    /**
     * Shared confirm builder with the edit box hidden; only the right button gets a callback from
     * this fragment.
     */
    private void showConfirm(String msg, String leftText, String rightText, ConfirmDialog.OnRightClickListener rightClickListener) {
        ConfirmDialog dialog = new ConfirmDialog(getActivity(), R.layout.dialog_confirm_solid_white_radius_14dp);
        dialog.setShowEditBox(false);
        dialog.setTitle(msg);
        dialog.setLeftText(leftText);
        dialog.setRightText(rightText);
        dialog.setOnRightClickListener(rightClickListener);
        dialog.show();
    }

    private void clearDesk(String tableId, int position) {
        showProgress("清台中");
        Observable<BaseResponse<Object>> clearTable = NetProvider.getInstance().creatApiService().clearTable(new APIService.ClearTablePara(tableId));
        NetworkObserver.on(clearTable)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::hideProgress)
                .subscribe(baseResponse -> {
                    // Success shows a toast and reloads this one table; failure is only logged, so
                    // the user sees no message.
                    if (baseResponse.getRet() == 1) {
                        showToast("清台成功！");
                        updateTableInfo(tableId, position);
                    } else {
                        LogUtils.e("清台失败！");
                    }
                });
    }

    /**
     * Unlike the other requests, no progress dialog is shown while the table is being opened.
     */
    private void openTable(TableInfoBean.TablesBean table) {
        Observable<BaseResponse<Object>> openTable = NetProvider.getInstance().creatApiService().openTable(new APIService.OpenTablePara(String.valueOf(table.getId())));
        NetworkObserver.on(openTable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResponse -> {
                    if (baseResponse.getRet() == 1) {
                        showToast("开台成功！");
                        // 跳转下单菜品界面
                        IPage.PageName.orderDish.pageParam = new OrderDishesActivity.PageParams(table);
                        appStartPage(IPage.PageName.orderDish);
                    } else {
                        LogUtils.e("开台失败！");
                    }
                });
    }

    /**
     * 更新某个桌台的状态
     */
    private void updateTableInfo(String tableId, int position) {
        // Fetches the table again and replaces the adapter item at the same position, leaving the
        // rest of the grid untouched.
        Observable<BaseResponse<TableInfoBean.TablesBean>> tableInfo = NetProvider.getInstance().creatApiService().getTableInfo(new APIService.GetTablepara(tableId));
        NetworkObserver.on(tableInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResponse -> {
                    if (baseResponse.getRet() == 1) {
                        TableInfoBean.TablesBean tables = baseResponse.getData();
                        adapter.updateItem(tables, position);
                    }
                });
    }

    @Override
    public String getAnalysisUrl() {
        return "http://online.example/mjt/index_pageId=417";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_table_item;
    }

    /**
     * Nothing to load up front: data arrives through the arguments and the per-tap requests.
     */
    @Override
    protected void requestData() {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
