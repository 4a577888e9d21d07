/*
 * Worker wraps a single-thread executor, so every runnable given to execute runs on the same
 * background thread, one at a time, in submission order.
 */
package app.ads.core.common.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadUtils {
    /**
     * The SDK's one background thread.
     */
    public static final class Worker {
        private static final Worker INSTANCE = new Worker();
        private final ExecutorService executor = Executors.newSingleThreadExecutor();

        public static Worker getInstance() {
            return INSTANCE;
        }

        public void execute(Runnable runnable) {
            executor.execute(runnable);
        }
    }
}
