// A small replacement of the Cicerone library (ru.terrakok.cicerone), written from the app's calls.
package ru.terrakok.cicerone.commands;

/**
 * Closes the current screen, or leaves when it is the last one.
 */
public class Back implements Command {
}
