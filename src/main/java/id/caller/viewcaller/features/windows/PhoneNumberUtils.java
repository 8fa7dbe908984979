/*
 * Static helpers that turn a raw phone string into display data using the call log, the SIM
 * country and libphonenumber. extractInfoFromNumber calls parseNumber, which uses getSimCountry
 * and its dialling prefix to build an international form before parsing. From the parsed result it
 * derives the carrier, the national format, the country name and the number type. Failures are
 * logged with Timber and become empty strings or null values instead of being thrown.
 */
package id.caller.viewcaller.features.windows;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberToCarrierMapper;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import id.caller.viewcaller.features.id.Iso2Phone;
import id.caller.viewcaller.features.windows.models.NumberInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class PhoneNumberUtils {

    @SuppressLint("MissingPermission")
    public static String getLastCallDate(Context context, String phone) {
        Cursor c = null;
        try {
            // LIMIT_PARAM_KEY set to 1 with DATE DESC ordering returns only the newest call whose
            // NUMBER equals phone exactly, so a differently formatted version of the same number
            // does not match.
            Uri callUri = CallLog.Calls.CONTENT_URI.buildUpon()
                    .appendQueryParameter(CallLog.Calls.LIMIT_PARAM_KEY, String.valueOf(1))
                    .build();
            c = context.getContentResolver().query(callUri, null,
                    CallLog.Calls.NUMBER + "=?", new String[]{phone}, CallLog.Calls.DATE + " DESC");
            if (c != null && c.moveToFirst()) {
                long callDate = c.getLong(c.getColumnIndex(CallLog.Calls.DATE));
                // The English locale keeps month names fixed; for example, a call on 5 March at
                // 14:07 gives "Mar 5 14:07".
                return new SimpleDateFormat("MMM d HH:mm", new Locale("en")).format(new Date(callDate));
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (c != null)
                c.close();
        }
        return "";
    }

    public static NumberInfo extractInfoFromNumber(Context context, String phone) {
        // phone must be non-null because this comparison runs outside the try; the sentinel gets
        // an empty carrier and region and an UNKNOWN type.
        if (phone.equals("Private number"))
            return new NumberInfo("", "", "Private number", PhoneNumberUtil.PhoneNumberType.UNKNOWN);

        String region = "";
        String carrier = "";
        PhoneNumberUtil.PhoneNumberType numberType = null;

        // Fields are set in order, so an exception part-way keeps what was already filled; when
        // parsedNumber is null, phone keeps its input value and numberType stays null.
        try {
            Phonenumber.PhoneNumber parsedNumber = parseNumber(context, phone);
            carrier = PhoneNumberToCarrierMapper.getInstance().getNameForNumber(parsedNumber, Locale.getDefault());

            if (parsedNumber != null) {
                PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();

                String formatted = phoneNumberUtil.format(parsedNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
                if (!TextUtils.isEmpty(formatted))
                    phone = formatted;
                String regionCode = phoneNumberUtil.getRegionCodeForNumber(parsedNumber);
                // Gives the country name in the default locale, for example "GB" to "United
                // Kingdom" under an English locale.
                region = new Locale("", regionCode).getDisplayCountry();
                numberType = phoneNumberUtil.getNumberType(parsedNumber);
            }
        } catch (Exception e) {
            Timber.e(e);
        }

        return new NumberInfo(carrier, region, phone, numberType);
    }

    public static Phonenumber.PhoneNumber parseNumber(Context context, String number) {
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        Phonenumber.PhoneNumber parsedNumber = null;

        String simCountry = getSimCountry(context);

        String phonePrefix = Iso2Phone.getPhone(simCountry);

        // A leading "00" international prefix becomes "+". Otherwise a single leading trunk zero
        // is dropped before the country code is added. For example, with prefix "44", "0123"
        // becomes "+44123".
        if (number.startsWith("00"))
            number = "+" + number.substring(2);
        else if (number.startsWith("0"))
            number = number.substring(1);

        // A number already starting with "+", including one rewritten from "00", keeps its own
        // code; for example, "0049301234" becomes "+49301234" with no SIM prefix.
        boolean needAddCode = !number.startsWith("+");

        String fullNumber = (needAddCode ? "+" + phonePrefix : "") + number;

        try {
            parsedNumber = phoneNumberUtil.parse(fullNumber, simCountry);
        } catch (Exception e) {
            Timber.e(e);
            try {
                // Fallback that parses the adjusted number without the added prefix, using
                // simCountry as the default region; if this also fails, null is returned.
                parsedNumber = phoneNumberUtil.parse(number, simCountry);
            } catch (NumberParseException e1) {
                Timber.e(e1);
            }
        }

        return parsedNumber;
    }

    public static String getSimCountry(Context context) {
        String simCountry = null;

        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Upper-cased to match region codes, for example "us" to "US"; any exception, such as
            // a missing service or ISO value, leaves the result null.
            simCountry = manager.getSimCountryIso().toUpperCase();
        } catch (Exception e) {
            Timber.e(e);
        }

        return simCountry;
    }
}
