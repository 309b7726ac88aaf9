package com.meta.p4n.tags;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A static field of a plug-in that the loader fills: with the context, resources or APK of the host or of the
 * plug-in (env), or with the value of a tag.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Environment {
   enum Env {
      NONE, HOST, PLUGIN
   }

   Env env() default Env.NONE;

   boolean apk() default false;

   String tag() default "";

   boolean nonNull() default false;
}
