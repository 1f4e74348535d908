package com.selnevan.cyjx.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadManager {

    /**
     * Shared pools: the long pool takes work that may block, such as reading the installed packages.
     */
    public static class ThreadPoolManager {

        private static final ThreadPoolManager instance = new ThreadPoolManager();

        private final ExecutorService longPool = Executors.newFixedThreadPool(3);

        public static ThreadPoolManager getInstance() {
            return instance;
        }

        public ExecutorService getLongPool() {
            return longPool;
        }
    }
}
