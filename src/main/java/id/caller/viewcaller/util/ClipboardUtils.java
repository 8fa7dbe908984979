package id.caller.viewcaller.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import id.caller.viewcaller.R;

/**
 * This class contains static utility methods related to the clipboard.
 */
public class ClipboardUtils {

    // Prevent instantiation of this class.
    private ClipboardUtils() {
    }

    /**
     * Copy text to the clipboard.
     *
     * @param context the context used to get the clipboard manager
     * @param label   the user visible label for the clip data
     * @param text    the content of the clipboard data
     * @param showToastNotification show a toast if the copy was a success
     */
    public static void copyText(Context context, CharSequence label, CharSequence text,
            boolean showToastNotification) {
        // Null or empty text leaves the clipboard untouched and shows no toast.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        ClipboardManager clipboard = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // A null label becomes an empty string before the clip is built.
        ClipData cd = ClipData.newPlainText(label == null ? "" : label, text);
        clipboard.setPrimaryClip(cd);

        // The toast appears only after setPrimaryClip returns.
        if (showToastNotification) {
            Toast.makeText(context, context.getString(R.string.toast_text_copied),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
