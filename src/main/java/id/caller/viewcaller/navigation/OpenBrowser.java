package id.caller.viewcaller.navigation;

import ru.terrakok.cicerone.commands.Command;

/**
 * Command to open a link in a browser.
 */
public class OpenBrowser implements Command {
    private final String link;

    public OpenBrowser(String link) {
        this.link = link;
    }

    public String getLink() {
        return link;
    }
}
