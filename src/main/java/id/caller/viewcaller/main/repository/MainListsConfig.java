/*
 * Holds one mutable delete-mode flag, starting false, and reports the lists as locked exactly
 * while that flag is set.
 */
package id.caller.viewcaller.main.repository;

import id.caller.viewcaller.components.ListConfig;
import id.caller.viewcaller.di.scopes.Main;

import javax.inject.Inject;

@Main
public class MainListsConfig implements ListConfig {

    private boolean deleteMode;

    @Inject
    public MainListsConfig() {

    }

    @Override
    public boolean isLocked() {
        return isDeleteMode();
    }

    private boolean isDeleteMode() {
        return deleteMode;
    }

    /**
     * ModeInteractor sets this when entering or leaving delete mode.
     */
    public void setDeleteMode(boolean isDeleteMode) {
        this.deleteMode = isDeleteMode;
    }
}
