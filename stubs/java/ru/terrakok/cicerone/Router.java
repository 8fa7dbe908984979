// A small replacement of the Cicerone library (ru.terrakok.cicerone), written from the app's calls.
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;

/**
 * Turns navigation calls into commands and hands them to its NavigatorHolder.
 */
public class Router {
    final NavigatorHolder navigatorHolder = new NavigatorHolder();

    protected void executeCommands(Command... commands) {
        navigatorHolder.executeCommands(commands);
    }

    public void navigateTo(String screenKey) {
        navigateTo(screenKey, null);
    }

    public void navigateTo(String screenKey, Object data) {
        executeCommands(new Forward(screenKey, data));
    }

    public void exit() {
        executeCommands(new Back());
    }
}
