/*
 * Plain holder for an app's name, package and icon.
 */
package id.caller.viewcaller.models;

import android.graphics.drawable.Drawable;

public class AppInfo {
    public String name;
    public String packageName;
    public Drawable icon;
}
