// A small replacement of the Cicerone library (ru.terrakok.cicerone), written from the app's calls.
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

/**
 * Applies navigation commands to the screen.
 */
public interface Navigator {
    void applyCommands(Command[] commands);
}
