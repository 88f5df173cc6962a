/*
 * Process-wide singleton that owns a worker pool for background tasks and a dedicated looper
 * thread with a Handler bound to it. Tasks go in through post, which reports whether the pool
 * accepted them.
 */
package com.meituan.android.bus.external.web.utils;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThreadManager {

  private final ExecutorService executor;
  private final Handler handler;

  /**
   * The single instance is created when this holder class is first initialized, which is when
   * instance is first read.
   */
  public static final  class InstanceHolder {
    public static ThreadManager instance = new ThreadManager();
  }

  private ThreadManager() {
    // Starts with one core thread and grows to twice the CPU count; extra threads exit after 60
    // seconds idle. The SynchronousQueue holds no tasks, so once every thread is busy a new task
    // is rejected instead of waiting.
    this.executor = new ThreadPoolExecutor(
        1,
        Runtime.getRuntime().availableProcessors() * 2,
        60,
        TimeUnit.SECONDS,
        new SynchronousQueue<Runnable>(),
        new ThreadFactory() {
          private final AtomicInteger counter = new AtomicInteger(1);
          public final Thread newThread(Runnable runnable) {
            // Threads are numbered from 1, e.g. web-thread1, web-thread2.
            Thread thread = new Thread(runnable, "web-thread" + counter.getAndIncrement());
            thread.setPriority(Thread.NORM_PRIORITY);
            return thread;
          }
        });
    // The looper thread is started before getLooper is called, so the Handler is bound to a
    // running looper.
    HandlerThread handlerThread = new HandlerThread("web-threadio");
    handlerThread.start();
    this.handler = new Handler(handlerThread.getLooper());
  }

  /**
   * Returns false when execute throws, for example when all threads are busy and the task is
   * rejected, so callers must handle a task that never runs.
   */
  public final boolean post(Runnable runnable) {
    try {
      this.executor.execute(runnable);

      return true;
    }
    catch (Throwable e) {
      return false;
    }
  }
}
