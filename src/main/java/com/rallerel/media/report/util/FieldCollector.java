package com.rallerel.media.report.util;

import com.rallerel.media.report.annotation.ReportNested;
import com.rallerel.media.report.annotation.ReportPrefix;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns a report entity into its parameters: every String field by its name, the entries of every
 * Map field, and the fields of nested objects whose class is marked ReportNested. A class marked
 * ReportPrefix puts its prefix before the names (prefix "vod" and field "url" give "vodUrl").
 * Fields that are null are left out.
 */
public class FieldCollector {

    public static HashMap<String, String> collectFields(Object entity) {
        HashMap<String, String> params = new HashMap<>();
        collect(entity, params);
        return params;
    }

    private static void collect(Object entity, HashMap<String, String> params) {
        if (entity == null) {
            return;
        }
        ReportPrefix prefix = entity.getClass().getAnnotation(ReportPrefix.class);
        for (Class<?> type = entity.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                Object value;
                try {
                    field.setAccessible(true);
                    value = field.get(entity);
                } catch (IllegalAccessException e) {
                    continue;
                }
                if (value == null) {
                    continue;
                }
                if (value instanceof String) {
                    params.put(keyOf(prefix, field.getName()), (String) value);
                } else if (value instanceof Map) {
                    for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                        if (entry.getKey() != null && entry.getValue() != null) {
                            params.put(keyOf(prefix, entry.getKey().toString()), entry.getValue().toString());
                        }
                    }
                } else if (value.getClass().isAnnotationPresent(ReportNested.class)) {
                    collect(value, params);
                }
            }
        }
    }

    private static String keyOf(ReportPrefix prefix, String name) {
        if (prefix == null || prefix.preffix().length() == 0 || name.length() == 0) {
            return name;
        }
        return prefix.preffix() + Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }
}
