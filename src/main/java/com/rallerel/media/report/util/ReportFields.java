/*
 * Flattens an object's fields into a String-to-String map for reporting, using reflection.
 * collectFields sees only fields declared by the object's own class: String fields are copied, Map
 * fields with two String type arguments are spread into the top level, and any other field whose
 * value's class carries ReportNested is collected recursively and merged. A ReportPrefix on the
 * class, found by findAnnotation, is joined to each key through capitalizeFirst. An error in one
 * field skips only that field.
 */
package com.rallerel.media.report.util;

import com.rallerel.media.report.annotation.ReportNested;
import com.rallerel.media.report.annotation.ReportPrefix;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ReportFields {
    /**
     * Uppercases only the first character, so prefix "play" with key "bitrate" gives
     * "playBitrate"; null and empty input are returned as is.
     */
    public static String capitalizeFirst(String input) {
        if (input != null && input.length() > 0) {
            try {
                char[] arr = input.toCharArray();
                arr[0] = Character.toUpperCase(arr[0]);
                input = new String(arr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return input;
    }

    /**
     * Checks the annotations on the value's runtime class and matches by fully qualified name; a
     * null object gives null.
     */
    public static Annotation findAnnotation(Object o, Class labelClass) {
        if (o == null) {
            return null;
        }
        Annotation[] as = o.getClass().getAnnotations();
        if (as == null) {
            return null;
        }
        for (Annotation a : as) {
            if (a.annotationType().getName().equals(labelClass.getName())) {
                return a;
            }
        }
        return null;
    }

    public static HashMap<String, String> collectFields(Object object) {
        Field[] fields;
        HashMap<String, String> params = new HashMap<>();
        try {
            // Only this class's own fields are seen, not inherited ones, and static fields are
            // included; a field reflection may not read throws on get and is skipped by the
            // per-field catch.
            fields = object.getClass().getDeclaredFields();
            if (fields == null) {
                return params;
            }
            ReportPrefix prefix = (ReportPrefix) findAnnotation(object, ReportPrefix.class);
            String prefixStr = null;
            if (prefix != null) {
                prefixStr = prefix.preffix();
            }

            fieldLoop:
            for (Field f : fields) {
                try {
                    if (f != null && f.getType().getName().equals(String.class.getName())) {
                        Object fObject = f.get(object);
                        if (fObject == null) {
                            // A null String field is written back into the object as "none", so
                            // the object itself changes and later collections report "none".
                            fObject = "none";
                            f.set(object, fObject);
                        }

                        String fName = f.getName();
                        if (prefixStr != null) {
                            fName = prefixStr + capitalizeFirst(fName);
                        }
                        // add the filed
                        if (fObject instanceof String) {
                            params.put(fName, (String)fObject);
                        }
                    } else if (f != null && f.getType().getName().equals(Map.class.getName())) {
                        // collect all fields in Map
                        if (f.get(object) != null) {
                            // Only a field declared exactly as Map reaches here; a raw Map has no
                            // ParameterizedType and is skipped.
                            Type type = f.getGenericType();
                            if (type instanceof ParameterizedType) {
                                // doc: ParameterizedType represents a parameterized type such as Collection[String]
                                ParameterizedType pType = (ParameterizedType)type;
                                Type[] actualTypeArguments = pType.getActualTypeArguments();
                                if (actualTypeArguments != null) {
                                    // 只处理String=>String的Map
                                    for (Type t : actualTypeArguments) {
                                        // One non-String type argument, as in Map<String,
                                        // Integer>, skips the whole field.
                                        if (t == null || !t.equals(String.class)) {
                                            continue fieldLoop;
                                        }
                                    }

                                    // 把所有的Map字段都平铺到第一层上
                                    Map map = (Map) f.get(object);
                                    Set<Map.Entry<String, String>> entrySet = map.entrySet();
                                    for (Map.Entry<String, String> entry :
                                            entrySet) {
                                        String fName = entry.getKey();
                                        if (prefixStr != null) {
                                            fName = prefixStr + capitalizeFirst(fName);
                                        }
                                        // A key already present, from another field or map, is
                                        // overwritten by whichever is processed later, and
                                        // getDeclaredFields promises no order.
                                        params.put(fName, entry.getValue());
                                    }
                                }
                            }
                        }
                    } else {
                        // 取出嵌套的Fields并且放入当前的HashMap
                        if (findAnnotation(f.get(object), ReportNested.class) != null) {
                            // A null value or a class without ReportNested is skipped; the nested
                            // object uses its own ReportPrefix, not the outer one.
                            HashMap<String, String> nestedFields = collectFields(f.get(object));
                            if (nestedFields != null) {
                                params.putAll(nestedFields);
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // A null object fails at getClass and ends here, so the empty map is returned.
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return params;
    }
}
