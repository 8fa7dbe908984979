/*
 * Applies one visibility value to a list of views through a ButterKnife setter and returns at once
 * for a null list.
 */
package id.caller.viewcaller.util;

import android.view.View;

import butterknife.ButterKnife;

import java.util.List;

public class ButterknifeUtils {

    /**
     * Ignores the index and gives each view the value passed to apply.
     */
    private static final ButterKnife.Setter<View, Integer> VISIBILITY = (view, value, index)
            -> view.setVisibility(value);

    public static void setVisibility(List<View> views, int visibility) {
        if (views == null) {
            return;
        }
        ButterKnife.apply(views, VISIBILITY, visibility);
    }
}
