/*
 * Keeps one flag, whether the user is a simple user, in the injected KeyStorage under the key
 * "simple_user". It is a singleton, so every injection point shares the same instance.
 */
package id.caller.viewcaller.features.premium.data;

import id.caller.viewcaller.data.local.KeyStorage;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UserStorage {
  private final KeyStorage storage;

  @Inject
  public UserStorage(KeyStorage storage) {
    this.storage = storage;
  }

  public void setSimpleUser(boolean isSimpleUser) {
    storage.saveBoolean("simple_user", isSimpleUser);
  }

  public boolean isSimpleUser() {
    // Reads the same key that setSimpleUser writes.
    return storage.getBoolean("simple_user");
  }
}
