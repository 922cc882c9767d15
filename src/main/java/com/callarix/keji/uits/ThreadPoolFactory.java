package com.callarix.keji.uits;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One shared pool for background work. */
public class ThreadPoolFactory {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(4);

    public static void execute(Runnable runnable) {
        POOL.execute(runnable);
    }
}
