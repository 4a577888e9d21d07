package app.ad.cached;

import app.ad.fullscreen2.FullScreenAdAdapter;

/**
 * Shows a ShowTask's ad on the main thread, its events going to the task's listener.
 */
final class Callback implements Runnable {
    final ShowTask task;
    final FullScreenAdAdapter adapter;

    Callback(ShowTask task, FullScreenAdAdapter adapter) {
        this.task = task;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.internalShow(task.activity, new CachedAdCallback(adapter, task.listener));
    }
}
