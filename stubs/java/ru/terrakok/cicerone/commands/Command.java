// A small replacement of the Cicerone library (ru.terrakok.cicerone), written from the app's calls.
package ru.terrakok.cicerone.commands;

/**
 * A navigation command, issued by a Router and applied by a Navigator.
 */
public interface Command {
}
