package top.melmevex.kangaroofit.util;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands events by id to the observers added for that id, always on the main thread.
 */
public class EventNotifyHelper {

    public interface NotificationCenterDelegate {
        void didReceivedNotification(int id, Object... args);
    }

    private static final EventNotifyHelper instance = new EventNotifyHelper();
    /**
     * Guarded by this object's lock. Each id maps to its observers in the order they were added.
     */
    private final Map<Integer, List<NotificationCenterDelegate>> observers = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static EventNotifyHelper getInstance() {
        return instance;
    }

    public synchronized void addObserver(NotificationCenterDelegate observer, int id) {
        List<NotificationCenterDelegate> list = observers.get(id);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(id, list);
        }
        // A repeat add is ignored, so an observer is called once per notification.
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    public synchronized void removeObserver(NotificationCenterDelegate observer, int id) {
        List<NotificationCenterDelegate> list = observers.get(id);
        if (list != null) {
            // An unknown id or observer is ignored.
            list.remove(observer);
        }
    }

    /**
     * Delivered at once on the main thread; from any other thread it is posted to the main thread.
     */
    public void postNotification(int id, Object... args) {
        // On the main thread, observers run before this method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(id, args);
        } else {
            postUiNotification(id, args);
        }
    }

    /**
     * Always posted to the main thread, delivered after the caller returns.
     */
    public void postUiNotification(int id, Object... args) {
        handler.post(() -> deliver(id, args));
    }

    private void deliver(int id, Object... args) {
        List<NotificationCenterDelegate> list;
        synchronized (this) {
            list = observers.get(id);
            if (list == null) {
                return;
            }
            // Delivery works on a copy taken under the lock, so observers may add or remove
            // observers while being called. One removed during delivery is still called this
            // round.
            list = new ArrayList<>(list);
        }
        for (NotificationCenterDelegate observer : list) {
            observer.didReceivedNotification(id, args);
        }
    }
}
