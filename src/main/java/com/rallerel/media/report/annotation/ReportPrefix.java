/*
 * Names a prefix that ReportFields.collectFields puts before each collected key, with the key's
 * first letter capitalized.
 */
package com.rallerel.media.report.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 类前缀注解.
 * 收集字段时, 该前缀会加在字段名前面
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
public @interface ReportPrefix {
    String preffix();
}
