/*
 * Implements CallHandlerComponent. The Builder requires a CallHandlerDependencies, initialize
 * wires providers from it, and inject fills a CallReceiver's handler and storage. CallStorage,
 * LogHelper and CallHandler are each wrapped in DoubleCheck, so each is created lazily once and
 * shared by every injection through this component. The three external objects are fetched from
 * the dependencies on every get and checked for null.
 */
package com.eltaria.handler.di;

import android.content.Context;

import com.eltaria.handler.core.api.CallEventsListener;
import com.eltaria.handler.core.api.IgnoreDbClient;
import com.eltaria.handler.core.data.CallHandler;
import com.eltaria.handler.core.data.CallHandler_Factory;
import com.eltaria.handler.core.data.CallReceiver;
import com.eltaria.handler.core.data.CallReceiver_MembersInjector;
import com.eltaria.handler.core.data.CallStorage;
import com.eltaria.handler.core.data.CallStorage_Factory;
import com.eltaria.handler.core.model.LogHelper;
import com.eltaria.handler.core.model.LogHelper_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCallHandlerComponent extends CallHandlerComponent {
  /**
   * Reads callEventsListener from the dependencies each time it is asked and does not cache the
   * result.
   */
  private com_eltaria_handler_di_CallHandlerDependencies_callEventsListener callEventsListenerProvider;

  private com_eltaria_handler_di_CallHandlerDependencies_ignoreDb ignoreDbProvider;

  private com_eltaria_handler_di_CallHandlerDependencies_context contextProvider;

  private Provider<CallStorage> callStorageProvider;

  private Provider<LogHelper> logHelperProvider;

  private Provider<CallHandler> callHandlerProvider;

  private DaggerCallHandlerComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider must be assigned before a factory that takes it is created. For
   * example, contextProvider comes before callStorageProvider, and all four inputs come before
   * callHandlerProvider.
   */
  private void initialize(final Builder builder) {

    this.ignoreDbProvider = new com_eltaria_handler_di_CallHandlerDependencies_ignoreDb(builder.callHandlerDependencies);
    this.contextProvider = new com_eltaria_handler_di_CallHandlerDependencies_context(builder.callHandlerDependencies);
    // CallStorage is built from the Context on its first get and reused after that.
    this.callStorageProvider = DoubleCheck.provider(CallStorage_Factory.create(contextProvider));
    this.callEventsListenerProvider = new com_eltaria_handler_di_CallHandlerDependencies_callEventsListener(builder.callHandlerDependencies);
    this.logHelperProvider = DoubleCheck.provider(LogHelper_Factory.create());
    // CallHandler takes the same DoubleCheck CallStorage provider that injectCallReceiver uses, so
    // the handler and the receiver's storage field share one CallStorage instance.
    this.callHandlerProvider = DoubleCheck.provider(CallHandler_Factory.create(ignoreDbProvider, callStorageProvider, callEventsListenerProvider, logHelperProvider));
  }

  @Override
  public void inject(CallReceiver callReceiver) {
    injectCallReceiver(callReceiver);
  }

  private CallReceiver injectCallReceiver(CallReceiver instance) {
    // The handler is set before the storage. Because both providers are DoubleCheck, a second
    // CallReceiver receives the same two objects as the first.
    CallReceiver_MembersInjector.injectCallHandler(instance, callHandlerProvider.get());
    CallReceiver_MembersInjector.injectStorage(instance, callStorageProvider.get());
    return instance;
  }

  public static final class Builder {
    private CallHandlerDependencies callHandlerDependencies;

    private Builder() {
    }

    public CallHandlerComponent build() {
      // build fails with IllegalStateException when callHandlerDependencies was never set; passing
      // null to the setter fails earlier, inside checkNotNull.
      if (callHandlerDependencies == null) {
        throw new IllegalStateException(CallHandlerDependencies.class.getCanonicalName() + " must be set");
      }
      return new DaggerCallHandlerComponent(this);
    }

    public Builder callHandlerDependencies(CallHandlerDependencies callHandlerDependencies) {
      this.callHandlerDependencies = Preconditions.checkNotNull(callHandlerDependencies);
      return this;
    }
  }

  /**
   * Adapts one CallHandlerDependencies method into a Provider. A null return fails when get is
   * called, not when the component is built.
   */
  private static class com_eltaria_handler_di_CallHandlerDependencies_callEventsListener implements Provider<CallEventsListener> {
    private final CallHandlerDependencies callHandlerDependencies;

    com_eltaria_handler_di_CallHandlerDependencies_callEventsListener(CallHandlerDependencies callHandlerDependencies) {
      this.callHandlerDependencies = callHandlerDependencies;
    }

    @Override
    public CallEventsListener get() {
      return Preconditions.checkNotNull(callHandlerDependencies.callEventsListener(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adaptation for the Context; the null check runs on each get, for instance on the first
   * CallStorage creation.
   */
  private static class com_eltaria_handler_di_CallHandlerDependencies_context implements Provider<Context> {
    private final CallHandlerDependencies callHandlerDependencies;

    com_eltaria_handler_di_CallHandlerDependencies_context(CallHandlerDependencies callHandlerDependencies) {
      this.callHandlerDependencies = callHandlerDependencies;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(callHandlerDependencies.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adaptation for the ignore database client, which is first requested when CallHandler is
   * created.
   */
  private static class com_eltaria_handler_di_CallHandlerDependencies_ignoreDb implements Provider<IgnoreDbClient> {
    private final CallHandlerDependencies callHandlerDependencies;

    com_eltaria_handler_di_CallHandlerDependencies_ignoreDb(CallHandlerDependencies callHandlerDependencies) {
      this.callHandlerDependencies = callHandlerDependencies;
    }

    @Override
    public IgnoreDbClient get() {
      return Preconditions.checkNotNull(callHandlerDependencies.ignoreDb(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
