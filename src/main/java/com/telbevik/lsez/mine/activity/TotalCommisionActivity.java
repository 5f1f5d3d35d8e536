/*
 * Shows the commission total above the income list. initViews wires the back button and puts an
 * IntoDetailFragment into fl_container. initData then fetches the total once through
 * NetworkObserver.onNoToast and writes it into tvTotalCommision. The text view keeps its layout
 * text unless the answer passes the check.
 */
package com.telbevik.lsez.mine.activity;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.annotation.IwUi;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.utils.SizeUtil;
import com.telbevik.lsez.common.widget.CommonTitleView;
import com.telbevik.lsez.mine.fragment.IntoDetailFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 累计佣金: the total commission (getCommission, in fen) over the paged list of commission income
 * ({@link IntoDetailFragment}, getShareList).
 */
public class TotalCommisionActivity extends BaseActivity<IPage.IPageParams, ViewDataBinding> {

    @IwUi(R.id.toolbar)
    CommonTitleView toolbar;
    @IwUi(R.id.tv_total_commision)
    TextView tvTotalCommision;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_total_commision;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        toolbar.setOnLeftClick(v -> finish());
        loadRootFragment(R.id.fl_container, new IntoDetailFragment());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The result is observed on the main thread because it sets a view's text. The
        // subscription is handed to addDisposable along with the page's others.
        addDisposable(NetworkObserver.onNoToast(NetProvider.getInstance().creatApiService().getCommission())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Only a response with ret 1 and non-null data updates the label; anything
                    // else leaves it as it is. total_income is in fen, so 12345 stands for 123.45
                    // yuan before changeF2Y formats it.
                    if (response != null && response.getRet() == 1 && response.getData() != null) {
                        tvTotalCommision.setText(SizeUtil.changeF2Y(response.getData().getTotal_income()));
                    }
                }));
    }
}
