/*
 * Runs tasks on one shared worker thread that is created lazily and can be shut down and rebuilt
 * later. All three methods synchronize on the class, so creating, submitting and tearing down the
 * executor never overlap.
 */
package com.dorritro.ec002.lib_base.helper.crashlog.utils;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 单线程池操作
 */
public class SingleTaskPool {

    private static ThreadPoolExecutor singleThreadExecutor;

    public static synchronized void init() {
        if (singleThreadExecutor == null) {
            singleThreadExecutor = new ScheduledThreadPoolExecutor(1, new ThreadPoolExecutor.CallerRunsPolicy());
            // This handler replaces the caller-runs policy passed to the constructor, so
            // discard-oldest is the one in effect.
            singleThreadExecutor.setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardOldestPolicy());
        }
    }

    public static synchronized void execute(Runnable task) {
        // Creates the executor if none exists, so execute also works after unInit or without an
        // earlier init.
        init();
        singleThreadExecutor.execute(task);
    }

    public static synchronized void unInit() {
        if (singleThreadExecutor != null && !singleThreadExecutor.isShutdown()) {
            singleThreadExecutor.shutdownNow();
            // Clearing the field lets the next execute build a fresh executor; shutdownNow
            // interrupts the running task and drops the queued ones.
            singleThreadExecutor = null;
        }
    }
}
