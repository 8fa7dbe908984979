/*
 * Decides whether the device is in a listed country, in which case ContactsCollector skips all
 * lookups. The country comes from the SIM ISO code, or from the network ISO code when that is
 * empty. Both are upper-cased with Locale.US and matched exactly against a fixed list of 28
 * two-letter codes, built once in the static block. Telephony errors are swallowed and give no
 * country, and an unknown country counts as not protected.
 */
package id.caller.viewcaller.features.id;

import android.content.Context;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class GDPRUtils {

    private static List<String> euCountries;

    static {
        // Entries must be upper case because contains is an exact match; both lookups upper-case
        // before comparing.
        euCountries = new ArrayList<>();
        euCountries.add("AT");
        euCountries.add("BE");
        euCountries.add("BG");
        euCountries.add("HR");
        euCountries.add("CY");
        euCountries.add("DK");
        euCountries.add("EE");
        euCountries.add("FI");
        euCountries.add("FR");
        euCountries.add("DE");
        euCountries.add("CZ");
        euCountries.add("GR");
        euCountries.add("HU");
        euCountries.add("IE");
        euCountries.add("IT");
        euCountries.add("LV");
        euCountries.add("LT");
        euCountries.add("LU");
        euCountries.add("MT");
        euCountries.add("NL");
        euCountries.add("PL");
        euCountries.add("PT");
        euCountries.add("RO");
        euCountries.add("SK");
        euCountries.add("SI");
        euCountries.add("ES");
        euCountries.add("SE");
        euCountries.add("GB");
    }

    public static boolean isProtectedCountry(Context context) {
        String country = identifyCountry(context);
        // A null or empty country gives false before the list is searched; a SIM code of "de"
        // becomes "DE" and gives true.
        boolean gdprProtectedCountry = !TextUtils.isEmpty(country) && euCountries.contains(country);

        Timber.i("GDPR/ country protected %s", gdprProtectedCountry);
        return gdprProtectedCountry;
    }

    private static String identifyCountry(@NonNull Context context) {
        String simCountryCode = getSimCode(context);
        // The network country is read only when the SIM code is null or empty.
        if (TextUtils.isEmpty(simCountryCode)) {
            simCountryCode = getNetworkCode(context);
        }
        return simCountryCode;
    }

    private static String getSimCode(@NonNull Context context) {
        String simCountryCode = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // A null service or a null ISO code leaves the result null, and a thrown exception has
            // the same effect.
            if (tm != null) {
                String countryCode = tm.getSimCountryIso();
                if (countryCode != null) {
                    simCountryCode = countryCode.toUpperCase(Locale.US);
                }
            }

        } catch (Exception e) {
            // ignore
        }
        Timber.i("GDPR/ country sim code %s", simCountryCode);
        return simCountryCode;
    }

    private static String getNetworkCode(@NonNull Context context) {
        String networkCountryCode = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            if (tm != null) {
                String countryCode = tm.getNetworkCountryIso();
                if (countryCode != null) {
                    networkCountryCode = countryCode.toUpperCase(Locale.US);
                }
            }

        } catch (Exception e) {
            // ignore
        }
        Timber.i("GDPR/ country network code %s", networkCountryCode);
        return networkCountryCode;
    }
}
