/*
 * Class-level annotation carrying one int, fragmentContentId, kept at runtime so reflection can
 * read it.
 */
package app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface FragmentContainer {
    int fragmentContentId();
}
