/*
 * Dagger factory for NumberParser: it holds a Context provider and builds a parser either through
 * get or through static helpers that take a provider or a ready Context.
 */
package id.caller.viewcaller.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NumberParser_Factory implements Factory<NumberParser> {
  private final Provider<Context> contextProvider;

  public NumberParser_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NumberParser get() {
    return provideInstance(contextProvider);
  }

  public static NumberParser provideInstance(Provider<Context> contextProvider) {
    return new NumberParser(contextProvider.get());
  }

  public static NumberParser_Factory create(Provider<Context> contextProvider) {
    return new NumberParser_Factory(contextProvider);
  }

  public static NumberParser newNumberParser(Context context) {
    return new NumberParser(context);
  }
}
