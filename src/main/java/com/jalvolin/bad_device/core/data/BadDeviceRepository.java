/*
 * Decides whether to show the bad-device dialog. It matches Build.MANUFACTURER and Build.MODEL
 * against the lists in BadDeviceLibSettings, and it consults the persisted opt-out flag in
 * BadDeviceStorage. The dialog is shown only when the device matches and the user has not opted
 * out; setNowShowAgain records that opt-out.
 */
package com.jalvolin.bad_device.core.data;

import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.jalvolin.bad_device.core.data.api.BadDeviceDialog;
import com.jalvolin.bad_device.core.model.BadDeviceLibSettings;
import com.jalvolin.bad_device.core.presentation.BadDeviceDialogFragment;
import com.jalvolin.bad_device.di.BadDevice;

import javax.inject.Inject;

import timber.log.Timber;

@BadDevice
public final class BadDeviceRepository implements BadDeviceDialog {

    /**
     * Tag for the Timber warnings that log both steps of the decision.
     */
    private final static String LOG_TAG = "CALL.REC.LIB_" + BadDeviceRepository.class.getSimpleName();
    private final BadDeviceStorage storage;
    private final BadDeviceLibSettings libSettings;

    @Inject
    public BadDeviceRepository(BadDeviceStorage storage, BadDeviceLibSettings libSettings) {
        this.storage = storage;
        this.libSettings = libSettings;
    }

    @Override
    public boolean isNotShowAgain() {
        return storage.isNotShowAgain();
    }

    @Override
    public boolean showDialogIfPossible(FragmentActivity activity) {
        final boolean isBadDeviceInList = checkDevice();
        Timber.tag(LOG_TAG).w("Bad - %s", isBadDeviceInList);
        if (isBadDeviceInList) {
            final boolean showDialog = !storage.isNotShowAgain();
            Timber.tag(LOG_TAG).w("show again - %s", showDialog);
            if (showDialog) {
                BadDeviceDialogFragment.showDialog(activity.getSupportFragmentManager());
                return true;
            }
        }
        return false;
    }

    /**
     * Manufacturers must match exactly, ignoring case, and they are checked first. A model matches
     * if it is equal to an entry or starts with one.
     */
    private boolean checkDevice() {
        final String manufacturer = prepareValue(Build.MANUFACTURER);
        for (String badManufacturer : libSettings.badManufacturers) {
            if (manufacturer.equalsIgnoreCase(badManufacturer)) {
                return true;
            }
        }

        final String model = prepareValue(Build.MODEL);
        for (String badModel : libSettings.badModels) {
            // The prefix test is case-sensitive against the lowercased model. For example, model
            // "ABC-12X" becomes "abc-12x" and matches the entry "abc-12" but not "ABC-12".
            if (model.equalsIgnoreCase(badModel) || model.startsWith(badModel)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Null or empty values become "", so the comparisons never run on null. Other values are
     * trimmed and lowercased in the default locale.
     */
    private String prepareValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return value.trim().toLowerCase();
    }

    /**
     * Persists the opt-out, so later showDialogIfPossible calls return false.
     */
    public void setNowShowAgain() {
        storage.setNotShowAgain(true);
    }
}
