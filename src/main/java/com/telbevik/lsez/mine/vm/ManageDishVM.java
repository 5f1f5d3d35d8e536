/*
 * Requests the dish list for the caller's query parameters and posts the unwrapped data to
 * dishList, with loading set while the request runs.
 */
package com.telbevik.lsez.mine.vm;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.utils.ScheduleTranformer;
import com.telbevik.lsez.mine.bean.DishListBean;

public class ManageDishVM extends AndroidViewModel {
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * Holds only the response's data; the status of the response is not kept.
     */
    public MutableLiveData<DishListBean> dishList = new MutableLiveData<>();

    private APIService mService;

    public ManageDishVM(@NonNull Application application) {
        super(application);
        mService = NetProvider.getInstance().creatApiService();
    }

    /**
     * para must be non-null; each call subscribes a fresh request, and the latest posted result
     * replaces the previous one in dishList.
     */
    public void getDishList(@NonNull APIService.GetDishListPara para){
        NetworkObserver.on(mService.getDishList(para))
                .compose(new ScheduleTranformer<>())
                .doOnSubscribe(disposable -> loading.postValue(true))
                .doOnError(throwable -> loading.postValue(false))
                .doOnComplete(() -> loading.postValue(false))
                .subscribe(baseResponse -> dishList.postValue(baseResponse.getData()));
    }
}
