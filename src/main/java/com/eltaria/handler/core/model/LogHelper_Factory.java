/*
 * Supplies LogHelper objects. create returns one shared factory, yet get, provideInstance and
 * newLogHelper each build a new LogHelper on every call.
 */
package com.eltaria.handler.core.model;

import dagger.internal.Factory;

public final class LogHelper_Factory implements Factory<LogHelper> {
  private static final LogHelper_Factory INSTANCE = new LogHelper_Factory();

  @Override
  public LogHelper get() {
    return provideInstance();
  }

  public static LogHelper provideInstance() {
    return new LogHelper();
  }

  public static LogHelper_Factory create() {
    return INSTANCE;
  }

  public static LogHelper newLogHelper() {
    return new LogHelper();
  }
}
