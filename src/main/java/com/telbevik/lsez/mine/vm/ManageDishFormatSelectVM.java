/*
 * Fetches the dish formats a screen can choose from and publishes them through dishFormatList,
 * with loading set while the request runs.
 */
package com.telbevik.lsez.mine.vm;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.telbevik.lsez.common.base.BaseResponse;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.utils.ScheduleTranformer;
import com.telbevik.lsez.mine.bean.DishFormatBean;

import io.reactivex.functions.Consumer;

import java.util.List;

public class ManageDishFormatSelectVM extends AndroidViewModel {
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * Receives only the data part of the response, so the status is dropped and the posted list
     * may be null.
     */
    public MutableLiveData<List<DishFormatBean>> dishFormatList = new MutableLiveData<>();

    private APIService mService;

    public ManageDishFormatSelectVM(@NonNull Application application) {
        super(application);
        mService = NetProvider.getInstance().creatApiService();
    }

    /**
     * Each call starts a new request: loading goes true on subscribe and false on completion or
     * error, and the Consumer unwraps the response before posting. A later result replaces the
     * earlier one in dishFormatList.
     */
    public void getDishFormat(){
        NetworkObserver.on(mService.getDishFormat())
                .compose(new ScheduleTranformer<>())
                .doOnSubscribe(disposable -> loading.postValue(true))
                .doOnError(throwable -> loading.postValue(false))
                .doOnComplete(() -> loading.postValue(false))
                .subscribe(new Consumer<BaseResponse<List<DishFormatBean>>>() {
                    @Override
                    public void accept(BaseResponse<List<DishFormatBean>> listBaseResponse) throws Exception {
                        dishFormatList.postValue(listBaseResponse.getData());
                    }
                });
    }
}
