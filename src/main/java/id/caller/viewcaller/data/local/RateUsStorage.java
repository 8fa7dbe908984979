/*
 * Keeps a last-shown long and a first-session flag in KeyStorage under the LAST_SHOWN and
 * FIRST_SESSION keys.
 */
package id.caller.viewcaller.data.local;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RateUsStorage {

	private final KeyStorage storage;

	@Inject
	public RateUsStorage(KeyStorage storage) {
		this.storage = storage;
	}

	public long getLastShown() {
		// Returns -1 when nothing has been saved.
		return storage.getLong(Keys.LAST_SHOWN);
	}

	public void setLastShown(long value) {
		storage.saveLong(Keys.LAST_SHOWN, value);
	}

	public boolean getFirstSession() {
		// Reads true until false is saved, following KeyStorage's boolean default.
		return storage.getBoolean(Keys.FIRST_SESSION);
	}

	public void setFirstSession(boolean firstSession) {
		storage.saveBoolean(Keys.FIRST_SESSION, firstSession);
	}
}
