/*
 * Posts system notifications for missed calls and for a missing recording permission. For a missed
 * call it reads contact info on the calling thread and resolves a display name on an io thread:
 * the contact name, else a name from ContactsCollector, else the cleaned number. It then posts, on
 * the main thread, one notification per call with callback and message actions, plus a group
 * summary on API 24 and up. On API 26 and up each show method registers its channel first, and all
 * labels and the icon color are read from resources once in the constructor.
 */
package id.caller.viewcaller.features.call_handler.data;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;

import id.caller.viewcaller.R;
import id.caller.viewcaller.base.activities.MainActivity;
import id.caller.viewcaller.data.database.ContactRetriever;
import id.caller.viewcaller.features.id.ContactsCollector;
import id.caller.viewcaller.features.windows.PhoneNumberUtils;
import id.caller.viewcaller.features.windows.models.NumberInfo;
import id.caller.viewcaller.models.CallsGroup;
import id.caller.viewcaller.util.ImagesUtils;
import id.caller.viewcaller.util.IntentProvider;
import id.caller.viewcaller.util.IntentUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.Random;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class CallEventNotificator {
    @Inject
    public CallEventNotificator(Context context, ContactsCollector contactsCollector, ImagesUtils imagesUtils, ContactRetriever contactRetriever) {
        this.context = context;
        this.contactsCollector = contactsCollector;
        this.imagesUtils = imagesUtils;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.contactRetriever = contactRetriever;
        // Field initializers run before this body, so the resource strings loaded here replace the
        // English defaults of the two channel names before any channel is created.
        initializeResources();
    }

    private void initializeResources() {
        Resources resources = context.getResources();
        CHANNEL_CALLS_NAME = resources.getString(R.string.calls_info);
        PERMISSIONS_NAME = resources.getString(R.string.permissions_info);
        callback = resources.getString(R.string.callback);
        message = resources.getString(R.string.message);
        missedCall = resources.getString(R.string.missed_call);
        missedCalls = resources.getString(R.string.missed_calls);
        needPermessionsToRecording = resources.getString(R.string.need_permissions_for_rec);
        // The color is applied only in the API 23 and up branches, next to the white small icons.
        iconColor = resources.getColor(R.color.colorPrimary);
    }

    private String callback;
    private String message;
    private String missedCall;
    private String missedCalls;
    private String needPermessionsToRecording;
    private int iconColor;
    public static final String CHANNEL_CALLS_ID = "id.caller.viewcaller.call_channel";
    private String CHANNEL_CALLS_NAME = "Calls info";
    public static final String CHANNEL_PERMISSIONS_ID = "id.caller.viewcaller.permissions";
    private String PERMISSIONS_NAME = "Permissions info";
    /**
     * Fixed id for the missed-calls summary, so each new summary replaces the previous one instead
     * of stacking.
     */
    public static final int GROUP_MISSED_ID = 200;
    /**
     * Fixed id for the permission notice, so a repeated notice replaces the shown one; it is also
     * the request code of every content intent from getActionIntent.
     */
    public static final int NEED_PERMISSIONS_ID = 100;
    private final Context context;
    private final NotificationManager notificationManager;
    private final ContactsCollector contactsCollector;
    private final ImagesUtils imagesUtils;
    private final ContactRetriever contactRetriever;

    /**
     * Group key that ties each missed-call notification to the summary posted by
     * makeGroupCallNotification.
     */
    private static final String MISSED_CALLS_GROUP = "id.caller.viewcaller.missedcalls";

    /**
     * Posts a single auto-cancelling, silent notice on the permissions channel asking for
     * recording permissions; tapping it opens MainActivity.
     */
    public void showNeedRecordPermissionsNotification() {
        // Runs on every call; re-creating an existing channel id is treated by the platform as an
        // update, not a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNeedPermissionsChannel();
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_PERMISSIONS_ID)
                .setTicker(needPermessionsToRecording)
                .setContentTitle(needPermessionsToRecording)
                .setSound(null)
                .setAutoCancel(true);

        // Below API 23 the launcher icon is used instead of the white recorder drawable, and no
        // color is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder.setSmallIcon(R.drawable.ic_recorder_white)
                    .setColor(iconColor);
        } else {
            builder.setSmallIcon(R.mipmap.ic_launcher);
        }

        Intent resultIntent = new Intent(context, MainActivity.class);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // The content intent comes from getActionIntent, which opens MainActivity with the
        // recorder.OPEN_APP action.
        PendingIntent resultPendingIntent = getActionIntent("recorder.OPEN_APP");
        builder.setContentIntent(resultPendingIntent);

        notificationManager.notify(NEED_PERMISSIONS_ID, builder.build());
    }

    /**
     * Both callers pass the same action with the same request code and flags 0, so the platform
     * hands back one shared PendingIntent for the two notifications.
     */
    private PendingIntent getActionIntent(String action) {
        Intent moreIntent = new Intent(context, MainActivity.class);
        moreIntent.setAction(action);

        return PendingIntent.getActivity(context, NEED_PERMISSIONS_ID, moreIntent, 0);
    }

    /**
     * A null or empty number returns at once, so no channel is created and nothing is posted.
     */
    public void showMissedCallNotification(String number) {
        if (TextUtils.isEmpty(number)) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createCallsChannel();
        }

        // Both lookups run synchronously on the caller's thread; only the name resolution in
        // getName moves to the io scheduler.
        CallsGroup group = contactRetriever.getMainInfo(number);
        NumberInfo numberInfo = PhoneNumberUtils.extractInfoFromNumber(context, number);
        // The subscription is not kept, so it cannot be cancelled; the photo is turned into a
        // circular bitmap on the main thread just before posting, and any error goes to
        // handleError, so no notification appears.
        Single.just(number)
                .flatMap((n) -> getName(n, group, numberInfo.number))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((name) -> postMissedCallNotification(number, imagesUtils.getCircularBitmap(group.photoBitmap), name), this::handleError);
    }

    /**
     * Resolves the display name in three steps. A contact with a non-zero id and a non-empty name
     * wins. Otherwise ContactsCollector is asked about the raw number, and its name is used only
     * if the returned map has that key and the name is non-empty. Any other outcome, including an
     * error from the collector, gives clearNumber. For example, with group.id 0 and a map without
     * the number as key, the result is the cleaned number from extractInfoFromNumber.
     */
    @Nullable
    private Single<String> getName(String number, CallsGroup group, String clearNumber) {
        return Single.just(number).flatMap((n) -> {
            if (group.id != 0 && !TextUtils.isEmpty(group.name)) {
                return Single.just(group.name);
            } else {
                // Fall back to the cleaned number when no contact name is found
                return contactsCollector.numbersToNames(Collections.singletonList(n))
                        .map((m) -> {
                            if (m.containsKey(n) && !TextUtils.isEmpty(m.get(n).getName())) {
                                return m.get(n).getName();
                            } else {
                                return clearNumber;
                            }
                        })
                        .onErrorReturnItem(clearNumber);
            }
        });
    }

    /**
     * Builds one silent, auto-cancelling missed-call entry with the resolved name as text, the
     * circular photo as large icon and two actions: call back and send a message.
     */
    private void postMissedCallNotification(String number, Bitmap bitmap, String name) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_CALLS_ID)
                .setTicker(missedCall)
                .setContentTitle(missedCall)
                .setContentText(name)
                .setSound(null)
                .setLargeIcon(bitmap)
                .setAutoCancel(true)
                .setGroup(MISSED_CALLS_GROUP)
                .addAction(R.drawable.ic_phone_white_24dp, callback, getCallActionIntent(number))
                .addAction(R.drawable.ic_message_white_24dp, message, getMessageActionIntent(number));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder.setSmallIcon(R.drawable.new_call_missed_notif)
                    .setColor(iconColor);
        } else {
            builder.setSmallIcon(R.mipmap.ic_launcher);
        }

        Intent resultIntent = new Intent(context, MainActivity.class);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        PendingIntent resultPendingIntent = getActionIntent("recorder.OPEN_APP");
        builder.setContentIntent(resultPendingIntent);

        // A random id keeps each missed call as its own notification instead of overwriting the
        // previous one.
        notificationManager.notify(new Random().nextInt(), builder.build());
        // The grouped summary is posted only from API 24, after the individual notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            makeGroupCallNotification();
        }
    }

    /**
     * Failures are logged to Timber and reported to Crashlytics; the user sees no notification for
     * that call.
     */
    private void handleError(Throwable e) {
        Timber.e(e);
        Crashlytics.logException(e);
    }

    /**
     * Posts the group summary under GROUP_MISSED_ID with the inbox-style summary text, marked as
     * summary of MISSED_CALLS_GROUP.
     */
    private void makeGroupCallNotification() {
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, CHANNEL_CALLS_ID)
                .setContentTitle(missedCall)
                .setStyle(new NotificationCompat.InboxStyle().setSummaryText(missedCalls))
                .setGroup(MISSED_CALLS_GROUP)
                .setGroupSummary(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            notification.setSmallIcon(R.drawable.new_call_missed_notif)
                    .setColor(iconColor);
        } else {
            notification.setSmallIcon(R.mipmap.ic_launcher);
        }
        notificationManager.notify(GROUP_MISSED_ID, notification.build());
    }

    /**
     * Request code 99 differs from the 98 of the message action, so the two actions get separate
     * PendingIntents.
     */
    private PendingIntent getCallActionIntent(String number) {
        return PendingIntent.getActivity(context, 99, IntentProvider.getReturnCallIntentProvider(number).getIntent(context), 0);
    }

    /**
     * Request code 98 keeps this SMS intent apart from the callback intent.
     */
    private PendingIntent getMessageActionIntent(String number) {
        Intent intent = IntentUtil.getSendSmsIntent(number);
        return PendingIntent.getActivity(context, 98, intent, 0);
    }

    /**
     * The permissions channel has high importance, lights on, and no sound or vibration.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNeedPermissionsChannel() {
        NotificationChannel channel = new NotificationChannel(CHANNEL_PERMISSIONS_ID, PERMISSIONS_NAME, NotificationManager.IMPORTANCE_HIGH);
        channel.enableLights(true);
        channel.setSound(null, null);
        channel.enableVibration(false);
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * The calls channel uses default importance, with lights on and sound and vibration off.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createCallsChannel() {
        NotificationChannel channel = new NotificationChannel(CHANNEL_CALLS_ID, CHANNEL_CALLS_NAME, NotificationManager.IMPORTANCE_DEFAULT);
        channel.enableLights(true);
        channel.setSound(null, null);
        channel.enableVibration(false);
        notificationManager.createNotificationChannel(channel);
    }
}
