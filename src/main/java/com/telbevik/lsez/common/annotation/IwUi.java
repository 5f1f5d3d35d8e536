/*
 * Runtime field annotation whose value is the view id AnnoUtils looks up to fill that field.
 */
package com.telbevik.lsez.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * filter view.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface IwUi {

    int value();
}
