/*
 * Captures a phone number now so getIntent can build the call intent later. Voice providers
 * produce a bare ACTION_CALL on a tel: uri. Video providers go through
 * IntentUtil.CallIntentBuilder with the phone account handle and the video flag set. Each factory
 * method returns a new anonymous provider.
 */
package id.caller.viewcaller.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telecom.PhoneAccountHandle;

/**
 * Abstract class definition for providing intents.
 */
public abstract class IntentProvider {
    /**
     * Gets an intent.
     */
    public abstract Intent getIntent(Context context);

    /**
     * Same as passing a null account handle, which the voice provider does not read.
     */
    public static IntentProvider getReturnCallIntentProvider(final String number) {
        return getReturnCallIntentProvider(number, null);
    }

    /**
     * Each getIntent call builds a plain ACTION_CALL on a tel: URI for number; the context is not read.
     */
    public static IntentProvider getReturnCallIntentProvider(final String number,
            final PhoneAccountHandle accountHandle) {
        return new IntentProvider() {
            @Override
            public Intent getIntent(Context context) {
                // Uri.fromParts encodes the number as the scheme-specific part, so characters such
                // as # stay in the number instead of becoming a fragment.
                Uri uri = Uri.fromParts("tel", number, null);
                return new Intent(Intent.ACTION_CALL, uri);
            }
        };
    }

    /**
     * Passes a null phone account handle on to the builder.
     */
    public static IntentProvider getReturnVideoCallIntentProvider(final String number) {
        return getReturnVideoCallIntentProvider(number, null);
    }

    public static IntentProvider getReturnVideoCallIntentProvider(final String number,
            final PhoneAccountHandle phoneAccountHandle) {
        return new IntentProvider() {
            @Override
            public Intent getIntent(Context context) {
                return new IntentUtil.CallIntentBuilder(number)
                        .setPhoneAccountHandle(phoneAccountHandle)
                        .setIsVideoCall(true)
                        .build();
            }
        };
    }
}
