package com.meta.box.function.pandora;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a PandoraToggle key that the developer toggle editor lists and lets override. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DevPandoraToggle {
    String name();

    String desc();

    String defValue();

    String[] selectArray() default {};
}
