/*
 * Runs PriorityRunnable tasks on a fixed pool of named worker threads sized from the processor
 * count. addWorkEventTask wraps each task so that the worker first takes the task's thread
 * priority and then runs it. The holder class creates the single instance on the first getInstance
 * call. Idle workers end after 30 seconds, and new ones start when more tasks come.
 */
package com.brimeto.base.thread;

import android.os.Process;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Background worker pool for start-up and push tasks. Each task runs once, with its own thread
 * priority.
 */
public class WorkTaskManager {

    /**
     * Between 2 and 4 threads: 8 processors give 4, and 1 gives 2.
     */
    private static final int POOL_SIZE = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors(), 4));

    private static class Holder {
        private static final WorkTaskManager INSTANCE = new WorkTaskManager();
    }

    private final ThreadPoolExecutor executor;

    private WorkTaskManager() {
        final AtomicInteger count = new AtomicInteger();
        executor = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "WorkTask-" + count.incrementAndGet());
            }
        });
        executor.allowCoreThreadTimeOut(true);
    }

    public static WorkTaskManager getInstance() {
        return Holder.INSTANCE;
    }

    public void addWorkEventTask(final PriorityRunnable task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The priority stays on the pool thread after the task ends, so the next task on
                // that thread sets its own before it runs.
                Process.setThreadPriority(task.getPriority());
                task.run();
            }
        });
    }
}
