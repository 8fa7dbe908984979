/*
 * Stores one migration flag through KeyStorage; needMigration() reads true until
 * setNeedMigratopn(false) is saved, because KeyStorage defaults booleans to true.
 */
package id.caller.viewcaller.data.local;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MigrationStorage {

	private final KeyStorage storage;

	@Inject
	public MigrationStorage(KeyStorage storage) {
		this.storage = storage;
	}

	public boolean needMigration() {
		return storage.getBoolean(Keys.MIGRATION_1_2);
	}

	public void setNeedMigratopn(boolean needMigration) {
		storage.saveBoolean(Keys.MIGRATION_1_2, needMigration);
	}
}
