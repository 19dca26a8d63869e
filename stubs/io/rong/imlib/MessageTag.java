// Stand-in for the Rong IM lib's MessageTag: the type name and store/count flags of a message class.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    String value();

    /**
     * Not read by these stubs; the SDK uses these flags.
     */
    int flag() default 0;
}
