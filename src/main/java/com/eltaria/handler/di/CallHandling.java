/*
 * Scope annotation applied to CallHandlerComponent; it is retained at runtime and included in
 * Javadoc.
 */
package com.eltaria.handler.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface CallHandling {
}
