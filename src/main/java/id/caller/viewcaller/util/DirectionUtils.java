/*
 * Reports whether the default locale lays out right to left. Unlike DialerUtils.isRtl it catches
 * nothing, so any exception reaches the caller.
 */
package id.caller.viewcaller.util;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

public class DirectionUtils {
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
