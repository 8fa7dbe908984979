/*
 * Passes a recording-saved event on to every non-null listener in a set that starts from the
 * injected listeners and changes through add and remove. The set is wrapped as synchronized, so it
 * can be changed from any thread while events are being sent.
 */
package com.jalvolin.record.core.data;

import com.jalvolin.record.core.data.api.RecordingListener;
import com.jalvolin.record.di.CallRec;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

@CallRec
public class CallRecListeners implements RecordingListener {
  private final Set<RecordingListener> recordingListeners;

  @Inject
  public CallRecListeners(Set<RecordingListener> recordingListeners) {
    // Copies the injected set, so later adds and removes never change the caller's set.
    this.recordingListeners = Collections.synchronizedSet(new HashSet<>(recordingListeners));
  }

  /**
   * Save recording listener
   *
   * @param listener listener
   */
  public void addListener(RecordingListener listener) {
    recordingListeners.add(listener);
  }

  /**
   * Remove recording listener
   *
   * @param listener listener
   */
  public void removeListener(RecordingListener listener) {
    recordingListeners.remove(listener);
  }

  @Override
  public void recordingSaved() {
    Set<RecordingListener> listeners;
    // Copies the set while holding its lock, so a listener can add or remove listeners while the
    // event is being sent without breaking the loop.
    synchronized (recordingListeners) {
      listeners = Collections.synchronizedSet(new HashSet<>(recordingListeners));
    }
    for (RecordingListener listener : listeners) {
      if (listener != null) {
        listener.recordingSaved();
      }
    }
  }
}
