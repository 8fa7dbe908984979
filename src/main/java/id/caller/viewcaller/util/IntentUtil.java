package id.caller.viewcaller.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telecom.VideoProfile;

/**
 * Intents for calling, texting and adding a number to a contact.
 */
public class IntentUtil {

    /**
     * Builds an ACTION_CALL intent for a number, optionally as a video call or through a chosen
     * phone account (both only from API 23, where telecom takes them).
     */
    public static class CallIntentBuilder {
        private final Uri uri;
        private PhoneAccountHandle phoneAccountHandle;
        private boolean isVideoCall;

        public CallIntentBuilder(String number) {
            this.uri = Uri.fromParts("tel", number, null);
        }

        public CallIntentBuilder setPhoneAccountHandle(PhoneAccountHandle accountHandle) {
            this.phoneAccountHandle = accountHandle;
            return this;
        }

        public CallIntentBuilder setIsVideoCall(boolean isVideoCall) {
            this.isVideoCall = isVideoCall;
            return this;
        }

        public Intent build() {
            Intent intent = new Intent(Intent.ACTION_CALL, uri);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (isVideoCall) {
                    intent.putExtra(TelecomManager.EXTRA_START_CALL_WITH_VIDEO_STATE, VideoProfile.STATE_BIDIRECTIONAL);
                }
                if (phoneAccountHandle != null) {
                    intent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountHandle);
                }
            }
            return intent;
        }
    }

    public static Intent getSendSmsIntent(String number) {
        return new Intent(Intent.ACTION_SENDTO, Uri.fromParts("sms", number, null));
    }

    /**
     * Opens the contacts app's picker to add the number to an existing contact or a new one.
     */
    public static Intent getAddToExistingContactIntent(String number) {
        Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
        intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, number);
        return intent;
    }
}
