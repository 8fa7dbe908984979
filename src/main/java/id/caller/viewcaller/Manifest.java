/*
 * Holds the app's custom C2D_MESSAGE permission name as a constant.
 */
package id.caller.viewcaller;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "id.caller.viewcaller.permission.C2D_MESSAGE";
    }
}
