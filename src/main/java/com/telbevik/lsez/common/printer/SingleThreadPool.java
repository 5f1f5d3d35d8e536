/*
 * Provides one shared executor that runs submitted tasks one at a time, in submission order, on a
 * single background thread. getInstance creates the object lazily and returns the same one
 * afterwards, and stopThreadPool ends the executor for good.
 */
package com.telbevik.lsez.common.printer;

import android.support.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SingleThreadPool {
    private ExecutorService executorService;

    private SingleThreadPool(){
        if (executorService == null){
            executorService = Executors.newSingleThreadExecutor();
        }
    }

    private static SingleThreadPool sSingleThreadPool;

    public static SingleThreadPool getInstance(){
        if (sSingleThreadPool == null){
            synchronized (SingleThreadPool.class){
                if (sSingleThreadPool == null){
                    sSingleThreadPool = new SingleThreadPool();
                }
            }
        }
        return sSingleThreadPool;
    }

    public void addTask(@NonNull Runnable runnable){
        if (executorService != null){
            executorService.execute(runnable);
        }
    }

    public void stopThreadPool() {
        if (executorService != null) {
            // shutdown lets queued tasks finish but refuses new ones; clearing the field makes
            // later addTask calls drop tasks quietly instead of throwing
            // RejectedExecutionException.
            executorService.shutdown();
            executorService = null;
        }
    }
}
