/*
 * Stand-in for the Permissions4M library annotation of the same name: it marks the method that
 * handles the listed request codes. Kept at runtime for reading; it is not the real library.
 */
package com.joker.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionsDenied {
    int[] value();
}
