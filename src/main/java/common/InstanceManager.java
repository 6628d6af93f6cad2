package common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Shared instances kept under their class; remove drops the one of a class so that the next user
 * starts afresh.
 */
public abstract class InstanceManager {
    private static final Map<Class<?>, Object> INSTANCES = new ConcurrentHashMap<>();

    public static void remove(Class<?> type) {
        if (type != null) {
            INSTANCES.remove(type);
        }
    }
}
