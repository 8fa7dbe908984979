/*
 * Keeps three yes/no flags, for the recorder, battery and autostart prompts, in KeyStorage under
 * separate keys.
 */
package id.caller.viewcaller.data.local;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class EventsStorage {

	private final KeyStorage storage;

	@Inject
	public EventsStorage(KeyStorage storage) {
		this.storage = storage;
	}

	public boolean needAskAboutRecorder() {
		// KeyStorage's default for booleans is true, so each flag reads true until a setter stores
		// false.
		return storage.getBoolean(Keys.ASK_ABOUT_RECORDER);
	}

	public void setNeedAskAboutRecorder(boolean need) {
		storage.saveBoolean(Keys.ASK_ABOUT_RECORDER, need);
	}

	public boolean needAskAboutBattery() {
		return storage.getBoolean(Keys.ASK_ABOUT_BATTERY);
	}

	public void setNeedAskAboutBattery(boolean need) {
		storage.saveBoolean(Keys.ASK_ABOUT_BATTERY, need);
	}

	public boolean needAskAboutAutostart() {
		return storage.getBoolean(Keys.ASK_ABOUT_AUTOSTART);
	}

	public void setNeedAskAboutAutostart(boolean need) {
		storage.saveBoolean(Keys.ASK_ABOUT_AUTOSTART, need);
	}

}
