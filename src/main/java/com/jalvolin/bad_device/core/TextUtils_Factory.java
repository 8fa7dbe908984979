/*
 * Dagger factory for TextUtils. It has no dependencies, so one shared factory instance serves
 * every caller, and each get builds a new TextUtils.
 */
package com.jalvolin.bad_device.core;

import dagger.internal.Factory;

public final class TextUtils_Factory implements Factory<TextUtils> {
  private static final TextUtils_Factory INSTANCE = new TextUtils_Factory();

  @Override
  public TextUtils get() {
    return provideInstance();
  }

  public static TextUtils provideInstance() {
    return new TextUtils();
  }

  public static TextUtils_Factory create() {
    return INSTANCE;
  }

  public static TextUtils newTextUtils() {
    return new TextUtils();
  }
}
