/*
 * True for a null collection as well as one with no elements.
 */
package utils;

import java.util.Collection;

/**
 * Checks on collections.
 */
public abstract class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
