/*
 * Lists the store's dishes for one menu so that one can be picked and priced. initData reads
 * menu_id and menu_group from the launching intent. Each onResume fetches the product list for
 * that menu and the current store, then refills the adapter. Tapping a row opens
 * CuisinePricingActivity with that row's item and both menu extras. An OK result from that screen
 * closes this one as well.
 */
package com.telbevik.lsez.mine.activity;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.annotation.IwUi;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.widget.CommonTitleView;
import com.telbevik.lsez.mine.adapter.AddCuisineAdapter;
import com.telbevik.lsez.mine.bean.RestProductStatusPara;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.Serializable;

public class AddCuisineActivity extends BaseActivity<IPage.IPageParams, ViewDataBinding> {
    AddCuisineAdapter addCuisineAdapter;
    String menu_id;
    String menu_group;
    @IwUi(R.id.toolbar)
    private CommonTitleView toolbar;

    @IwUi(R.id.lvCuisine)
    ListView lvCuisine;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        toolbar.setOnLeftClick(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        addCuisineAdapter=new AddCuisineAdapter(this);
        lvCuisine.setAdapter(addCuisineAdapter);
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        // The launching intent must carry extras. Both values are passed on unchanged to the
        // pricing screen, and menu_id also scopes the fetch.
        menu_id = getIntent().getExtras().getString("menu_id");
        menu_group = getIntent().getExtras().getString("menu_group");
        lvCuisine.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(AddCuisineActivity.this, CuisinePricingActivity.class);
                Bundle bundle = new Bundle();
                // The element at the tapped position is sent as a Serializable, so the adapter's
                // element type must implement it or this cast throws.
                bundle.putSerializable("RestProductStatusBean", (Serializable) addCuisineAdapter.getmList().get(position));
                intent.putExtra("menu_id",menu_id);
                intent.putExtra("menu_group",menu_group);
                intent.putExtras(bundle);
                // onActivityResult checks only resultCode, so request code 1 is not used to tell
                // calls apart.
                startActivityForResult(intent, 1);
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
            }
        });
    }

    @Override
    protected int getLayoutId()  {
        return R.layout.activity_add_cuisine;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the list is reloaded when the user returns from the pricing
        // screen without finishing it.
        addCuisine();
    }

    /**
     * 获取添加菜式接口
     */
    private void addCuisine() {
        showProgress("加载中");
        APIService apiService = NetProvider.getInstance().creatApiService();
        RestProductStatusPara para=new RestProductStatusPara();
        para.setMenu_id(menu_id);
        // The request is scoped to the store held by UserModelManager together with the menu read
        // from the intent.
        para.setRest_id(UserModelManager.getInstance().getStoreInfo().getStore_id());
        NetworkObserver.on(apiService.getRestProductStatus(para))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> hideProgress())
                .subscribe(response-> {
                    // Only ret == 1 changes the list; any other code leaves the rows already
                    // shown.
                    if (response.getRet() == 1) {
                        lvCuisine.post(()->{
                            if (response.getData()!=null&&response.getData().size()!=0){
                                addCuisineAdapter.setmList(response.getData());
                                addCuisineAdapter.notifyDataSetChanged();
                            }else {
                                // Null or empty data clears the adapter rather than keeping the
                                // previous rows.
                                addCuisineAdapter.setmList(null);
                                addCuisineAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            // RESULT_OK from the pricing screen closes this screen too. Any other result keeps it
            // open, and onResume then reloads the list.
            case RESULT_OK:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only reports the click to the analytics helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
