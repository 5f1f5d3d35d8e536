/*
 * Wraps Retrofit Observables of BaseResponse so that failures reach subscribers as response values
 * instead of onError. A thrown error becomes an ErrorResponse with code 888 for
 * UnknownHostException and 889 for anything else. Each variant subscribes upstream on a background
 * scheduler, then passes the response through a toast-showing mapper and then an expiry mapper.
 * The expiry mapper handles ret -1 by clearing login info, posting LogonExpires and opening the
 * login screen. The result is not moved to the main thread, so callers add observeOn themselves,
 * as TableFragment does.
 */
package com.telbevik.lsez.common.network;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import com.telbevik.lsez.app.LsezApplication;
import com.telbevik.lsez.common.base.BaseResponse;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.event.LogonExpires;
import com.telbevik.lsez.common.exceptions.ResponseException;
import com.telbevik.lsez.common.exceptions.TokenException;
import com.telbevik.lsez.common.utils.LogUtils;
import com.telbevik.lsez.common.utils.ToastUtils;
import com.telbevik.lsez.login.activity.LoginActivity;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NetworkObserver {

    /**
     * Local codes that share the ret field with server codes, so the mappers can treat transport
     * failures like a server ret 0.
     */
    private static final int HTTP_ERR = 888; //自定义网络错误
    private static final int OTHER_ERR = 889; //自定义其他错误

    public static <T> Observable<BaseResponse<T>> on(Observable<BaseResponse<T>> observable) {


        return observable.onErrorReturn(e -> {
            LogUtils.e(e);
            // For example, a DNS lookup failure gives 888 and the fixed network-error toast, while
            // a timeout gives 889 and a toast with the exception message.
            int error_code = e instanceof UnknownHostException ? HTTP_ERR : OTHER_ERR;
            return new ErrorResponse(error_code, e.getMessage(), new BaseResponse.Error(error_code, e.getMessage()));
        })
                .subscribeOn(Schedulers.io())
                .map(new BaseResponseErrorFunction<>())
                .map(new ExpireResponseErrorFunction<T>());
    }

    /**
     * Same chain as on, but the request and mappers run on the caller's scheduler.
     */
    public static <T> Observable<BaseResponse<T>> on(Observable<BaseResponse<T>> observable, @NonNull Scheduler scheduler) {


        return observable.onErrorReturn(e -> {
            LogUtils.e(e);
            int error_code = e instanceof UnknownHostException ? HTTP_ERR : OTHER_ERR;
            return new ErrorResponse(error_code, e.getMessage(), new BaseResponse.Error(error_code, e.getMessage()));
        })
                .subscribeOn(scheduler)
                .map(new BaseResponseErrorFunction<>())
                .map(new ExpireResponseErrorFunction<T>());
    }

    /**
     * Variant for callers that handle server failures themselves: only the local 888/889 errors
     * show a toast, and ret 0 passes silently.
     */
    public static <T> Observable<BaseResponse<T>> onNoToast(Observable<BaseResponse<T>> observable) {


        return observable.onErrorReturn(e -> {
            LogUtils.e(e);
            int error_code = e instanceof UnknownHostException ? HTTP_ERR : OTHER_ERR;
            return new ErrorResponse(error_code, e.getMessage(), new BaseResponse.Error(error_code, e.getMessage()));
        })
                .subscribeOn(Schedulers.io())
                .map(new BaseResponseHttpErrorFunction<>())
                .map(new ExpireResponseErrorFunction<T>());
    }

    /**
     * Puts the local code into both ret and the nested Error, so the mappers find the message
     * through getError().getMsg().
     */
    private static class ErrorResponse<T> extends BaseResponse<T> {
        private ErrorResponse(int ret, String message, BaseResponse.Error error) {
            super(ret, message, error);
        }
    }

    private static class BaseResponseErrorFunction<T> implements Function<BaseResponse<T>, BaseResponse<T>> {

        @SuppressLint("CheckResult")
        @Override
        public BaseResponse<T> apply(BaseResponse<T> baseResponse) throws ResponseException {
            try {
                // Server ret 0 is treated as a failure alongside the two local codes.
                if (baseResponse.getRet() == 0 || baseResponse.getRet() == HTTP_ERR || baseResponse.getRet() == OTHER_ERR) {
                    // The message is read on the current thread, and the toast is posted to the
                    // main thread through a one-item Observable. If getError() is null, the catch
                    // turns the exception into a ResponseException, which ends the stream with an
                    // error instead of a value.
                    String message = baseResponse.getError().getMsg();
                    Observable.just(1)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(it -> {
                                // 888 gets a fixed network message; every other failure shows the
                                // server's or exception's message.
                                if (baseResponse.getRet() == HTTP_ERR) {
                                    ToastUtils.showToast("网络错误，请检查网络");
                                }else{
                                    ToastUtils.showToast(LsezApplication.getInstance(), message);
                                }



                                LogUtils.e(message);
                            });
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw new ResponseException("", 0);
            }

            // Failures are passed on unchanged so the caller can still inspect ret.
            return baseResponse;
        }
    }

    private static class BaseResponseHttpErrorFunction<T> implements Function<BaseResponse<T>, BaseResponse<T>> {

        @SuppressLint("CheckResult")
        @Override
        public BaseResponse<T> apply(BaseResponse<T> baseResponse) {
            // Only the two local transport codes trigger a toast here.
            if (baseResponse.getRet() == HTTP_ERR || baseResponse.getRet() == OTHER_ERR) {
                String message = baseResponse.getError().getMsg();
                Observable.just(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(it -> {
                            if (baseResponse.getRet() == HTTP_ERR) {
                                ToastUtils.showToast("网络错误，请检查网络");
                            }else{
                                ToastUtils.showToast(LsezApplication.getInstance(), message);
                            }



                            LogUtils.e(message);
                        });
            }

            return baseResponse;
        }
    }

	private static class ExpireResponseErrorFunction<T> implements Function<BaseResponse<T>, BaseResponse<T>> {

		@Override
		public BaseResponse<T> apply(BaseResponse<T> baseResponse) throws TokenException {
			//登录过期自动退出到登录界面
			if (baseResponse.getRet() == -1) {
				Map<String, String> map = new HashMap<>();
				map.put("TOKEN_LOGOUT_TAG", baseResponse.getMessage());
				MobclickAgent.onEvent(LsezApplication.getInstance(), "TOKEN_LOGOUT", map);
				EventBus.getDefault().post(new LogonExpires());
				UserModelManager.getInstance().clearLoginInfo();
				LogUtils.d("logonExpires", "post--logonExpires");
				LoginActivity.launchActivity(LsezApplication.getInstance());
			}
			return baseResponse;
		}
	}

}
