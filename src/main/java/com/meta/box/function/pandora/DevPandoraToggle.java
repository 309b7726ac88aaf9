package com.meta.box.function.pandora;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a PandoraToggle key that the developer screen lists, with its default, description, name and choices.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DevPandoraToggle {
    String defValue();

    String desc();

    String name();

    String[] selectArray() default {};
}
