package com.eltaria.handler.core.api;

import com.eltaria.handler.core.model.CallEvent;
import com.eltaria.handler.core.model.CallLogEvent;

/**
 * Call events reported by CallHandler. Types in the events are CallType values.
 */
public interface CallEventsListener {

  void ringingRegistered(CallEvent event);

  void logCheckDataTry(CallLogEvent event);

  void callStarted(CallEvent event);

  void callEnded(CallEvent event);

  void callMissed(CallEvent event);
}
