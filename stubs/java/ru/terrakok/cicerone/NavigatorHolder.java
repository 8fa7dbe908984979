// A small replacement of the Cicerone library (ru.terrakok.cicerone), written from the app's calls.
package ru.terrakok.cicerone;

import java.util.LinkedList;
import java.util.Queue;

import ru.terrakok.cicerone.commands.Command;

/**
 * Passes a router's commands to the navigator that is set. Commands issued while none is set are
 * kept, in order, and applied once one is set.
 */
public class NavigatorHolder {
    private final Queue<Command[]> pendingCommands = new LinkedList<>();
    private Navigator navigator;

    NavigatorHolder() {
    }

    public void setNavigator(Navigator navigator) {
        this.navigator = navigator;
        while (this.navigator != null && !pendingCommands.isEmpty()) {
            this.navigator.applyCommands(pendingCommands.poll());
        }
    }

    public void removeNavigator() {
        navigator = null;
    }

    void executeCommands(Command[] commands) {
        if (navigator != null) {
            navigator.applyCommands(commands);
        } else {
            pendingCommands.add(commands);
        }
    }
}
