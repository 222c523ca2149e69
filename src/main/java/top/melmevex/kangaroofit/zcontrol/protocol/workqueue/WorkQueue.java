package top.melmevex.kangaroofit.zcontrol.protocol.workqueue;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Runs the added work items one after another, in the order added, on one background thread.
 * A failing item is logged and the next one runs.
 */
public class WorkQueue {
    private static final String TAG = "WorkQueue";

    /**
     * Unbounded, so add never blocks or fails for lack of room.
     */
    private final BlockingQueue<WorkItem> _items = new LinkedBlockingQueue<>();
    private final Thread _thread;

    public WorkQueue(Context context) {
        _thread = new Thread(() -> {
            while (true) {
                WorkItem item;
                try {
                    // Waits until an item is added. An interrupt ends the thread, and items still
                    // queued never run.
                    item = _items.take();
                } catch (InterruptedException e) {
                    return;
                }
                try {
                    item.doWork();
                } catch (Exception e) {
                    Log.e(TAG, "doWork failed", e);
                }
            }
        }, TAG);
        // Daemon, so this thread does not keep the process alive.
        _thread.setDaemon(true);
    }

    public void start() {
        // Call once only: a second start throws. Items added before start wait in the queue.
        _thread.start();
    }

    public void add(WorkItem item) {
        _items.add(item);
    }
}
