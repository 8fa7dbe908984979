/*
 * Factory for the dependency-free RecordingComparator. create returns one shared factory instance,
 * while get, provideInstance and newRecordingComparator each construct a new comparator.
 */
package id.caller.viewcaller.features.call_recorder.data;

import dagger.internal.Factory;

public final class RecordingComparator_Factory implements Factory<RecordingComparator> {
  @Override
  public RecordingComparator get() {
    return provideInstance();
  }

  public static RecordingComparator provideInstance() {
    return new RecordingComparator();
  }

  public static RecordingComparator_Factory create() {
    return INSTANCE;
  }

  public static RecordingComparator newRecordingComparator() {
    return new RecordingComparator();
  }

  private static final RecordingComparator_Factory INSTANCE =
      new RecordingComparator_Factory();
}
