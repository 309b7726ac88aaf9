package com.meta.p4n.tags;

import com.meta.p4n.tags.enums.initialize.ProcessType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A static method of a plug-in that the loader runs when the plug-in is loaded in the given process, on the main
 * thread or off it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Initialize {
   ProcessType process() default ProcessType.A;

   boolean async() default false;
}
