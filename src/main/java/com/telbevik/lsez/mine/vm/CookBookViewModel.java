/*
 * Manages cook books for the current store: listing them, enabling or disabling one, and saving a
 * new or changed one. Each action makes one remote call that sets loading around the request and
 * reports its outcome through LiveData. Errors post their message to toast and clear loading,
 * while responses post a result only when ret equals 1. The store id for listing and saving is
 * read from UserModelManager's store info at call time, so that info must already be set. A
 * data-binding adapter styles the enable/disable button from a status value, and getCookBookById
 * finds a bean in a loaded list.
 */
package com.telbevik.lsez.mine.vm;

import android.annotation.SuppressLint;
import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.BindingAdapter;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.config.Constants;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.utils.ScheduleTranformer;
import com.telbevik.lsez.mine.bean.CookBookBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("CheckResult")
public class CookBookViewModel extends AndroidViewModel {
    public MutableLiveData<String> toast = new MutableLiveData<>();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<List<CookBookBean>> cookBookList = new MutableLiveData<>();
    public MutableLiveData<Boolean> isSaveOrUpdateSuccess = new MutableLiveData<>();
    public MutableLiveData<String> enableId = new MutableLiveData<>();
    /**
     * Like enableId, this receives the id returned in the server's response, not the id the caller
     * passed.
     */
    public MutableLiveData<String> disableId = new MutableLiveData<>();

    private APIService mService = NetProvider.getInstance().creatApiService();

    public CookBookViewModel(@NonNull Application application) {
        super(application);
    }

    public void getCookBookList() {
        // Read on every call, so a store switch between calls changes which list is requested.
        String rest_id = UserModelManager.getInstance().getStoreInfo().getStore_id();
        APIService.GetCookListParam param = new APIService.GetCookListParam(rest_id);
        NetworkObserver.on(mService.getCookBookList(param))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        loading.postValue(true);
                    }
                })
                .doOnError(throwable -> {
                    loading.postValue(false);
                    // Throwable.getMessage() can be null, in which case toast receives null.
                    toast.postValue(throwable.getMessage());
                })
                .subscribe(response -> {
                    // Here loading is cleared when a response arrives, not on termination as in
                    // the other methods.
                    loading.postValue(false);
                    if (response == null) {
                        return;
                    }
                    if (response.getRet() == 1) {
                        cookBookList.postValue(response.getData());
                    }
                });
    }

    public void disable(String id) {
        // The request body is the single entry {"id": id}.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        NetworkObserver.on(mService.disableCookBook(map))
                .doOnSubscribe(disposable -> loading.postValue(true))
                .doOnError(throwable -> {
                    loading.postValue(false);
                    toast.postValue(throwable.getMessage());
                })
                .doOnComplete(() -> loading.postValue(false))
                .compose(new ScheduleTranformer<>())
                .subscribe(response -> {
                    if (response == null) {
                        return;
                    }
                    if (response.getRet() == 1 && response.getData() != null) {
                        // Posts the id from the response data, so observers learn which cook book
                        // the server actually disabled.
                        disableId.postValue(response.getData().getId());
                    }
                });
    }

    public void enable(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        NetworkObserver.on(mService.enableCookBook(map))
                .doOnSubscribe(disposable -> loading.postValue(true))
                .doOnError(throwable -> {
                    loading.postValue(false);
                    toast.postValue(throwable.getMessage());
                })
                .doOnComplete(() -> loading.postValue(false))
                .compose(new ScheduleTranformer<>())
                .subscribe(response -> {
                    if (response == null) {
                        return;
                    }
                    if (response.getRet() == 1 && response.getData() != null) {
                        enableId.postValue(response.getData().getId());
                    }
                });
    }

    /**
     * type must be one of the values allowed by Constants.MODIFY_TYPE. Only type 2 adds the bean's
     * id to the request.
     */
    public void saveOrUpdateCookBook(@NonNull CookBookBean bean, @Constants.MODIFY_TYPE int type) {
        Map<String, Object> map = initSaveOrUpdateParam(bean, type);
        NetworkObserver.on(mService.saveOrUpdate(map))
                .doOnSubscribe(disposable -> loading.postValue(true))
                .doOnError(throwable -> {
                    loading.postValue(false);
                    toast.postValue(throwable.getMessage());
                    // Only errors post false. A response with ret other than 1 posts nothing to
                    // isSaveOrUpdateSuccess.
                    isSaveOrUpdateSuccess.postValue(false);
                })
                .doOnComplete(() -> loading.postValue(false))
                .compose(new ScheduleTranformer<>())
                .subscribe(response -> {
                    if (response == null) {
                        return;
                    }
                    if (response.getRet() == 1) {
                        isSaveOrUpdateSuccess.postValue(true);
                    }
                });
    }

    /**
     * Bound through the "status" XML attribute. A status of 1 shows the disable label with the
     * outlined drawable and dark text, and -1 shows the enable label with the solid drawable and
     * white text. Any other value leaves the view's background, text and color as they were.
     */
    @BindingAdapter("status")
    public static void setButtonBackground(TextView view, int status) {
        if (status == 1) {
            view.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.bg_shape_solid_fff_radius_4dp_stroke_333));
            view.setText(R.string.disable_cook_book);
            view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.text_color_333333));
        } else if (status == -1) {
            view.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.bg_shape_solid_1ca7f7));
            view.setText(R.string.enable_cook_book);
            view.setTextColor(Color.WHITE);
        }
    }

    /**
     * Returns null when nothing matches; a bean with a null id matches only a null id.
     */
    public CookBookBean getCookBookById(@NonNull List<CookBookBean> list, String id) {
        // Scans in list order, so when ids repeat the first matching bean is returned.
        for (CookBookBean cookBookBean : list) {
            if (TextUtils.equals(cookBookBean.getId(), id)) {
                return cookBookBean;
            }
        }
        return null;
    }

    /**
     * Sends status, name, begin_time and end_time as the bean holds them, plus the current store
     * id as rest_id. For any type other than 2 the map carries no "id" key.
     */
    private Map<String, Object> initSaveOrUpdateParam(CookBookBean bean, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("status", bean.getStatus());
        map.put("name", bean.getName());
        map.put("begin_time", bean.getBegin_time());
        map.put("end_time", bean.getEnd_time());
        map.put("rest_id", UserModelManager.getInstance().getStoreInfo().getStore_id());
        // 2 = update an existing cook book
        if (type == 2) {
            map.put("id", bean.getId());
        }
        return map;
    }
}
