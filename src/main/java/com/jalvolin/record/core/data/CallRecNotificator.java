/*
 * Builds and posts the call-recording notifications. During recording an ongoing notification
 * shows a stop action and the elapsed time, and after recording a second notification shows the
 * contact photo. A static preparing notification needs only a Context. The constructor loads the
 * strings and icon color from resources once. On Android O and later, each notification build
 * first registers its channel. Tapping a notification starts OpenAppService, and the stop action
 * starts AudioRecordService.
 */
package com.jalvolin.record.core.data;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.jalvolin.record.R;
import com.jalvolin.record.core.data.api.PhotoProvider;
import com.jalvolin.record.core.data.service.AudioRecordService;
import com.jalvolin.record.core.data.service.OpenAppService;
import com.jalvolin.record.core.models.PhotoContainer;
import com.jalvolin.record.core.models.configs.RecordNotificationsConfig;
import com.jalvolin.record.core.models.rec.RecordTime;
import com.jalvolin.record.core.util.CallRecCrashlytics;
import com.jalvolin.record.di.CallRec;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import javax.inject.Inject;

@CallRec
public final class CallRecNotificator {
  /**
   * Request codes for the open-app and stop PendingIntents; the two also differ by target service
   * and action string.
   */
  public static final int OPEN_APP_REQUEST = 98;
  public static final int STOP_REQUEST = 99;
  public static final String CHANNEL_ID_RECORDING = "call_recorder.recording_channel"; //$NON-NLS-1$
  public static final String CHANNEL_ID_POST_RECORD = "call_recorder.post_record_channel"; //$NON-NLS-1$

  /**
   * Fixed ids. clearTimerNotifications cancels NOTIFY_RECORDING_ID, and each post-record notice
   * replaces the one before it under NOTIFY_POST_RECORD_ID.
   */
  public static final int NOTIFY_RECORDING_ID = 1001;
  public static final int NOTIFY_POST_RECORD_ID = 1002;
  /**
   * English defaults for the channel names. initializeResources overwrites them with localized
   * strings when an instance is built, and createChannel reads the current values. So
   * getPrepareNotification uses these defaults if no instance has been built yet.
   */
  private static String CHANNEL_NAME_RECORDING = "Call Recording";
  private static String CHANNEL_NAME_RECORDED = "After Call Recorded";

  private final Context context;
  private final NotificationManager notificationManager;
  private final RecordNotificationsConfig config;
  private final PhotoProvider photoProvider;

  private String recording;
  private String recordingTicker;
  private String resumeRecording;
  private String pauseRecording;
  private String stopRecording;
  private String timeFormat;
  private String postRecordMessage;

  private int iconColor;

  @Inject
  public CallRecNotificator(Context context,
                            PhotoProvider photoProvider,
                            RecordNotificationsConfig config) {
    this.context = context;
    this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    this.photoProvider = photoProvider;
    this.config = config;
    // Must run after config is assigned, because it reads config.primaryColor to resolve the icon
    // color.
    initializeResources();
  }

  private void initializeResources() {
    Resources resources = context.getResources();
    CHANNEL_NAME_RECORDING = resources.getString(R.string.callrec_call_recording);
    CHANNEL_NAME_RECORDED = resources.getString(R.string.callrec_after_call_recorded);
    recording = resources.getString(R.string.callrec_recording);
    recordingTicker = resources.getString(R.string.callrec_call_recording_started);
    resumeRecording = resources.getString(R.string.callrec_resume_recording);
    pauseRecording = resources.getString(R.string.callrec_pause_recording);
    stopRecording = resources.getString(R.string.callrec_stop_recording);
    timeFormat = resources.getString(R.string.callrec_record_time_format);
    postRecordMessage = resources.getString(R.string.callrec_call_been_recorded);
    iconColor = resources.getColor(config.primaryColor);
  }

  /**
   * Make recording notification
   *
   * @param notificationId notification id
   * @param recordTime     record time
   */
  public void makeRecordingNotification(int notificationId, RecordTime recordTime) {
    // Posting again with an id that is already shown updates that notification in place, and
    // setOnlyAlertOnce keeps repeated time updates silent.
    notificationManager.notify(notificationId, getRecordingNotification(recordTime));
  }

  /**
   * Make notification about recorded record
   *
   * @param phoneNumber - phone number
   */
  public void makePostRecordNotification(String phoneNumber) {
    // The channel must exist before posting on O and later; creating it again with the same id
    // makes no second channel.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      createChannel(context, CHANNEL_ID_POST_RECORD);
    }

    // The photo lookup runs on an IO thread, and the notification is built and posted on the main
    // thread. On failure the error is logged and no notification is posted.
    Single.fromCallable(() -> getPhoto(phoneNumber))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(photoContainer -> {
          NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID_POST_RECORD)
              .setTicker(postRecordMessage)
              .setContentTitle(postRecordMessage)
              .setVibrate(null)
              .setSound(null)
              .setColor(iconColor)
              .setAutoCancel(true)
              .setContentIntent(getOpenAppIntent());

          // The photo is null when the number was empty or no photo was found, and then no large
          // icon is shown.
          builder.setLargeIcon(photoContainer.photo);
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder.setSmallIcon(R.drawable.ic_mic);
          } else {
            builder.setSmallIcon(config.appIcon);
          }
          notificationManager.notify(NOTIFY_POST_RECORD_ID, builder.build());
        }, throwable -> {
          CallRecCrashlytics.logException(throwable);
        });

  }

  @NonNull
  private PhotoContainer getPhoto(String phoneNumber) {
    Bitmap photo = null;
    if (!TextUtils.isEmpty(phoneNumber)) {
      photo = photoProvider.getPhotoByNumber(phoneNumber);
    }
    return new PhotoContainer(photo);
  }

  /**
   * Generate notification
   *
   * @param recordTime time
   * @return notification
   */
  public Notification getRecordingNotification(@Nullable RecordTime recordTime) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      createChannel(context, CHANNEL_ID_RECORDING);
    }
    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID_RECORDING)
        .setTicker(recordingTicker)
        .setContentTitle(recording)
        .setOnlyAlertOnce(true)
        .setSound(null)
        .setVibrate(null)
        .setColor(iconColor)
        .addAction(R.drawable.ic_stop_white_24dp, stopRecording, getStopRecIntent(context))
        .setOngoing(true)
        .setContentIntent(getOpenAppIntent());

    // A null time gives only the title, with no elapsed-time text.
    if (recordTime != null) {
      builder.setContentText(getTime(recordTime));
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      builder.setSmallIcon(R.drawable.ic_mic);
    } else {
      builder.setSmallIcon(R.drawable.notification_icon);
    }
    return builder.build();
  }

  /**
   * Clear timer notification
   */
  public void clearTimerNotifications() {
    // Cancels only the fixed recording id, so a notice posted through makeRecordingNotification
    // under another id stays up.
    notificationManager.cancel(NOTIFY_RECORDING_ID);
  }

  private String getTime(@NonNull RecordTime time) {
    // The format comes from resources and takes hours, minutes and seconds in that order. With a
    // format such as %02d:%02d:%02d, 1 h 5 min 9 s becomes 01:05:09.
    return String.format(Locale.getDefault(), timeFormat, time.hours, time.minutes, time.seconds);
  }

  private PendingIntent getOpenAppIntent() {
    Intent intent = new Intent(context, OpenAppService.class);
    // Passes the configured activity class to OpenAppService under the open_activity extra.
    intent.putExtra("open_activity", config.openActivityClass);
    return getActionIntent(context, intent, "recorder.OPEN_APP", OPEN_APP_REQUEST);
  }

  private static PendingIntent getStopRecIntent(Context context) {
    return getActionIntent(context, new Intent(context, AudioRecordService.class), ".recorder.STOP", STOP_REQUEST);
  }

  private static PendingIntent getActionIntent(Context context, Intent intent, String action, int requestCode) {
    intent.setAction(action);
    // With flags 0, an existing PendingIntent that has the same request code and a matching intent
    // is returned again, and its old extras are kept.
    return PendingIntent.getService(context, requestCode, intent, 0);
  }

  @RequiresApi(api = Build.VERSION_CODES.O)
  private static void createChannel(Context context, final String CHANNEL_ID) {
    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    if (null != notificationManager) {
      int importance = NotificationManager.IMPORTANCE_DEFAULT;
      boolean enableLights = false;

      String channelName;
      switch (CHANNEL_ID) {
        case CHANNEL_ID_RECORDING:
          channelName = CHANNEL_NAME_RECORDING;
          break;
        case CHANNEL_ID_POST_RECORD:
          channelName = CHANNEL_NAME_RECORDED;
          importance = NotificationManager.IMPORTANCE_MAX;
          enableLights = true;
          break;
        default:
          channelName = CHANNEL_NAME_RECORDING;
      }

      NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID,
          channelName, importance);
      notificationChannel.enableLights(enableLights);
      notificationChannel.setSound(null, null);
      notificationChannel.enableVibration(false);

      notificationManager.createNotificationChannel(notificationChannel);
    }
  }

  /**
   * Needs only a Context, so it works without an instance. It reads its strings straight from the
   * context and sets no open-app intent, time text or color.
   */
  public static Notification getPrepareNotification(Context context) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      createChannel(context, CallRecNotificator.CHANNEL_ID_RECORDING);
    }

    NotificationCompat.Builder builder =
        new NotificationCompat.Builder(context, CallRecNotificator.CHANNEL_ID_RECORDING)
            .setContentTitle(context.getString(R.string.callrec_recording))
            .setContentText(context.getString(R.string.callrec_preparing))
            .setAutoCancel(true)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setSound(null)
            .addAction(R.drawable.ic_stop_white_24dp, context.getString(R.string.callrec_stop_recording),
                getStopRecIntent(context))
            .setVibrate(null);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      builder.setSmallIcon(R.drawable.ic_mic);
    } else {
      builder.setSmallIcon(R.drawable.notification_icon);
    }

    return builder.build();
  }
}
