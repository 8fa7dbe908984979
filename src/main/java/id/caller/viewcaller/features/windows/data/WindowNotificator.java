/*
 * Builds an ongoing service-category notification and, on Android O and later, registers the
 * channel it posts to. The constructor reads the channel name and accent color from resources
 * once. createWindowNotification then creates the channel when the API level needs it and builds
 * the notification on CHANNEL_WINDOWS_ID.
 */
package id.caller.viewcaller.features.windows.data;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import id.caller.viewcaller.R;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class WindowNotificator {
    private final Context context;
    public static final String CHANNEL_WINDOWS_ID = "callerid_channel";
    /**
     * Overwritten in the constructor with R.string.windows_name before any channel can be created.
     */
    private String CHANNEL_WINDOWS_NAME = "Caller ID";

    private int iconColor;

    @Inject
    public WindowNotificator(Context context) {
        this.context = context;
        initializeResources();
    }

    private void initializeResources() {
        Resources resources = context.getResources();
        CHANNEL_WINDOWS_NAME = resources.getString(R.string.windows_name);
        iconColor = resources.getColor(R.color.colorPrimary);
    }

    public Notification createWindowNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            createWindowsChannel();

        String channelId = CHANNEL_WINDOWS_ID;
        // setSound(null) matters before O; from O on, the channel's own null sound applies.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setContentText(context.getString(R.string.view_caller_active))
                .setSound(null)
                .setOngoing(true)
                .setCategory(Notification.CATEGORY_SERVICE);

        // Below M the launcher icon is used and the accent color is not applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            builder.setSmallIcon(R.drawable.ic_call_white).setColor(iconColor);
        else
            builder.setSmallIcon(R.mipmap.ic_launcher);

        return builder.build();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createWindowsChannel() {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            NotificationChannel windowsChannel = new NotificationChannel(
                    CHANNEL_WINDOWS_ID,
                    CHANNEL_WINDOWS_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT);
            windowsChannel.enableLights(true);
            // Sound and vibration are turned off on the channel, which on O and later governs
            // notifications posted to it.
            windowsChannel.setSound(null, null);
            windowsChannel.enableVibration(false);
            notificationManager.createNotificationChannel(windowsChannel);
        }
    }
}
