package com.brimeto.base.thread;

/**
 * A task for WorkTaskManager that carries the Android thread priority
 * (android.os.Process.THREAD_PRIORITY_*) its worker runs it with.
 */
public abstract class PriorityRunnable implements Runnable {

    private final int priority;

    public PriorityRunnable(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    @Override
    public abstract void run();
}
