/*
 * Persists one long value under the DAY_WITHOUT_ADS key through the shared KeyStorage.
 */
package id.caller.viewcaller.data.local;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AdsStorage {

	private final KeyStorage storage;

	@Inject
	public AdsStorage(KeyStorage storage) {
		this.storage = storage;
	}

	public long getFirstDayWihoutAds() {
		// Returns -1 until a value has been saved.
		return storage.getLong(Keys.DAY_WITHOUT_ADS);
	}

	public void setFirstDayWihoutAds(long date) {
		storage.saveLong(Keys.DAY_WITHOUT_ADS, date);
	}
}
