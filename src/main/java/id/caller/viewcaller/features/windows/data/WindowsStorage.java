/*
 * Keeps the user's call-window preferences in the injected KeyStorage, one string key per setting,
 * with paired getter and setter methods. Getters read straight through to storage on every call,
 * so nothing is cached here and changes written by any holder of the same storage show up at once.
 */
package id.caller.viewcaller.features.windows.data;

import id.caller.viewcaller.data.local.KeyStorage;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class WindowsStorage {

    /**
     * Fallback for the after-call timeout when nothing has been saved under its key yet.
     */
    private static final int DEFAULT_TIMEOUT = 30;

    private final KeyStorage storage;

    @Inject
    public WindowsStorage(KeyStorage storage) {
        this.storage = storage;
    }

    public boolean getShowIncoming() {
        // The one-argument read leaves the default for an unsaved key to KeyStorage, unlike the
        // after-call flag below.
        return storage.getBoolean("show_incoming");
    }

    public void setShowIncoming(boolean show) {
        this.storage.saveBoolean("show_incoming", show);
    }

    public boolean getShowOutgoing() {
        return storage.getBoolean("show_outgoing");
    }

    public void setShowOutgoing(boolean show) {
        this.storage.saveBoolean("show_outgoing", show);
    }

    public boolean getShowContacts() {
        return storage.getBoolean("show_contacts");
    }

    public void setShowContacts(boolean show) {
        this.storage.saveBoolean("show_contacts", show);
    }

    public boolean getShowMissed() {
        return storage.getBoolean("show_missed");
    }

    public void setShowMissed(boolean show) {
        this.storage.saveBoolean("show_missed", show);
    }

    public boolean getShowAfterCall() {
        // The after-call window is enabled by default: an unsaved key reads as true.
        return storage.getBoolean("show_aftercall", true);
    }

    public void setShowAfterCall(boolean show) {
        this.storage.saveBoolean("show_aftercall", show);
    }

    public int getAfterCallTimeout() {
        // Returns 30 until a timeout has been saved under this key.
        return storage.getInt("after_call_destroy_time", DEFAULT_TIMEOUT);
    }

    public void setAfterCallTimeout(int timeout) {
        this.storage.saveInt("after_call_destroy_time", timeout);
    }
}
