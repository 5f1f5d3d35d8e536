/*
 * Holds the photo configuration a preview screen shows; setPhotoDetailBean posts it, and observers
 * receive it on the main thread.
 */
package com.telbevik.lsez.mine.vm;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.mine.bean.PhotoConfigBean;

public class PhotoPreviewVM extends AndroidViewModel {
    public MutableLiveData<PhotoConfigBean> photoDetailBean = new MutableLiveData<>();

    private APIService mService;

    public PhotoPreviewVM(@NonNull Application application) {
        super(application);
        mService = NetProvider.getInstance().creatApiService();
    }

    public void setPhotoDetailBean(PhotoConfigBean photoDetailBean){
        this.photoDetailBean.postValue(photoDetailBean);
    }


}
