package com.callarix.keji.tools;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Runs queued tasks one after another on the given executor, in the order they were added. */
public class SerialExecutor {
    private final ArrayDeque<Runnable> mTasks = new ArrayDeque<>();
    private final Executor mExecutor;
    private Runnable mActive;

    public SerialExecutor(Executor executor) {
        mExecutor = executor;
    }

    /** Queues a task; the queue starts with scheduleNext(). */
    public synchronized void addrun(final Runnable r) {
        mTasks.offer(new Runnable() {
            public void run() {
                try {
                    r.run();
                } finally {
                    scheduleNext();
                }
            }
        });
    }

    public synchronized void scheduleNext() {
        if ((mActive = mTasks.poll()) != null) {
            mExecutor.execute(mActive);
        }
    }
}
