/*
 * Annotation kept at runtime carrying one text value, empty by default.
 */
package app.meta;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Label {
    String text() default "";
}
