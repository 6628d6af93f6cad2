/*
 * Calls public static methods that are looked up at run time by name, argument count and argument
 * types.
 */
package com.cyvenor.tvos.middle.utils;

import java.lang.reflect.Method;

/**
 * 反射调用不在公开 SDK 中的方法
 */
public class ReflectionUtil {

    /**
     * Calls a static method found by name and argument count; arguments are passed as given.
     */
    public static Object invokeStaticMethod(String className, String methodName, Object[] args) throws Exception {
        Class<?> clazz = Class.forName(className);
        int count = args == null ? 0 : args.length;
        // getMethods also lists inherited public methods, and the first acceptable match is the
        // one invoked.
        for (Method method : clazz.getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterTypes().length == count
                    && accepts(method.getParameterTypes(), args)) {
                return method.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(className + "." + methodName);
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        for (int i = 0; i < types.length; i++) {
            // A null argument matches any parameter, and primitive parameters are not checked, so
            // a wrongly boxed type fails only inside invoke.
            if (args[i] != null && !types[i].isInstance(args[i]) && !types[i].isPrimitive()) {
                return false;
            }
        }
        return true;
    }
}
