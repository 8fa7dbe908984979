/*
 * Defines a runtime-retained Dagger scope annotation: a binding marked with it gets one instance
 * per component that carries the same scope.
 */
package com.jalvolin.record.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface CallRec {}
