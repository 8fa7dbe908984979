/*
 * Reads and writes a last-request time and three int counters (hour, day and search day) through
 * KeyStorage, each under its own key.
 */
package id.caller.viewcaller.data.local;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ApiLimitationStorage {

	private final KeyStorage storage;

	@Inject
	public ApiLimitationStorage(KeyStorage storage) {
		this.storage = storage;
	}

	public long getDate() {
		// Returns -1 when no date has been saved.
		return storage.getLong(Keys.LAST_REQUEST);
	}

	public int getHourCounter() {
		// Each counter reads 0 until it is first saved, and it changes only through its setter.
		return storage.getInt(Keys.HOUR_LIMIT_COUNTER);
	}

	public int getDayCounter() {
		return storage.getInt(Keys.DAY_LIMIT_COUNTER);
	}

	public int getSearchDayCounter() {
		return storage.getInt(Keys.SEARCH_DAY_LIMIT_COUNTER);
	}

	public void setDate(long date) {
		storage.saveLong(Keys.LAST_REQUEST, date);
	}

	public void setDayCounter(int count) {
		storage.saveInt(Keys.DAY_LIMIT_COUNTER, count);
	}

	public void setSearchDayCounter(int count) {
		storage.saveInt(Keys.SEARCH_DAY_LIMIT_COUNTER, count);
	}

	public void setHourCounter(int count) {
		storage.saveInt(Keys.HOUR_LIMIT_COUNTER, count);
	}
}
