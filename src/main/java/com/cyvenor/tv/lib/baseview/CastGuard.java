package com.cyvenor.tv.lib.baseview;

/**
 * 如果 obj 不为空则会抛出{@link  ClassCastException}
 */
public abstract   class CastGuard {

    /**
     * 断言 obj是否为 null
     */
    public static void ensureNull(Object obj) {
        // Throws for any non-null argument; null passes.
        if (obj != null) {
            throw new ClassCastException();
        }
    }
}
