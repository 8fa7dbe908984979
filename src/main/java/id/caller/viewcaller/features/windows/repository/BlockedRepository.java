/*
 * Keeps the list of blocked numbers behind the IgnoreDbClient interface, storing numbers in
 * BlockedDatabase and looking them up there. Every number that is checked, added or removed first
 * passes through getNumberWithoutCountryCode, so a number given with a country prefix and the same
 * number in local form resolve to one stored key.
 */
package id.caller.viewcaller.features.windows.repository;

import android.content.Context;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.eltaria.handler.core.api.IgnoreDbClient;
import com.crashlytics.android.Crashlytics;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import id.caller.viewcaller.data.database.BlockedDatabase;
import id.caller.viewcaller.features.windows.PhoneNumberUtils;
import id.caller.viewcaller.features.windows.models.BlockedContact;

import io.reactivex.Completable;
import io.reactivex.Single;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class BlockedRepository implements IgnoreDbClient {

    private final Context context;
    private final BlockedDatabase database;

    @Inject
    public BlockedRepository(Context context, BlockedDatabase database) {
        this.context = context;
        this.database = database;
    }

    /**
     * Runs a synchronous database query, hence the worker-thread annotation; a number counts as
     * blocked when a row exists for its national form.
     */
    @Override
    @WorkerThread
    public boolean isBlocked(String incomingNumber) {
        incomingNumber = getNumberWithoutCountryCode(incomingNumber);
        return database.getContact(incomingNumber) != null;
    }

    /**
     * Nothing is normalized or saved until the returned Completable is subscribed; removeContact
     * builds the same chain but deletes instead.
     */
    public Completable addContact(String incomingNumber) {
        return Single.just(incomingNumber)
                .map(this::getNumberWithoutCountryCode)
                .map(BlockedContact::new)
                .flatMapCompletable(database::saveContact);
    }

    public Completable removeContact(String incomingNumber) {
        return Single.just(incomingNumber)
                .map(this::getNumberWithoutCountryCode)
                .map(BlockedContact::new)
                .flatMapCompletable(database::removeContact);
    }

    /**
     * Parses the number using the context and formats it in national style. It falls back to the
     * raw input when parsing throws or the formatted text is empty, so malformed numbers are still
     * stored and looked up as given.
     */
    private String getNumberWithoutCountryCode(String number) {
        try {
            Phonenumber.PhoneNumber phoneNumber = PhoneNumberUtils.parseNumber(context, number);
            String result = PhoneNumberUtil.getInstance()
                    .format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
            if (!TextUtils.isEmpty(result)) return result;
        } catch (Exception e) {
            Timber.e(e);
            Crashlytics.logException(e);
        }
        return number;
    }
}
