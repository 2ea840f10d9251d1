/*
 * Runtime-visible annotation carrying a required string and an encoded flag, false by default.
 */
package annotation.lookup;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EncodedLookup {
    boolean encoded() default false;

    String value();
}
