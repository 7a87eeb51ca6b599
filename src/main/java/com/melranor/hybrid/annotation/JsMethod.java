/*
 * Method annotation kept at run time and declared for both Java and Kotlin targets, so reflection
 * can find marked methods while the app runs.
 */
package com.melranor.hybrid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

/**
 * js调用native定义的注解，用于区分js是否能够调用
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.FUNCTION})
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
public @interface JsMethod {
    // Required, with no default, so every use must supply it.
    String value();

    /**
     * 是否同步调用，默认异步调用
     */
    boolean sync() default false;
}
