/*
 * Holds a lazily built, process-wide EventBus behind null-safe register, unregister and post
 * wrappers. bus() builds it on first use with no-subscriber logging off. release() only clears the
 * reference, so subscribers still registered on the old bus stop getting posts until they register
 * again.
 */
package app.util2;

import org.greenrobot.eventbus.EventBus;

import log.Logger;

/**
 * The app's one event bus. release() drops it with its subscribers; the next use builds a new
 * one.
 */
public abstract class EventBusHelper {
    private static final String TAG = "EventBusHelper";
    private static EventBus sBus;

    private static synchronized EventBus bus() {
        if (sBus == null) {
            sBus = EventBus.builder().logNoSubscriberMessages(false).build();
        }
        return sBus;
    }

    public static void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        EventBus bus = bus();
        // The isRegistered check turns a second register of the same subscriber into a no-op,
        // since EventBus throws on a double registration.
        if (!bus.isRegistered(subscriber)) {
            try {
                bus.register(subscriber);
            } catch (RuntimeException e) {
                Logger.e(TAG, "register " + subscriber.getClass().getName() + " failed: " + e.getMessage());
            }
        }
    }

    public static void unregister(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        EventBus bus = bus();
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    public static void post(Object event) {
        if (event != null) {
            bus().post(event);
        }
    }

    public static <T> T removeStickyEvent(Class<T> eventType) {
        return bus().removeStickyEvent(eventType);
    }

    public static synchronized void release() {
        sBus = null;
    }
}
