/*
 * Reads and writes int settings (sort order, name format, startup screen and record method)
 * through KeyStorage, and turns the stored startup screen into another int in getDefaultUIScreen.
 */
package id.caller.viewcaller.data.local;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SettingsStorage {

	private final KeyStorage storage;

	@Inject
	public SettingsStorage(KeyStorage storage) {
		this.storage = storage;
	}


	/*
	* Settings to get
	* */

	public int getSortOrder() {
		// Missing int settings read 0.
		return storage.getInt(Keys.SORT_ORDER);
	}

	public int getNameFormat() {
		return storage.getInt(Keys.NAME_FORMAT);
	}

	// Unknown startup screen values map to 0
	public int getDefaultUIScreen() {
		// Worked mapping: a stored 0 gives 1, 2 and 3 stay the same, and 1 or any other value
		// falls to 0; a startup screen that was never saved reads 0 from KeyStorage, so it yields
		// 1.
		int defValue = 0;
		switch (getStartupScreen()) {
			case 0:
				defValue = 1;
				break;
			case 2:
				defValue = 2;
				break;
			case 3:
				defValue = 3;
				break;
		}
		return defValue;
	}

	public int getStartupScreen() {
		return storage.getInt(Keys.STARTUP_SCREEN);
	}



	/*
	* Settings to save
	* */

	public void setSortOrder(int value) {
		storage.saveInt(Keys.SORT_ORDER, value);
	}

	public void setNameFormat(int value) {
		storage.saveInt(Keys.NAME_FORMAT, value);
	}

	public void setStartupScreen(int value) {
		storage.saveInt(Keys.STARTUP_SCREEN, value);
	}

	public int getRecMethod() {
		return storage.getInt(Keys.RECORD_METHOD);
	}

	public void setRecMethod(int method) {
		storage.saveInt(Keys.RECORD_METHOD, method);
	}
}
