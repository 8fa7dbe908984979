package com.jalvolin.bad_device.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * DI scope bounded to BadDeviceComponent lifeCycle.
 * When you ask dagger to annotate exact dependency as {@link BadDevice}, every consumer
 * of that dependency get a same instance inside this lifeCycle
 */
@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface BadDevice {
}
