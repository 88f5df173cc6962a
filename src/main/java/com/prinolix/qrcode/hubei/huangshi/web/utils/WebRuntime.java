/*
 * Process-wide runner for background and main-thread work. The single instance is created lazily
 * through a holder class. It owns one dedicated HandlerThread whose tasks run one at a time in
 * order. It also owns a thread pool for parallel tasks. Main-thread posts go through a Handler on
 * the main looper.
 */
package com.prinolix.qrcode.hubei.huangshi.web.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class WebRuntime {

    private static final String THREAD_NAME_PREFIX = "com.prinolix.qrcode.hubei.huangshi.web-thread";

    private final Handler ioHandler;

    private WebRuntime() {
        HandlerThread handlerThread = new HandlerThread(THREAD_NAME_PREFIX + "io");
        handlerThread.start();
        // Tasks on this handler run one after another on the single io thread. That thread is
        // never quit.
        ioHandler = new Handler(handlerThread.getLooper());
    }

    public static WebRuntime getRuntime() {
        return SingleHolder.sRuntime;
    }

    private static class SingleHolder {
        /**
         * The holder is initialised only on the first getRuntime call, and class loading makes
         * that creation thread-safe.
         */
        static WebRuntime sRuntime = new WebRuntime();
    }

    public boolean executeOnUIThread(Runnable runnable) {
        return executeOnUIThread(runnable, 0);
    }

    public boolean executeOnUIThread(Runnable runnable, long delayMills) {
        // A new main-looper Handler per call is cheap. The result is false if the main looper is
        // exiting.
        return new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMills);
    }

    public boolean executeOnThreadPool(Runnable runnable) {
        try {
            executor.execute(runnable);
            return true;
        } catch (Throwable throwable) {
            // A rejected task returns false instead of throwing.
            return false;
        }
    }

    public boolean executeOnIOThread(Runnable runnable) {
        return ioHandler.postDelayed(runnable, 0);
    }

    public boolean executeOnIOThread(Runnable runnable, long delayMills) {
        return ioHandler.postDelayed(runnable, delayMills);
    }

    /**
     * With a SynchronousQueue nothing waits in a queue. A task needs an idle thread or a new one
     * up to twice the CPU count. For example, with 4 cores the ninth simultaneous task is
     * rejected. Threads beyond the first end after 60 idle seconds.
     */
    private final ExecutorService executor = new ThreadPoolExecutor(
            1,
            Runtime.getRuntime().availableProcessors() * 2,
            60L,
            TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>(),
            new ThreadFactory() {
                private final AtomicInteger mCount = new AtomicInteger(1);

                @Override
                public Thread newThread(Runnable r) {
                    // Threads are numbered from 1 in creation order, so names stay unique.
                    Thread thread = new Thread(r, THREAD_NAME_PREFIX + mCount.getAndIncrement());
                    thread.setPriority(Thread.NORM_PRIORITY);
                    return thread;
                }
            });

}
