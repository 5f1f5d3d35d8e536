/*
 * Fetches the global configuration and, when the response succeeds, stores its data in the
 * UserModelManager singleton so other code reads it from there rather than from this ViewModel.
 */
package com.telbevik.lsez.mine.vm;

import android.annotation.SuppressLint;
import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.google.gson.JsonElement;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.utils.ScheduleTranformer;

@SuppressLint("CheckResult")
public class RoleViewModel extends AndroidViewModel {

    public MutableLiveData<JsonElement> menuConfig = new MutableLiveData<>();
    private APIService mService;

    public RoleViewModel(@NonNull Application application) {
        super(application);
        mService = NetProvider.getInstance().creatApiService();
    }

    public void getGlobalConfig(){
        // Sets no loading flag and posts to no LiveData; the only effect is the store into
        // UserModelManager.
        NetworkObserver.on(mService.getGlobalConfig())
                .compose(new ScheduleTranformer<>())
                .subscribe(response -> {
                    // A response that is null or whose ret is not 1 leaves the stored
                    // configuration unchanged.
                    if (response != null && response.getRet() == 1){
                        UserModelManager.getInstance().setGlobalConfig(response.getData());
                    }
                });
    }

}
