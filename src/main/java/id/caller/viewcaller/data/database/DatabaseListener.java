/*
 * Callback interface whose single method, onChanged, takes no arguments and signals a change.
 */
package id.caller.viewcaller.data.database;

public interface DatabaseListener {

    void onChanged();
}
