/*
 * Lets the user pick a region for a table and reports the choice back to the screen that started
 * it. The caller passes an area id. The region list is fetched again on every resume, so regions
 * added or edited in AddRegionActivity (opened from the title's right button or an item's edit
 * action) show on return. Tapping a region finishes with result code 1 and the region. The left
 * title button finishes with result code 2 and the name the adapter finds for the area id.
 */
package com.telbevik.lsez.table.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.annotation.IwUi;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.BaseResponse;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.widget.CommonTitleView;
import com.telbevik.lsez.table.adapter.RegionAdapter;
import com.telbevik.lsez.table.bean.TableInfoBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

public class RegionListActivity extends BaseActivity<IPage.IPageParams, ViewDataBinding> {
    @IwUi(R.id.title)
    CommonTitleView titleView;
    @IwUi(R.id.region_list)
    RecyclerView regionList;

    private final String TAG = "RegionListActivity";
    private RegionAdapter regionAdapter;
    /**
     * Stays 0 when the intent has no "current_area_id" extra; launchActivity always supplies one.
     */
    private long areaId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_region_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (getIntent() != null) {
            areaId = getIntent().getLongExtra("current_area_id", 0);
        }

        titleView.setOnLeftClick(new CommonTitleView.OnTitleClickListener() {
            @Override
            public void onClick(View v) {
                // The name comes from whatever regions the adapter holds at click time, so it
                // depends on the latest fetch having filled the list.
                String areaName = regionAdapter.getAreaNameById(areaId);
                Intent resIntent =new Intent();
                resIntent.putExtra("area_name", areaName);
                // Result code 2 separates this exit from a region pick, which uses code 1, so the
                // caller can tell the two apart in onActivityResult.
                setResult(2, resIntent);
                finish();
            }
        });

        titleView.setOnRightClick(new CommonTitleView.OnTitleClickListener() {
            @Override
            public void onClick(View v) {
                AddRegionActivity.launchActivity(RegionListActivity.this, null);
            }
        });

        regionAdapter = new RegionAdapter(this);
        regionAdapter.setListener(new RegionAdapter.OnRegionItemClickListener() {
            @Override
            public void onItemClick(View view, TableInfoBean.RegionsBean region) {
                // The launching intent is reused as the result, so the caller gets
                // "current_area_id" back along with "regionInfo".
                Intent intent = getIntent();
                intent.putExtra("regionInfo", region);
                setResult(1, intent);
                finish();
            }

            @Override
            public void onItemModClick(View view, TableInfoBean.RegionsBean region) {
                AddRegionActivity.launchActivity(RegionListActivity.this, region);
            }
        });

        regionList.setLayoutManager(new LinearLayoutManager(this));
        regionList.setAdapter(regionAdapter);


    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on each resume, not once in initData, is what refreshes the list after
        // returning from AddRegionActivity.
        getAllRegions();
    }

    private void getAllRegions() {
        NetworkObserver.on(NetProvider.getInstance().creatApiService().getAllRegions()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseResponse<List<TableInfoBean.RegionsBean>>>() {
            @Override
            public void accept(BaseResponse<List<TableInfoBean.RegionsBean>> res) throws Exception {
                // A non-success ret or null data leaves the current list untouched and shows
                // nothing to the user.
                if (res.getRet() == 1 && res.getData() != null) {
                    regionAdapter.updateData(res.getData());
                }
            }
        });
    }

    public static void launchActivity(Activity activity,  long areaId) {
        try {
            Intent intent = new Intent();
            intent.setClass(activity, RegionListActivity.class);
            intent.putExtra("current_area_id", areaId);
            // The result arrives in the caller's onActivityResult under
            // AddTableActivity.REQUEST_CODE. A failure to start is only logged.
            activity.startActivityForResult(intent, AddTableActivity.REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
