package com.telbevik.lsez.common.printer;

import android.support.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Process-wide pool for short background jobs (log uploads, order sounds). Unlike
 * SingleThreadPool, tasks may run at the same time, on up to a few threads, in no set order.
 */
public class ThreadPool {
    /**
     * Clamped to 2..4 threads, e.g. 8 cores give 4 and 1 core gives 2.
     */
    private static final int MAX_THREADS = Math.max(2, Math.min(4, Runtime.getRuntime().availableProcessors()));
    private static final long KEEP_ALIVE_SECONDS = 30L;

    private static volatile ThreadPool sThreadPool;

    private final ExecutorService mExecutorService;

    private ThreadPool() {
        final AtomicInteger count = new AtomicInteger();
        ThreadFactory factory = new ThreadFactory() {
            @Override
            public Thread newThread(@NonNull Runnable runnable) {
                Thread thread = new Thread(runnable, "ThreadPool-" + count.incrementAndGet());
                // Pool threads must not keep the process alive.
                thread.setDaemon(true);
                return thread;
            }
        };
        // Core size equals max size and the queue has no bound, so extra tasks wait in the queue
        // and never start more threads; execute does not reject for lack of room.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(MAX_THREADS, MAX_THREADS, KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), factory);
        // Idle threads end after the keep-alive time and are made again when work comes.
        executor.allowCoreThreadTimeOut(true);
        mExecutorService = executor;
    }

    /**
     * Double-checked locking; the volatile field makes sure other threads see a fully built pool.
     */
    public static ThreadPool getInstantiation() {
        if (sThreadPool == null) {
            synchronized (ThreadPool.class) {
                if (sThreadPool == null) {
                    sThreadPool = new ThreadPool();
                }
            }
        }
        return sThreadPool;
    }

    public void addTask(@NonNull Runnable runnable) {
        mExecutorService.execute(runnable);
    }
}
