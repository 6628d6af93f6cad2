/*
 * Keeps at most one player function per function type in a static concurrent map shared by the
 * whole process. register picks the slot by testing the function against the four interfaces in a
 * fixed order. get returns whatever sits in that slot, or null. clear empties every slot.
 */
package app.function;

import java.util.concurrent.ConcurrentHashMap;

public abstract class FunctionRegistry {

    private static ConcurrentHashMap registry = new ConcurrentHashMap();

    public static void register(PlayerFunction function) {
        FunctionType type = null;
        // An object implementing several of these kinds is stored only under the first match in
        // this order: UI, action, info model, resources.
        if (function instanceof UiFunction) {
            type = FunctionType.FUNCTION_TYPE_UI;
        } else if (function instanceof ActionFunction) {
            type = FunctionType.FUNCTION_TYPE_ACTION;
        } else if (function instanceof InfoModelFunction) {
            type = FunctionType.FUNCTION_TYPE_INFO_MODEL;
        } else if (function instanceof ResourcesFunction) {
            type = FunctionType.FUNCTION_TYPE_RESOURCES;
        }

        // Objects matching none of the four kinds are dropped without notice; a new registration
        // of a kind replaces the earlier one.
        if (type != null) {
            registry.put(type, function);
        }
    }

    public static Object get(FunctionType type) {
        PlayerFunction entry = null;
        if (registry.containsKey(type)) {
            entry = (PlayerFunction) registry.get(type);
        }
        return entry != null ? entry : null;
    }

    public static void clear() {
        registry.clear();
    }
}
