/*
 * Contract for an object that reacts to a back press through onBackPressed.
 */
package id.caller.viewcaller.navigation;

public interface BackButtonListener {
    void onBackPressed();
}
