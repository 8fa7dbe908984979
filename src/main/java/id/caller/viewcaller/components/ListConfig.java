/*
 * LockViewPager asks this before each touch whether swiping is allowed.
 */
package id.caller.viewcaller.components;

public interface ListConfig {
    boolean isLocked();
}
