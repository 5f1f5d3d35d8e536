/*
 * Shows a table's order for review. It loads the order by the order number in PageParams, fills
 * the header fields and rebuilds the dish list grouped by order time. The loaded OrderData is
 * cached in a field that later actions read. From this page the user can change the diner count,
 * revoke a single dish, add dishes, check out, move the order to another table, reprint receipts
 * or close the order. Each network call goes through NetworkObserver and is observed on the main
 * thread before it touches views.
 */
package com.telbevik.lsez.order.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.network.bean.TableOrderInfo;
import com.telbevik.lsez.common.utils.LogUtils;
import com.telbevik.lsez.common.utils.UIUtils;
import com.telbevik.lsez.databinding.ActivityTableOrderReviewBinding;
import com.telbevik.lsez.order.widget.OrderDishItemView;
import com.telbevik.lsez.order.widget.RevokeDishWidget;
import com.telbevik.lsez.ordermanager.activity.CloseOrderActivity;
import com.telbevik.lsez.ordermanager.popup.OperationPopupWindow;
import com.telbevik.lsez.ordermanager.popup.SelectPrinterDialog;
import com.telbevik.lsez.table.bean.TableInfoBean;
import com.telbevik.lsez.table.dialog.SelectNumDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>
 * 桌台订单复核习页面
 * </p>
 */
public class TableOrderReviewActivity extends BaseActivity<TableOrderReviewActivity.PageParams, ActivityTableOrderReviewBinding>
        implements SelectPrinterDialog.OnConfirmClickListener, SelectNumDialog.OnConfirmClickListener {

	/**
	 * One request code is shared by every page started from here, so onActivityResult cannot tell
	 * them apart: any of them returning RESULT_OK closes this page.
	 */
	private static final int REQUEST_CODE = 1000;

	private APIService apiService = NetProvider.getInstance().creatApiService();
	private OperationPopupWindow operationPopupWindow;
	/**
	 * Null until the first successful load in updateView. Handlers that need the table id or
	 * people count check it first, or are only reachable after such a check.
	 */
	private TableOrderInfo.OrderData orderData;

	@Override
	protected void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);

		dataBinding.title.setOnLeftClick(v -> {
			finish();
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		});
		dataBinding.title.setOnRightClick(v -> {
			showOperationPop();
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		});

		//  修改点餐人数
		dataBinding.userNum.setOnClickListener(v -> {
			showModifyUserNum();
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		});

		dataBinding.addMoreDish.setOnClickListener(v ->
		{
			//获取桌台信息然后跳转
			if (orderData == null) {
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				return;
			}
			// Fetches fresh table info before opening the ordering page. Only when ret is 1 and
			// data is present does it copy the order description onto the table bean and navigate;
			// otherwise nothing happens and no message is shown.
			NetworkObserver.on(apiService.getTableInfo(new APIService.GetTablepara(orderData.getStore_table_id())))
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(info ->
					{
						TableInfoBean.TablesBean tablesBean = info.getData();
						if (info.getRet() == 1 && tablesBean != null) {
							tablesBean.setOrderDesc(orderData.getOrder_desc());
							// The page parameter travels through a field on the page enum
							// constant, so it must be assigned right before appStartPageForResult
							// starts that page.
							IPage.PageName.orderDish.pageParam = new OrderDishesActivity.PageParams(tablesBean);
							appStartPageForResult(IPage.PageName.orderDish,REQUEST_CODE);
						}
					});
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		});

		dataBinding.confirmOrderBtn.setOnClickListener(v ->
		{
			IPage.PageName.checkOutActivity.pageParam = new CheckOutActivity.PageParams(pageParams.getOrderNum(), 1);
			appStartPageForResult(IPage.PageName.checkOutActivity, REQUEST_CODE);
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		});
	}

	private void showModifyUserNum() {
		if (orderData == null) return;
		// Seeds the dialog with the count currently displayed. The chosen value comes back through
		// onConfirmClick(String), which parses it and calls modifyUserNum.
		SelectNumDialog.create(dataBinding.userNum.getText().toString()).show(getSupportFragmentManager(), "");
	}

	private void modifyUserNum(int num) {
		// Skips the request when the count is unchanged, e.g. current 4 and chosen 4. This relies
		// on orderData being non-null, which showModifyUserNum checked before opening the dialog.
		if (num == orderData.getPeople_num()) return;
		Map<String, String> params = new HashMap<>();
		params.put("table_id", orderData.getStore_table_id());
		params.put("num", num + "");
		NetworkObserver.on(apiService.modifyUserNum(params))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						retBaseResponse -> {
							if (retBaseResponse != null && retBaseResponse.getRet() == 1) {
								// The label and the cached orderData change only after the server
								// confirms, so a failed call leaves both at the old count.
								dataBinding.userNum.setText(num + "");
								orderData.setPeople_num(num);
								showToast("修改用餐人数成功！");
							} else {
								showToast("修改用餐人数失败！");
							}
						}
				);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		showLoading("请稍后");
		// Also invoked with a null bundle after a dish is revoked, to reload the whole order.
		NetworkObserver.on(apiService.getTableOrderInfo(new TableOrderInfo.OrderParam(pageParams.getOrderNum())))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						baseResponse -> {
							hideLoading();
							// On failure the empty view is shown over the list, but rows from an
							// earlier load are not removed.
							if (baseResponse.getRet() == 1 && baseResponse.getData() != null) {
								dataBinding.contentEmptyView.setVisibility(View.GONE);
								updateView(baseResponse.getData());
							} else {
								dataBinding.contentEmptyView.setVisibility(View.VISIBLE);
							}
						}
				);
	}

	private void updateView(TableOrderInfo.OrderData orderData) {
		this.orderData = orderData;
		dataBinding.payAmount.setText(orderData.getTotal_price());
		dataBinding.deskName.setText(orderData.getStore_table_name());
		dataBinding.userNum.setText(orderData.getPeople_num() + "");
		dataBinding.tipText.setText(orderData.getOrder_desc());
		// Clears old rows first, so a reload replaces the list instead of appending to it.
		dataBinding.dishLayout.removeAllViews();
		List<TableOrderInfo.TimeRelateDishInfo> detail = orderData.getDetail();
		// Each time group adds one 50dp header row with its creation time, followed by one padded
		// OrderDishItemView per non-null dish.
		for (TableOrderInfo.TimeRelateDishInfo dishsTimeInfo : detail) {
			if (dishsTimeInfo == null) continue;
			View view = LayoutInflater.from(this).inflate(R.layout.layout_order_dish_time, null);
			dataBinding.dishLayout.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.DIMEN_50DP));
			TextView timeView = view.findViewById(R.id.time);
			timeView.setText(dishsTimeInfo.getCreate_time());

			TextView numView = view.findViewById(R.id.num);

			// The group's count label is shown only when getCanceled_parent_no returns 0;
			// otherwise it is hidden.
			if (dishsTimeInfo.getCanceled_parent_no() == 0) {
				numView.setVisibility(View.VISIBLE);
				numView.setText(dishsTimeInfo.getNum());
			} else {
				numView.setVisibility(View.GONE);
			}
			List<TableOrderInfo.DishInfo> dishesList = dishsTimeInfo.getData();
			for (TableOrderInfo.DishInfo dishInfo : dishesList
					) {
				if (dishInfo == null) continue;
				OrderDishItemView itemView = new OrderDishItemView(this);
				int padding = UIUtils.dip2px(15);
				itemView.setPadding(padding, padding, padding, padding);
				itemView.setData(new OrderDishItemView.Data(dishInfo, true));
				dataBinding.dishLayout.addView(itemView);
				// Tapping a dish row opens the revoke dialog for that row's raw DishInfo.
				itemView.setListener(view1 -> {
					OrderDishItemView.Data data = view1.getData();
					showConfirmRevokeDish(data.getRawData());
				});
			}
		}
	}


	private void showOperationPop() {
		List<OperationPopupWindow.OperationBean> list = new ArrayList<>();
		list.add(new OperationPopupWindow.OperationBean(R.drawable.exchange_table, "转台"));
		list.add(new OperationPopupWindow.OperationBean(R.drawable.ic_supply_print, "补打小票"));
		list.add(new OperationPopupWindow.OperationBean(R.drawable.icon_close, "关闭订单"));
		// The title's right button toggles the popup: a visible popup is dismissed; otherwise a
		// new popup is built with a fresh item listener.
		if ((operationPopupWindow != null) && (operationPopupWindow.isShowing())) {
			operationPopupWindow.dismiss();
		} else {
			operationPopupWindow = new OperationPopupWindow(this, list);

			operationPopupWindow.setOnItemClickListener((data, i) ->
			{
				// Indexes follow the list built above: 0 changes table, 1 reprints a receipt, 2
				// closes the order.
				switch (i) {
					case 0:
						if (orderData != null) {
							IPage.PageName.changeTable.pageParam = new ChangeTableActivity.PageParams(orderData.getStore_table_id(),
									orderData.getStore_table_name());
							appStartPageForResult(IPage.PageName.changeTable,REQUEST_CODE);
						}
						break;
					case 1:
						showSelectPrinterPopup();
						break;
					case 2:
						showConfirmRevokeOrder();
						break;
					default:
				}
			});
		}

		operationPopupWindow.show(dataBinding.title);
	}


	private void showSelectPrinterPopup() {
		SelectPrinterDialog.create().show(getSupportFragmentManager(), "");
	}

	@Override
	public void onConfirmClick(List<Integer> printerList) {
		dealPrintInfo(printerList);
	}

	public void dealPrintInfo(List<Integer> printerList) {
		// A null or empty selection sends no request.
		if (printerList == null || printerList.size() <= 0) {
			return;
		} else {
			NetworkObserver.on(NetProvider.getInstance().creatApiService().getPrintInfo(new APIService.PrintInfoPara(pageParams.getOrderNum(), printerList)))
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(info -> {
						if (info.getRet() == 1) {
							showToast("申请打印成功");
						} else {
							showToast("申请打印失败");
						}
					});

		}
	}

	private void showConfirmRevokeOrder() {
		// Closing is handled by CloseOrderActivity. If it returns RESULT_OK, onActivityResult
		// finishes this page.
		IPage.PageName.closeOrder.pageParam = new CloseOrderActivity.PageParams(pageParams.getOrderNum(), null, null);
		appStartPageForResult(IPage.PageName.closeOrder, REQUEST_CODE);
	}

	private void revokeOrder() {
		NetworkObserver.on(NetProvider.getInstance().creatApiService().retreatOrder(new APIService.RetreatOrderPara(pageParams.getOrderNum())))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(info -> {
					// Success needs ret 1 and a Boolean data value of true; a null data value
					// counts as failure.
					if (info.getRet() == 1 && info.getData() != null && info.getData()) {
						showToast("撤单成功！");
						finish();
					} else {
						showToast("撤单失败了！");
					}
				});
	}

	private void showConfirmRevokeDish(TableOrderInfo.DishInfo data) {
		final Dialog dialog = new Dialog(this);
		RevokeDishWidget revokeDishWidget = new RevokeDishWidget(this);
		revokeDishWidget.setPage(this);
		// The widget is seeded with 1 and the dish's ordered quantity. Its confirm callback
		// returns the chosen count, which is passed on to revokeDish.
		revokeDishWidget.setNum(1, data.getNum());
		revokeDishWidget.setListener(new RevokeDishWidget.OnRevokeDishClickListener() {
			@Override
			public void onRevokeOrderCancelClick() {
				dialog.dismiss();
			}

			@Override
			public void onRevokeOrderConfirmClick(String reason, int num) {
				dialog.dismiss();
				revokeDish(data, num);
			}
		});
		dialog.setContentView(revokeDishWidget);
		dialog.show();
	}

	private void revokeDish(TableOrderInfo.DishInfo data, int num) {
		// The request carries a set holding a single map, e.g. order_item_no set to the dish's
		// item number and num set to "2" when two are revoked.
		Set<Map<String, String>> items = new HashSet<>();
		Map<String, String> item = new HashMap<>();
		items.add(item);
		item.put("order_item_no", data.getOrder_item_no());
		item.put("num", "" + num);
		APIService.RevokeDishParam param = new APIService.RevokeDishParam(pageParams.getOrderNum(), items);
		NetworkObserver.on(apiService.revokeDishes(param))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(retBaseResponse -> {
					if (retBaseResponse.getRet() == 1 && retBaseResponse.getData() != null) {
						// After a successful revoke the whole order is reloaded, so rows and the
						// total reflect the server's state. Failures are not reported to the user.
						initData(null);
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any child page started here that returns RESULT_OK ends this page too: checkout, add
		// dishes, change table or close order.
		if(requestCode == REQUEST_CODE){
			if(Activity.RESULT_OK == resultCode){
				finish();
			}
		}
	}

	@Override
	public void onConfirmClick(String value) {
		// The value comes from SelectNumDialog. Non-numeric text such as "abc" makes parseInt
		// throw; the exception is logged and the count stays unchanged.
		if (value == null) return;
		try {
			modifyUserNum(Integer.parseInt(value));
		} catch (Exception e) {
			LogUtils.e(e);
		}
	}

	/**
	 * Holds only the order number this page loads. The setter returns this, so calls can be
	 * chained.
	 */
	public static class PageParams extends IPage.IPageParams {
		private String orderNum;

		public PageParams(String orderNum) {
			this.orderNum = orderNum;
		}

		public String getOrderNum() {
			return orderNum;
		}

		public PageParams setOrderNum(String orderNum) {
			this.orderNum = orderNum;
			return this;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_table_order_review;
	}

	@Override
	protected boolean useDataBinding() {
		return true;
	}
}
