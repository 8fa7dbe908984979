/*
 * Int constants for the main screen's normal and delete modes.
 */
package id.caller.viewcaller.main.home.model;

public class ModeUI {

    public static final int DEFAULT = 0;
    public static final int DELETE = 1;

}
