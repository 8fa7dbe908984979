/*
 * Holds the single component that injects CallReceiver, built once from a CallHandlerDependencies.
 * initAndGet must run before get, and later initAndGet calls return the first instance and ignore
 * their argument. The nested interface joins three library API interfaces into one
 * CallHandlerDependencies source.
 */
package com.eltaria.handler.di;

import com.eltaria.handler.api.CallHandlerAppDependencies;
import com.eltaria.handler.api.CallHandlerDbApi;
import com.eltaria.handler.api.CallHandlerListenersApi;
import com.eltaria.handler.core.data.CallReceiver;

import dagger.Component;

import javax.inject.Singleton;

@CallHandling
@Component(dependencies = CallHandlerDependencies.class)
abstract public class CallHandlerComponent {

	/**
	 * Volatile so that double-checked locking in initAndGet is sound: a thread that reads a
	 * non-null value also sees a fully built component.
	 */
	private static volatile CallHandlerComponent sCallRecorderComponent;

	public static CallHandlerComponent initAndGet(CallHandlerDependencies callHandlerDependencies) {
		if (sCallRecorderComponent == null)
			synchronized (CallHandlerComponent.class) {
				if (sCallRecorderComponent == null) {
					sCallRecorderComponent = DaggerCallHandlerComponent.builder()
							.callHandlerDependencies(callHandlerDependencies)
							.build();
				}
			}
		return sCallRecorderComponent;
	}

	public static CallHandlerComponent get() {
		// Throws until initAndGet has run at least once.
		if (sCallRecorderComponent == null)
			throw new RuntimeException("You must call 'initAndGet(..)' method");

		return sCallRecorderComponent;
	}

	public abstract void inject(CallReceiver callReceiver);

	@Singleton
	@Component(dependencies = { CallHandlerDbApi.class, CallHandlerListenersApi.class, CallHandlerAppDependencies.class })
	public interface CallHandlerDependenciesComponent extends CallHandlerDependencies {
	}
}
