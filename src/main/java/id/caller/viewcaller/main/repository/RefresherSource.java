/*
 * One-method contract for sources that can be told to reload.
 */
package id.caller.viewcaller.main.repository;

public interface RefresherSource {

    void refresh();
}
