package com.telbevik.lsez.common.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the upstream on the IO scheduler and delivers results on the Android main thread. Use with
 * compose(new ScheduleTranformer<>()).
 */
public class ScheduleTranformer<T> implements ObservableTransformer<T, T> {

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // The subscribeOn nearest the source takes effect, while observeOn moves only the
        // operators after compose onto the main thread.
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
