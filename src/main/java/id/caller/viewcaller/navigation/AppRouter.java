/*
 * Singleton Cicerone router with app-specific commands. Each method wraps its arguments in one
 * command object and passes it to executeCommands, so whichever navigator is attached decides what
 * to do with it.
 */
package id.caller.viewcaller.navigation;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.terrakok.cicerone.Router;

@Singleton
public class AppRouter extends Router {

    @Inject
    public AppRouter() {
    }

    public void showMessage(int message) {
        executeCommands(new SystemLocalizedMessage(message));
    }

    public void share(File file, String text, int messageId) {
        executeCommands(new Share(file, text, messageId));
    }

    /**
     * res becomes the Add container. Passing null gives the same command as the two-argument Add
     * constructor.
     */
    public void show(String key, Integer res, Object data) {
        executeCommands(new Add(key, res, data));
    }

    public void openLink(String link) {
        executeCommands(new OpenBrowser(link));
    }
}
