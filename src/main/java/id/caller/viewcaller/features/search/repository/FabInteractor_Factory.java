/*
 * Dagger factory for FabInteractor. create() returns one shared factory, and each call to get(),
 * provideInstance() or newFabInteractor() builds a new FabInteractor.
 */
package id.caller.viewcaller.features.search.repository;

import dagger.internal.Factory;

public final class FabInteractor_Factory implements Factory<FabInteractor> {
  private static final FabInteractor_Factory INSTANCE = new FabInteractor_Factory();

  @Override
  public FabInteractor get() {
    return provideInstance();
  }

  public static FabInteractor provideInstance() {
    return new FabInteractor();
  }

  public static FabInteractor_Factory create() {
    return INSTANCE;
  }

  public static FabInteractor newFabInteractor() {
    return new FabInteractor();
  }
}
