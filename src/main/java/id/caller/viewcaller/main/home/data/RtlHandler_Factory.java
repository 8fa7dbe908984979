/*
 * Dagger factory for RtlHandler; one shared stateless INSTANCE, and every get builds a new
 * handler.
 */
package id.caller.viewcaller.main.home.data;

import dagger.internal.Factory;

public final class RtlHandler_Factory implements Factory<RtlHandler> {
  private static final RtlHandler_Factory INSTANCE = new RtlHandler_Factory();

  @Override
  public RtlHandler get() {
    return provideInstance();
  }

  public static RtlHandler provideInstance() {
    return new RtlHandler();
  }

  public static RtlHandler_Factory create() {
    return INSTANCE;
  }

  public static RtlHandler newRtlHandler() {
    return new RtlHandler();
  }
}
