/*
 * Provides one process-wide pair of thread pools, one sized from the CPU count and one for I/O
 * work, plus a main-thread Handler for posting back to the UI. Submitted Runnables and Callables
 * are wrapped so the worker sets the requested priority before the task runs and logs any
 * exception. Runnable failures stop at the log, while Callable failures are rethrown into the
 * Future. executePriorityTask picks a pool from the task's class name.
 */
package com.selnorel.motion.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class AndroidThreadPool {
    /**
     * volatile makes the fully built pool visible to other threads once the double-checked
     * getInstance publishes it.
     */
    private static volatile AndroidThreadPool instance;
    // 主线程Handler (单例复用)
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // 核心线程池
    private final ExecutorService cpuExecutor;
    private final ExecutorService ioExecutor;
    // 日志标签
    private static final String TAG = "AndroidThreadPool";

    private AndroidThreadPool() {
        // 1. 计算CPU核心数 (预留1个核心给系统)
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        // Clamps to 2..4 threads: 8 processors gives min(7,4)=4, so core 2 and max 4; 2 processors
        // gives max(2,1)=2, so core 1 and max 2.
        int optimalThreads = Math.max(2, Math.min(availableProcessors - 1, 4));
        
        // 2. CPU密集型线程池配置
        this.cpuExecutor = new ThreadPoolExecutor(
                optimalThreads / 2,               // 核心线程数
                optimalThreads,                  // 最大线程数
                30L,                              // 空闲超时 (秒)
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(),      // 任务队列
                new AndroidThreadFactory("CPU-Pool", Thread.MAX_PRIORITY),
                new ThreadPoolExecutor.CallerRunsPolicy()  // 拒绝策略
        );
        
        // 3. IO密集型线程池配置 (弹性扩容)
        this.ioExecutor = new ThreadPoolExecutor(
                2,                                // 核心线程数
                Integer.MAX_VALUE,               // 最大线程数
                60L,                              // 空闲超时 (秒)
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(128),   // 任务队列
                new AndroidThreadFactory("IO-Pool", Thread.MAX_PRIORITY),
                new ThreadPoolExecutor.DiscardOldestPolicy()  // 丢弃最旧任务
        );
    }

    // 设置线程优先级后执行任务
    public static void runWithPriority(int priority, Runnable task) {
        // 设置Java线程优先级
        Thread.currentThread().setPriority(priority);
        // 设置Android线程优先级
        android.os.Process.setThreadPriority(priority);
        
        // Exceptions are logged and not rethrown, so the worker thread survives and the factory's
        // uncaught handler does not see them.
        try {
            task.run();
        } catch (Exception e) {
            Log.e(TAG, "Task execution failed", e);
        }
    }
    
    /**
     * 线程安全的单例获取
     */
    public static AndroidThreadPool getInstance() {
        // The first check skips locking once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from creating two pools.
        if (instance == null) {
            synchronized (AndroidThreadPool.class) {
                if (instance == null) {
                    instance = new AndroidThreadPool();
                }
            }
        }
        return instance;
    }

    /**
     * 自定义线程工厂,增加明确的名称和优先级
     */
    public static class AndroidThreadFactory implements ThreadFactory {
        /**
         * Numbering starts at 1 per factory, so names run CPU-Pool-1, CPU-Pool-2 and so on.
         */
        private final AtomicInteger threadId = new AtomicInteger(1);
        private final String namePrefix;
        private final int threadPriority;
        
        public AndroidThreadFactory(String namePrefix, int threadPriority) {
            this.namePrefix = namePrefix;
            this.threadPriority = threadPriority;
        }
        
        @Override
        public Thread newThread(@NonNull Runnable r) {
            Thread thread = new Thread(r, namePrefix + "-" + threadId.getAndIncrement());
            // Every thread starts at the factory's priority; wrapped tasks then set their own
            // priority when they begin.
            thread.setPriority(threadPriority);
            // 增加线程状态异常捕获
            thread.setUncaughtExceptionHandler((t, e) -> 
                Log.e(TAG, "Uncaught exception in thread " + t.getName(), e)
            );
            return thread;
        }
    }

    // 判断任务类型 (按任务类名判断)
    private boolean isIOTask(Runnable task) {
        // Matches substrings of the fully qualified class name, package included; any match on
        // "network", "io", "download" or "file" sends the task to the I/O pool.
        String className = task.getClass().getName();
        return className.contains("network") ||
                className.contains("io") ||
                className.contains("download") ||
                className.contains("file");
    }

    // 包装Callable任务
    private <T> Callable<T> wrapCallable(Callable<T> callable, int priority) {
        return () -> {
            // 设置线程优先级
            Thread.currentThread().setPriority(priority);
            android.os.Process.setThreadPriority(priority);
            
            try {
                return callable.call();
            } catch (Exception e) {
                Log.e(TAG, "Callable execution failed", e);
                // Rethrowing lets the Future's get() report the failure as an ExecutionException
                // after it has been logged.
                throw e;
            }
        };
    }
    
    // 包装任务，确保设置正确的线程优先级
    private Runnable wrapTask(Runnable task, int priority) {
        // The wrapper runs on the worker thread, so the priority is applied to that thread each
        // time a task starts.
        return () -> runWithPriority(priority, task);
    }
    
    /**
     * 执行CPU密集型任务 (使用默认优先级)
     */
    public void executeCpuTask(@NonNull Runnable task) {
        cpuExecutor.execute(wrapTask(task, Thread.NORM_PRIORITY));
    }

    /**
     * 执行IO密集型任务 (使用默认优先级)
     */
    public void executeIoTask(@NonNull Runnable task) {
        ioExecutor.execute(wrapTask(task, Thread.NORM_PRIORITY));
    }

    /**
     * 执行带优先级的任务
     * @param task 任务
     * @param priority 线程优先级
     */
    public void executePriorityTask(@NonNull Runnable task, int priority) {
        // The pool is chosen only from the class name; the priority argument takes effect once the
        // task runs.
        boolean isIO = isIOTask(task);
        ExecutorService executor = isIO ? ioExecutor : cpuExecutor;
        executor.execute(wrapTask(task, priority));
    }

    /**
     * 在主线程执行任务
     */
    public void runOnMainThread(@NonNull Runnable task) {
        // Posts to the main looper's queue, so the task runs later on the UI thread and never
        // inline.
        mainHandler.post(task);
    }
    
    /**
     * 延时在主线程执行任务
     */
    public void runOnMainThread(@NonNull Runnable task, long delayMillis) {
        mainHandler.postDelayed(task, delayMillis);
    }

    /**
     * 优雅关闭线程池
     */
    public void shutdown() {
        // Lets queued and running tasks finish but refuses new ones; the singleton is not
        // recreated, so later submissions go to each pool's rejection policy.
        cpuExecutor.shutdown();
        ioExecutor.shutdown();
    }

    /**
     * 强制关闭线程池
     */
    public void shutdownNow() {
        // Interrupts running tasks and drops queued ones.
        cpuExecutor.shutdownNow();
        ioExecutor.shutdownNow();
    }

    /**
     * 提交有返回值的CPU任务
     * @param task 任务
     * @return Future对象
     */
    public <T> Future<T> submitCpuTask(@NonNull Callable<T> task) {
        return cpuExecutor.submit(wrapCallable(task, Thread.NORM_PRIORITY));
    }

    /**
     * 提交有返回值的IO任务
     * @param task 任务
     * @return Future对象
     */
    public <T> Future<T> submitIoTask(@NonNull Callable<T> task) {
        return ioExecutor.submit(wrapCallable(task, Thread.NORM_PRIORITY));
    }
}
