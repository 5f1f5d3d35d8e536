/*
 * Manages dish categories through the remote API. It loads the category list and the dishes in one
 * category, deletes a category, saves or updates a category along with the dishes added to and
 * removed from it, and reorders categories. Each action subscribes to one request, sets loading to
 * true on subscribe and back to false when the stream ends, and reports its outcome by posting to
 * one of the public LiveData fields. Outcomes are posted only when the response's ret equals 1,
 * except for save, which also posts a failure map. filterIds and filterDishIds turn bean lists
 * into the plain id lists that the save and sort requests take.
 */
package com.telbevik.lsez.mine.vm;

import android.annotation.SuppressLint;
import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.utils.ObjectUtils;
import com.telbevik.lsez.common.utils.ScheduleTranformer;
import com.telbevik.lsez.mine.bean.CategoryBean;
import com.telbevik.lsez.mine.bean.CategoryDishListBean;
import com.telbevik.lsez.mine.bean.SaveOrUpdateCategoryResultBean;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("CheckResult")
public class CategoryViewModel extends AndroidViewModel {
    /**
     * Shared by every request in this class: true is posted when a request is subscribed and false
     * when its stream terminates.
     */
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<List<CategoryBean>> categoryList = new MutableLiveData<>();
    public MutableLiveData<List<CategoryDishListBean.ListBean>> dishList = new MutableLiveData<>();
    public MutableLiveData<Boolean> isDeleteSuccess = new MutableLiveData<>();
    /**
     * Holds "isSuccess" (Boolean) and, on success with data, "id" set to the returned class_id. On
     * failure "id" is the empty string.
     */
    public MutableLiveData<Map<String, Object>> isSaveOrUpdateSuccess = new MutableLiveData<>();
    /**
     * Same map shape as isSaveOrUpdateSuccess, but posted instead of it when the save was
     * requested with isContinue true.
     */
    public MutableLiveData<Map<String, Object>> isContinueSuccess = new MutableLiveData<>();
    public MutableLiveData<Boolean> isSortSuccess = new MutableLiveData<>();
    String[] dishNames = {"甜品", "主食", "东北菜", "酒饮", "川菜", "油炸", "快餐", "堂食", "早餐类", "特价类"};

    private APIService mService = NetProvider.getInstance().creatApiService();

    public CategoryViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadCategoryList() {
        NetworkObserver.on(mService.getCategoryList())
                .doOnSubscribe(disposable -> loading.postValue(true))
                .doOnTerminate(() -> loading.postValue(false))
                .subscribe(response -> {
                    if (response == null) {
                        return;
                    }
                    // Any ret other than 1 is dropped, so categoryList keeps whatever value it
                    // held before.
                    if (response.getRet() == 1) {
                        categoryList.postValue(response.getData());
                    }
                });
    }

    public void loadCategoryDishList(String class_id) {
        // initParam wraps class_id as the single "id" entry, so the request body is {"id":
        // class_id}.
        NetworkObserver.on(mService.getCategoryDishList(initParam(class_id)))
                .flatMap(baseResponse -> {
                    // Marks each dish in this response with remoteFlag before any observer sees
                    // it, because the flatMap runs ahead of the subscriber.
                    if (baseResponse != null && baseResponse.getData() != null && ObjectUtils.checkNonNull(baseResponse.getData().getList())) {
                        for (CategoryDishListBean.ListBean listBean : baseResponse.getData().getList()) {
                            listBean.remoteFlag = true;
                        }
                    }
                    // A null response becomes an empty stream, so the subscriber below receives
                    // nothing for it.
                    return baseResponse != null ? Observable.just(baseResponse) : Observable.empty();
                })
                .doOnSubscribe(disposable -> loading.postValue(true))
                .doOnTerminate(() -> loading.postValue(false))
                .subscribe(response -> {
                    if (response == null) {
                        return;
                    }
                    // A ret of 1 with null data posts nothing, so dishList keeps its previous
                    // value.
                    if (response.getRet() == 1 && response.getData() != null) {
                        dishList.postValue(response.getData().getList());
                    }
                });
    }

    public void deleteCategory(String id) {
        NetworkObserver.on(mService.deleteCategory(initParam(id)))
                .doOnSubscribe(disposable -> loading.postValue(true))
                .doOnTerminate(() -> loading.postValue(false))
                .subscribe(response -> {
                    if (response == null) {
                        return;
                    }
                    if (response.getRet() == 1) {
                        isDeleteSuccess.postValue(true);
                    }
                });
    }

    /**
     * isContinue 为true的时候表示新增后继续新增
     */
    public void saveOrUpdateCategory(@NonNull CategoryBean bean, @Nullable List<CategoryDishListBean.ListBean> addList, @Nullable List<CategoryDishListBean.ListBean> deleteList, boolean isContinue) {
        // Dish ids are extracted before the request is built, so later changes to addList or
        // deleteList do not affect this call.
        APIService.SaveOrUpdateCategoryParam param = initSaveParam(bean, addList, deleteList);
        NetworkObserver.on(mService.saveOrUpdateCategory(param))
                .doOnSubscribe(disposable -> loading.postValue(true))
                .doOnTerminate(() -> loading.postValue(false))
                .subscribe(response -> {
                    if (response == null) {
                        return;
                    }
                    // A new map is built for each response, so a map already delivered to
                    // observers is never changed by a later save.
                    Map<String, Object> resultMap = new HashMap<>();
                    if (response.getRet() == 1) {
                        resultMap.put("isSuccess", true);
                        if (response.getData() != null) {
                            // When ret is 1 but data is null, the map has no "id" key at all, so
                            // observers cannot rely on it being present.
                            resultMap.put("id", response.getData().getClass_id());
                        }
                        // isContinue only chooses which LiveData receives the result. The map
                        // contents are the same either way.
                        if (isContinue) {
                            isContinueSuccess.postValue(resultMap);
                        } else {
                            isSaveOrUpdateSuccess.postValue(resultMap);
                        }
                    } else {
                        resultMap.put("isSuccess", false);
                        resultMap.put("id", "");
                        if (isContinue) {
                            isContinueSuccess.postValue(resultMap);
                        } else {
                            isSaveOrUpdateSuccess.postValue(resultMap);
                        }
                    }
                }, error -> {
                    // Request errors produce the same failure map as a ret other than 1, and
                    // isContinue routes it the same way.
                    Map<String, Object> resultMap = new HashMap<>();
                    resultMap.put("isSuccess", false);
                    resultMap.put("id", "");
                    if (!isContinue) {
                        isSaveOrUpdateSuccess.postValue(resultMap);
                    } else {
                        isContinueSuccess.postValue(resultMap);
                    }
                });
    }

    public void categorySort(List<String> classIds) {
        // classIds is passed as given, so its order is the order the server receives.
        APIService.CategorySortParam param = new APIService.CategorySortParam(classIds);
        NetworkObserver.on(mService.categorySort(param))
                .doOnSubscribe(disposable -> loading.postValue(true))
                .doOnTerminate(() -> loading.postValue(false))
                .subscribe(response -> {
                    if (response == null) {
                        return;
                    }
                    if (response.getRet() == 1) {
                        isSortSuccess.postValue(true);
                    }
                });
    }

    public Single<List<String>> filterIds(List<CategoryBean> list) {
        // Copies the list to an array and emits each id in list order, and toList gathers them.
        // Beans with ids "7" and "2" yield ["7","2"], and an empty list yields an empty list. A
        // bean with a null id makes the Single fail, because RxJava 2 rejects null from map.
        return Observable.fromArray(list.toArray(new CategoryBean[0]))
                .map(CategoryBean::getId)
                .compose(new ScheduleTranformer<>())
                .toList();
    }

    public Single<List<String>> filterDishIds(List<CategoryDishListBean.ListBean> list) {
        // Same conversion as filterIds, applied to dish beans.
        return Observable.fromArray(list.toArray(new CategoryDishListBean.ListBean[0]))
                .map(CategoryDishListBean.ListBean::getId)
                .compose(new ScheduleTranformer<>())
                .toList();
    }

    private APIService.SaveOrUpdateCategoryParam initSaveParam(@NonNull CategoryBean bean, @Nullable List<CategoryDishListBean.ListBean> addList, @Nullable List<CategoryDishListBean.ListBean> deleteList) {
        APIService.SaveOrUpdateCategoryParam param = new APIService.SaveOrUpdateCategoryParam();
        List<String> add = new ArrayList<>();
        List<String> delete = new ArrayList<>();
        // Both id lists are always set on the param, left empty when the input fails checkNonNull.
        // For example, addList with dishes "5" and "9" and a null deleteList give add_list
        // ["5","9"] and del_list [].
        if (ObjectUtils.checkNonNull(addList)) {
            for (CategoryDishListBean.ListBean listBean : addList) {
                add.add(listBean.getId());
            }
        }
        param.add_list = add;
        if (ObjectUtils.checkNonNull(deleteList)) {
            for (CategoryDishListBean.ListBean listBean : deleteList) {
                delete.add(listBean.getId());
            }
        }
        param.del_list = delete;
        param.name = bean.getName();
        // The category's own id goes into class_id, while dish ids go only into the two lists.
        param.class_id = bean.getId();
        param.status = bean.getStatus();
        return param;
    }

    /**
     * Builds the single-entry body {"id": id} that loadCategoryDishList and deleteCategory send.
     */
    public Map<String, Object> initParam(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        return map;
    }
}
