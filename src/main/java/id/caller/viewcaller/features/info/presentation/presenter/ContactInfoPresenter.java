/*
 * Drives the contact info screen. On first attach it subscribes to the repository's profile stream
 * and to its call list, fetching the work on the io scheduler and delivering results to the view
 * state on the main thread. Each call in the list is paired with a matching stored recording. The
 * latest profile is kept in a field that the favorite, share and contact actions read. Contact
 * actions launch system contact intents, by contact URI when one is known and otherwise with phone
 * and email extras. onDestroy disposes the subscriptions and releases the repository and the info
 * component.
 */
package id.caller.viewcaller.features.info.presentation.presenter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.crashlytics.android.Crashlytics;

import id.caller.viewcaller.AndroidApplication;
import id.caller.viewcaller.R;
import id.caller.viewcaller.data.analytics.AnalyticsCenter;
import id.caller.viewcaller.data.database.CallDb;
import id.caller.viewcaller.data.database.RecordingDatabase;
import id.caller.viewcaller.di.scopes.Info;
import id.caller.viewcaller.features.call_recorder.data.RecordingComparator;
import id.caller.viewcaller.features.info.presentation.view.ContactInfoView;
import id.caller.viewcaller.features.info.repository.ContactInfoRepository;
import id.caller.viewcaller.models.CallInfo;
import id.caller.viewcaller.models.CallNumber;
import id.caller.viewcaller.models.ProfileInfo;
import id.caller.viewcaller.navigation.AppRouter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

@Info
@InjectViewState
public class ContactInfoPresenter extends MvpPresenter<ContactInfoView> {

    private final ContactInfoRepository infoRepository;
    private final AppRouter router;
    private final AnalyticsCenter analytics;
    private final RecordingDatabase database;
    private final RecordingComparator recordingComparator;

    /**
     * Holds the profile and call subscriptions made in onFirstViewAttach so onDestroy can dispose
     * them together.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Stays null until the first profile emission, so the click handlers that check it do nothing
     * before then.
     */
    private ProfileInfo profileInfo;

    @Inject
    public ContactInfoPresenter(ContactInfoRepository infoRepository,
                                AppRouter router,
                                AnalyticsCenter analytics,
                                RecordingDatabase database,
                                RecordingComparator recordingComparator) {
        this.infoRepository = infoRepository;
        this.router = router;
        this.analytics = analytics;
        this.database = database;
        this.recordingComparator = recordingComparator;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Gives the view a null call list at once, before the zipped call stream below has emitted
        // anything.
        getViewState().updateCallsInfo(null);
        Disposable disposableProfile = infoRepository.observeProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleProfileInfo, Timber::e);
        compositeDisposable.add(disposableProfile);

        Observable<List<CallInfo>> callsObservable = infoRepository.observeCalls()
                .zipWith(database.getCalls().toObservable(), this::findRecordings)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Disposable disposableCalls = callsObservable.subscribe(getViewState()::updateCallsInfo, Timber::e);
        compositeDisposable.add(disposableCalls);
        // Logged once per presenter, since onFirstViewAttach runs only on the first attach.
        analytics.enteredContactInfoPage();
    }

    /**
     * Attaches to each call the first recording the comparator accepts, then removes that
     * recording from the list. Each recording therefore goes to at most one call, and earlier
     * calls win ties. The calls list is changed in place and returned, and the recordings list
     * passed in is left shorter.
     */
    private List<CallInfo> findRecordings(List<CallInfo> calls, List<CallDb> recordings) {
        for (CallInfo call : calls) {
            for (CallDb recording : recordings) {
                boolean compared = recordingComparator.compareCallAndRecording(call.number, call.date, call.type, recording);
                if (compared) {
                    call.recording = recording;
                    // The break right after remove stops the inner loop, so its iterator is never
                    // advanced over the changed list.
                    recordings.remove(recording);
                    break;
                }
            }
        }
        return calls;
    }

    private void handleProfileInfo(ProfileInfo profileInfo) {
        this.profileInfo = profileInfo;
        // An empty profile closes the screen through the router instead of being shown.
        if (profileInfo.isEmpty()) exit();
        else getViewState().updateProfileInfo(profileInfo);
    }

    public void exit() {
        router.exit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the subscriptions first, so no late emission reaches the view after the
        // repository is destroyed.
        compositeDisposable.clear();
        infoRepository.destroy();
        AndroidApplication.clearInfoComponent();
    }

    public void onFavoriteClicked() {
        // The flag is flipped and shown at once, then the repository is asked to store the new
        // value.
        if (profileInfo != null) {
            profileInfo.favorite = !profileInfo.favorite;
            getViewState().updateProfileInfo(profileInfo);
            infoRepository.changeFavorite(profileInfo);
        }
    }

    public void shareContact(Context context) {
        String textToShare = getShareMessage(context);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, textToShare);
        shareIntent.setType("text/plain");
        context.startActivity(shareIntent);
        analytics.sharedContact();
    }

    /**
     * Builds the text as lines in a fixed order: name, numbers, email, address. The name line is
     * skipped when the first number equals the name, so a number-only contact is not printed
     * twice. With two numbers "111" and "222", the number section is the plural label, a newline,
     * then "111\n222\n". With one number it is the singular label, a space and the number.
     */
    private String getShareMessage(Context context) {
        String message = "";
        if (profileInfo.name != null && (profileInfo.callNumbers.isEmpty() ||
                !profileInfo.callNumbers.get(0).number.equals(profileInfo.name))) {
            message += context.getString(R.string.name) + " " + profileInfo.name + "\n";
        }
        if (!profileInfo.callNumbers.isEmpty()) {
            if (profileInfo.callNumbers.size() > 1)
                message += context.getString(R.string.numbers) + "\n";
            else
                message += context.getString(R.string.number) + " ";
            for (CallNumber number : profileInfo.callNumbers) {
                message += number.number + "\n";
            }
        }
        if (profileInfo.email != null) {
            message += context.getString(R.string.email) + ": " + profileInfo.email + "\n";
        }
        if (profileInfo.address != null) {
            message += context.getString(R.string.address) + ": " + profileInfo.address + "\n";
        }
        return message;
    }

    /**
     * Picks the intent form by whether the profile has a contact URI; the same choice is made by
     * the create and update handlers below.
     */
    public void onEditClicked(Context context) {
        if (profileInfo != null && profileInfo.contactUri != null) {
            sendActionById(context, profileInfo.contactUri, Intent.ACTION_EDIT, ContactsContract.Contacts.CONTENT_ITEM_TYPE);
        } else {
            sendActionByExtra(context, Intent.ACTION_EDIT, ContactsContract.Contacts.CONTENT_ITEM_TYPE);
        }
    }

    public void onCreateContactClicked(Context context) {
        if (profileInfo != null && profileInfo.contactUri != null) {
            sendActionById(context, profileInfo.contactUri, Intent.ACTION_INSERT, ContactsContract.RawContacts.CONTENT_TYPE);
        } else {
            sendActionByExtra(context, Intent.ACTION_INSERT, ContactsContract.RawContacts.CONTENT_TYPE);
        }
    }

    public void onUpdateContactClicked(Context context) {
        if (profileInfo != null && profileInfo.contactUri != null) {
            sendActionById(context, profileInfo.contactUri, Intent.ACTION_INSERT_OR_EDIT, ContactsContract.Contacts.CONTENT_ITEM_TYPE);
        } else {
            sendActionByExtra(context, Intent.ACTION_INSERT_OR_EDIT, ContactsContract.Contacts.CONTENT_ITEM_TYPE);
        }
    }

    /**
     * When no activity handles the URI intent, the error is logged and reported, and the extras
     * form is tried instead.
     */
    private void sendActionById(Context context, Uri uri, String action, String type) {
        Intent intent = new Intent(action);
        intent.setDataAndType(uri, type);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.e(e);
            Crashlytics.logException(e);
            sendActionByExtra(context, action, type);
        }
    }

    /**
     * Fills only the first number, tagged as mobile, and the email, tagged as work. A missing
     * profile launches nothing.
     */
    private void sendActionByExtra(Context context, String action, String type) {
        if (profileInfo == null) return;
        Intent intent = new Intent(action);
        intent.setType(type);
        intent.putExtra("finishActivityOnSaveCompleted", true);
        if (profileInfo.callNumbers != null && !profileInfo.callNumbers.isEmpty()) {
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, profileInfo.callNumbers.get(0).number);
            intent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        }
        if (profileInfo.email != null) {
            intent.putExtra(ContactsContract.Intents.Insert.EMAIL, profileInfo.email);
            intent.putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK);
        }
        try {
            // A failure here is logged and reported, and nothing further is tried.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.e(e);
            Crashlytics.logException(e);
        }
    }

    /**
     * Deletes on the io scheduler and shows the deleted message on the main thread; errors are
     * only logged.
     */
    public void deleteContactInfo() {
        infoRepository.deleteContact(profileInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> router.showMessage(R.string.contact_was_deleted), Timber::e);
    }
}
