/*
 * Holds a shared thread pool and a main-thread Handler, both created once when the class loads.
 * runOnMainThread runs a task inline when already on the main thread and posts it there otherwise.
 * postToMainThread always hops through a pool thread first.
 */
package com.mb.adsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {
    public static ThreadPoolExecutor executor;
    public static Handler mainHandler;

    static {
        int processors = Runtime.getRuntime().availableProcessors();
        // The pool has at least 5 threads: 8 processors give 8 fixed threads, and 4 processors
        // give 5. The queue holds 128 waiting tasks; beyond that the default policy throws
        // RejectedExecutionException.
        processors = Math.max(processors, 5);
        executor = new ThreadPoolExecutor(processors, processors, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(128));
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static void runOnMainThread(Runnable runnable) {
        // Comparing against the main looper's thread decides whether the task runs synchronously
        // now or later from the main queue.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    // a pool thread hands the task over to the main thread
    public static void postToMainThread(final Runnable task) {
        // Even a call from the main thread never runs the task inline. The hand-off itself can be
        // rejected if the pool queue is full.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                mainHandler.post(task);
            }
        });
    }
}
