/*
 * Dagger factory for TimeUtils, which has no dependencies. create returns one shared factory, and
 * each get or newTimeUtils call builds a new TimeUtils.
 */
package com.jalvolin.record.core.util;

import dagger.internal.Factory;

public final class TimeUtils_Factory implements Factory<TimeUtils> {
  private static final TimeUtils_Factory INSTANCE = new TimeUtils_Factory();

  @Override
  public TimeUtils get() {
    return provideInstance();
  }

  public static TimeUtils provideInstance() {
    return new TimeUtils();
  }

  public static TimeUtils_Factory create() {
    return INSTANCE;
  }

  public static TimeUtils newTimeUtils() {
    return new TimeUtils();
  }
}
