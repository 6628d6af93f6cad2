/*
 * Reads a reflected field's value from a target object, forcing the field accessible just for the
 * read.
 */
package app.util2;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public abstract class FieldUtils {
    private static final Map<Class<?>, Collection<Field>> fieldCache = new HashMap<>();

    public static Object getFieldValue(Field field, Object target) throws IllegalAccessException {
        boolean isAccessible = field.isAccessible();
        field.setAccessible(true);
        Object value = field.get(target);
        // Puts back the earlier accessibility flag so other callers see it as it was.
        field.setAccessible(isAccessible);
        return value;
    }
}
