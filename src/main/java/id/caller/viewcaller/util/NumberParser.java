/*
 * Turns phone numbers into national forms using libphonenumber, with parsing delegated to
 * PhoneNumberUtils.parseNumber and the injected Context; each method falls back to the input
 * string when no national form is produced.
 */
package id.caller.viewcaller.util;

import android.content.Context;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import id.caller.viewcaller.features.windows.PhoneNumberUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class NumberParser {

    private final Context context;

    @Inject
    public NumberParser(Context context) {
        this.context = context;
    }

    /**
     * Formats the parsed number in NATIONAL style, e.g. a number parsed as +1 650-253-0000 becomes
     * (650) 253-0000; an empty result or any exception returns the input unchanged.
     */
    public String getNumberWithoutCountryCode(String oldNumber) {
        try {
            PhoneNumberUtil phUtil = PhoneNumberUtil.getInstance();
            Phonenumber.PhoneNumber phoneNumber = PhoneNumberUtils.parseNumber(context, oldNumber);
            String prevNumber = phUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);

            return !TextUtils.isEmpty(prevNumber) ? prevNumber : oldNumber;
        } catch (Exception e) {
            Timber.e(e);
            Crashlytics.logException(e);
        }

        return oldNumber;
    }

    public String getNationalNumber(String number) {
        Phonenumber.PhoneNumber parsed = PhoneNumberUtils.parseNumber(context, number);

        // The national number is a long, so it comes out as plain digits with no spacing; a null
        // parse or a value of 0 returns the input, and nothing is caught here.
        return parsed != null && parsed.getNationalNumber() != 0 ? String.valueOf(parsed.getNationalNumber()) : number;
    }
}
