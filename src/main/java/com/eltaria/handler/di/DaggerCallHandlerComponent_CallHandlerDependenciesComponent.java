/*
 * Implements CallHandlerDependenciesComponent by forwarding each accessor to one of three API
 * objects: ignoreDb to CallHandlerDbApi, callEventsListener to CallHandlerListenersApi and context
 * to CallHandlerAppDependencies. Its Builder needs all three set before build, and the result can
 * then be passed to CallHandlerComponent.initAndGet as the CallHandlerDependencies. Nothing is
 * cached, so each accessor call asks the API object again.
 */
package com.eltaria.handler.di;

import android.content.Context;

import com.eltaria.handler.api.CallHandlerAppDependencies;
import com.eltaria.handler.api.CallHandlerDbApi;
import com.eltaria.handler.api.CallHandlerListenersApi;
import com.eltaria.handler.core.api.CallEventsListener;
import com.eltaria.handler.core.api.IgnoreDbClient;

import dagger.internal.Preconditions;

public final class DaggerCallHandlerComponent_CallHandlerDependenciesComponent implements CallHandlerComponent.CallHandlerDependenciesComponent {
  private CallHandlerDbApi callHandlerDbApi;

  private CallHandlerListenersApi callHandlerListenersApi;

  private CallHandlerAppDependencies callHandlerAppDependencies;

  private DaggerCallHandlerComponent_CallHandlerDependenciesComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Copies the three references, which build has already checked are non-null.
   */
  private void initialize(final Builder builder) {

    this.callHandlerDbApi = builder.callHandlerDbApi;

    this.callHandlerListenersApi = builder.callHandlerListenersApi;

    this.callHandlerAppDependencies = builder.callHandlerAppDependencies;
  }

  @Override
  public IgnoreDbClient ignoreDb() {
    // A null from the API object fails here with this message instead of being returned to the
    // caller.
    return Preconditions.checkNotNull(callHandlerDbApi.ignoreDb(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public CallEventsListener callEventsListener() {
    return Preconditions.checkNotNull(callHandlerListenersApi.callEventsListener(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Context context() {
    return Preconditions.checkNotNull(callHandlerAppDependencies.context(), "Cannot return null from a non-@Nullable component method");
  }

  public static final class Builder {
    private CallHandlerDbApi callHandlerDbApi;

    private CallHandlerListenersApi callHandlerListenersApi;

    private CallHandlerAppDependencies callHandlerAppDependencies;

    private Builder() {
    }

    public CallHandlerComponent.CallHandlerDependenciesComponent build() {
      // Checks run in field order, so when several are missing, the message names CallHandlerDbApi
      // first.
      if (callHandlerDbApi == null) {
        throw new IllegalStateException(CallHandlerDbApi.class.getCanonicalName() + " must be set");
      }
      if (callHandlerListenersApi == null) {
        throw new IllegalStateException(CallHandlerListenersApi.class.getCanonicalName() + " must be set");
      }
      if (callHandlerAppDependencies == null) {
        throw new IllegalStateException(CallHandlerAppDependencies.class.getCanonicalName() + " must be set");
      }
      return new DaggerCallHandlerComponent_CallHandlerDependenciesComponent(this);
    }

    public Builder callHandlerDbApi(CallHandlerDbApi callHandlerDbApi) {
      // Passing null fails at once, so build's checks only catch setters that were never called.
      this.callHandlerDbApi = Preconditions.checkNotNull(callHandlerDbApi);
      return this;
    }

    public Builder callHandlerListenersApi(CallHandlerListenersApi callHandlerListenersApi) {
      this.callHandlerListenersApi = Preconditions.checkNotNull(callHandlerListenersApi);
      return this;
    }

    public Builder callHandlerAppDependencies(CallHandlerAppDependencies callHandlerAppDependencies) {
      this.callHandlerAppDependencies = Preconditions.checkNotNull(callHandlerAppDependencies);
      return this;
    }
  }
}
