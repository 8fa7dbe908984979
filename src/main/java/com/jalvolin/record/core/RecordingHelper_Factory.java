/*
 * Supplies RecordingHelper objects: create returns one shared stateless factory, while get,
 * provideInstance and newRecordingHelper each construct a new helper, so native init runs on every
 * call.
 */
package com.jalvolin.record.core;

import dagger.internal.Factory;

@SuppressWarnings("unchecked")
public final class RecordingHelper_Factory implements Factory<RecordingHelper> {
  private static final RecordingHelper_Factory INSTANCE = new RecordingHelper_Factory();

  @Override
  public RecordingHelper get() {
    return provideInstance();
  }

  public static RecordingHelper provideInstance() {
    return new RecordingHelper();
  }

  public static RecordingHelper_Factory create() {
    return INSTANCE;
  }

  public static RecordingHelper newRecordingHelper() {
    return new RecordingHelper();
  }
}
