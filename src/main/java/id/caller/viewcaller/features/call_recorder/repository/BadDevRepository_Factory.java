/*
 * Dagger factory for BadDevRepository. It has no dependencies, so one shared factory instance
 * serves every request. Each get builds a new repository, and any singleton caching is left to the
 * component.
 */
package id.caller.viewcaller.features.call_recorder.repository;

import dagger.internal.Factory;

public final class BadDevRepository_Factory implements Factory<BadDevRepository> {
  private static final BadDevRepository_Factory INSTANCE = new BadDevRepository_Factory();

  @Override
  public BadDevRepository get() {
    return provideInstance();
  }

  public static BadDevRepository provideInstance() {
    return new BadDevRepository();
  }

  public static BadDevRepository_Factory create() {
    return INSTANCE;
  }

  public static BadDevRepository newBadDevRepository() {
    return new BadDevRepository();
  }
}
