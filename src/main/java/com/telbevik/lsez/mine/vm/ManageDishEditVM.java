/*
 * Backs a dish editing screen. It fetches the category, sale unit and flavor group lists, holds
 * the dish being edited and its sale status, and sends create, update or delete requests built
 * from a DishBean. Each request method subscribes at once and reports only through the public
 * LiveData fields, so the screen observes those fields and then calls the methods. Every request
 * here shares the loading flag and the one APIService built in the constructor.
 */
package com.telbevik.lsez.mine.vm;

import android.annotation.SuppressLint;
import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.telbevik.lsez.common.base.BaseResponse;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.utils.ObjectUtils;
import com.telbevik.lsez.common.utils.ScheduleTranformer;
import com.telbevik.lsez.mine.bean.AdditionalBean;
import com.telbevik.lsez.mine.bean.CategoryBean;
import com.telbevik.lsez.mine.bean.DishBean;
import com.telbevik.lsez.mine.bean.SaveDishPara;
import com.telbevik.lsez.mine.bean.TagGroupBean;
import com.telbevik.lsez.mine.bean.UploadFileResultBean;

import io.reactivex.Observable;

import java.util.List;

@SuppressLint("CheckResult")
public class ManageDishEditVM extends AndroidViewModel {
    /**
     * Posted true when a request here is subscribed and false when it ends; postValue delivers on
     * the main thread, so only the last value posted before that thread runs reaches observers.
     */
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<UploadFileResultBean> uploadFileResult = new MutableLiveData<>();

    /**
     * Filled only through setDishDetail; no request in this class writes it.
     */
    public MutableLiveData<DishBean> dishDetail = new MutableLiveData<>();
    /**
     * Gets the whole response of both create and update, so observers read one field whichever
     * path saveDish took.
     */
    public MutableLiveData<BaseResponse<String>> dishSaveResult = new MutableLiveData<>();
    public MutableLiveData<BaseResponse<String>> dishDelResult = new MutableLiveData<>();
    /**
     * 分类数据
     */
    public MutableLiveData<BaseResponse<List<CategoryBean>>> categoryList = new MutableLiveData<>();

    /**
     * 售卖单位
     */
    public MutableLiveData<BaseResponse<List<CategoryBean>>> unitList = new MutableLiveData<>();
    /**
     * 存储菜品的起售状态
     */
    public MutableLiveData<DishBean> dishSaveStatus = new MutableLiveData<>();

    /**
     * 口味分组
     */
    public MutableLiveData<List<TagGroupBean>> flavorList = new MutableLiveData<>();

    /**
     * Built once in the constructor; getFlavorList rebuilds it only if it is null.
     */
    private APIService mService;

    public ManageDishEditVM(@NonNull Application application) {
        super(application);
        mService = NetProvider.getInstance().creatApiService();
    }

    /**
     * 获取菜品分类
     */
    public void getCategoryList(){
        // The whole BaseResponse is posted, not just its data, so its status stays available to
        // observers of categoryList.
        NetworkObserver.on(mService.getCategoryList())
                .compose(new ScheduleTranformer<>())
                .doOnSubscribe(disposable -> loading.postValue(true))
                .doOnError(throwable -> loading.postValue(false))
                .doOnComplete(() -> loading.postValue(false))
                .subscribe(baseResponse -> categoryList.postValue(baseResponse));
    }

    /**
     * 请求菜品分类并写入 categoryList
     */
    public void createUnit(){
        // Same request and same target field as getCategoryList, so an observer of categoryList
        // cannot tell which of the two methods ran.
        NetworkObserver.on(mService.getCategoryList())
                .compose(new ScheduleTranformer<>())
                .doOnSubscribe(disposable -> loading.postValue(true))
                .doOnError(throwable -> loading.postValue(false))
                .doOnComplete(() -> loading.postValue(false))
                .subscribe(baseResponse -> categoryList.postValue(baseResponse));
    }

    /**
     * 获取售卖单位
     */
    public void getUnitList(){
        NetworkObserver.on(mService.getUnitList())
                .compose(new ScheduleTranformer<>())
                .doOnSubscribe(disposable -> loading.postValue(true))
                .doOnError(throwable -> loading.postValue(false))
                .doOnComplete(() -> loading.postValue(false))
                .subscribe(baseResponse -> unitList.postValue(baseResponse));
    }




    /**
     * Safe to call off the main thread because postValue hands the value to the main thread.
     */
    public void setDishDetail(DishBean dishDetail){
        this.dishDetail.postValue(dishDetail);
    }

    /**
     * Writes to dishSaveStatus and leaves dishDetail untouched, so the two fields can hold
     * different DishBean objects.
     */
    public void setDishStatus(DishBean dishDetail){
        this.dishSaveStatus.postValue(dishDetail);
    }

    /**
     * 保存菜品
     * @param dishDetail 待保存的菜品
     */
    public void saveDish(DishBean dishDetail){
        // Copies twelve fields into the request body; any other DishBean field is not sent, and
        // dishDetail must be non-null because its getters are called directly.
        SaveDishPara para = new SaveDishPara();
        para.setId(dishDetail.getId());
        para.setName(dishDetail.getName());
        para.setPic(dishDetail.getPic());
        para.setPrice(dishDetail.getPrice());
        para.setSale_time_switch(dishDetail.getSale_time_switch());
        para.setSale_time(dishDetail.getSale_time());
        para.setDescription(dishDetail.getDescription());
        para.setDishFormatList(dishDetail.getDishFormatList());
        para.setClass_list(dishDetail.getClass_list());
        para.setSale_unit_id(dishDetail.getSale_unit_id());
        para.setAdditional_list(dishDetail.getAdditional_list());
        para.setTag_group_list(dishDetail.getTag_group_list());
        Observable<BaseResponse<String>> saveObservable = null;
        // 无 id 为新建，有 id 为更新
        if (para.getId() == null){
            saveObservable = NetworkObserver.on(mService.saveDish(para));
        }else {
            saveObservable = NetworkObserver.on(mService.updateDish(para));
        }
        // Both paths share these hooks and the result field: a dish with a null id goes to
        // saveDish, one with an id goes to updateDish, and either response lands in
        // dishSaveResult.
        saveObservable.compose(new ScheduleTranformer<>())
                .doOnSubscribe(disposable -> loading.postValue(true))
                .doOnError(throwable -> loading.postValue(false))
                .doOnComplete(() -> loading.postValue(false))
                .subscribe(baseResponse -> dishSaveResult.postValue(baseResponse));
    }

    /**
     * 删除菜品
     * @param dishInfo 待删除的菜品
     */
    public void deleteDish(DishBean dishInfo){
        // Only the id goes into the request body; every other field of dishInfo is ignored.
        SaveDishPara para = new SaveDishPara();
        para.setId(dishInfo.getId());
        NetworkObserver.on(mService.deleteDish(para))
                .compose(new ScheduleTranformer<>())
                .doOnSubscribe(disposable -> loading.postValue(true))
                .doOnError(throwable -> loading.postValue(false))
                .doOnComplete(() -> loading.postValue(false))
                .subscribe(baseResponse -> dishDelResult.postValue(baseResponse));
    }


    public void getFlavorList(){
        if (mService == null){
            mService = NetProvider.getInstance().creatApiService();
        }
        // doOnTerminate clears loading on both completion and error.
        NetworkObserver.on(mService.getFlavorList())
                .doOnSubscribe(disposable -> loading.postValue(true))
                .doOnTerminate(() -> loading.postValue(false))
                .subscribe(baseResponse -> {
                    // Only a response with ret 1 updates flavorList, and only its data is posted;
                    // any other response leaves the earlier list in place.
                    if (baseResponse != null && baseResponse.getRet() == 1){
                        flavorList.postValue(baseResponse.getData());
                    }
                });
    }

    /**
     * Puts a slash between neighbouring names and none at the end, e.g. A, B, C give "A/B/C" and a
     * single A gives "A"; a list rejected by ObjectUtils.checkNonNull gives the placeholder "请选择".
     */
    public String getFlavorText(List<TagGroupBean> tag_group_list) {
        if (ObjectUtils.checkNonNull(tag_group_list)) {
            StringBuilder name = new StringBuilder();
            for (int i = 0; i < tag_group_list.size(); i++) {
                if (i == tag_group_list.size() - 1) {
                    name.append(tag_group_list.get(i).getTag_group_name());
                } else {
                    name.append(tag_group_list.get(i).getTag_group_name());
                    name.append("/");
                }
            }
            return name.toString();
        }else{
            return "请选择";
        }
    }

    /**
     * Same joining over add-on names from getName, e.g. X and Y give "X/Y", with the same
     * placeholder for a rejected list.
     */
    public String getPeicaiText(List<AdditionalBean> additional_list) {
        if (ObjectUtils.checkNonNull(additional_list)) {
            StringBuilder name = new StringBuilder();
            for (int i = 0; i < additional_list.size(); i++) {
                if (i == additional_list.size() - 1) {
                    name.append(additional_list.get(i).getName());
                } else {
                    name.append(additional_list.get(i).getName());
                    name.append("/");
                }
            }
            return name.toString();
        }else{
            return "请选择";
        }
    }
}
