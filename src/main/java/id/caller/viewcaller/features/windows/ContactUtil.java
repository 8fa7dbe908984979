/*
 * Treats a call group as a contact only when it is non-null with a non-zero id.
 */
package id.caller.viewcaller.features.windows;

import id.caller.viewcaller.models.CallsGroup;

public class ContactUtil {

    public static boolean isContact(CallsGroup contact) {
        return contact != null && contact.id != 0L;
    }
}
