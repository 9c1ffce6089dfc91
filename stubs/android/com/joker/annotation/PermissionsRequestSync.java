/*
 * Stand-in for the Permissions4M library annotation that declares a chained ("sync") permission
 * request on a class: permission[i] is asked with request code value[i]. The hand-written
 * *$$PermissionsProxy classes carry out the chain. Not the real library.
 */
package com.joker.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PermissionsRequestSync {
    String[] permission();

    int[] value();
}
