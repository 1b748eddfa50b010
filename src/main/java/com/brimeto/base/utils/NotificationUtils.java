/*
 * Builds and posts app notifications on a single low-importance channel: plain text ones, ones
 * that open an activity, custom-layout ones and a download progress one. Instances wrap a Context
 * for resources and builders. The NotificationManager is fetched once from the application context
 * and kept in a static field shared by all instances. On Android O and later the channel must
 * exist before posting, so createNotificationChannel() has to run first; getNotification and
 * getNotificationProgress use channel-less builders on older versions.
 */
package com.brimeto.base.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.brimeto.base.R;

import me.goldze.mvvmhabit.utils.Utils;

public class NotificationUtils extends ContextWrapper {
    public static final String channelId = "norlavio_weather";
    private static final String channelName = "冰甜天气";
    private static final String channelDescription = "冰甜天气消息通道";

    private static NotificationManager notificationManager;
    /**
     * Last progress value posted, used to drop repeated updates; because it starts at 0, a first
     * call with progress 0 is skipped.
     */
    private int lastProgress = 0;
    private boolean enabled = false;

    public NotificationUtils(Context base) {
        super(base);
    }

    public static boolean checkNotifySetting(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Uses API 26 classes, so callers must guard it by SDK level. Low importance and disabled
     * vibration keep posts quiet, bypassing Do Not Disturb lets them show anyway, and public
     * lockscreen visibility shows full content when the device is locked.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public static void createNotificationChannel() {
        NotificationChannel mChannel = new NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_LOW);
        mChannel.setDescription(channelDescription);
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        mChannel.enableVibration(false);
        mChannel.setBypassDnd(true);
        getManager().createNotificationChannel(mChannel);
    }

    private static NotificationManager getManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager)
                    Utils.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    private NotificationCompat.Builder getNotificationProgress(String title,
                                                               String content,
                                                               int progress,
                                                               PendingIntent intent) {
        NotificationCompat.Builder builder;
        // Before O the builder has no channel, and its priority decides how prominent the post is.
        // On O and later the channel's importance applies instead of this high priority.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(getApplicationContext(), channelId);
        } else {
            builder = new NotificationCompat.Builder(getApplicationContext());
        }

        builder.setPriority(android.app.Notification.PRIORITY_HIGH);
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setSmallIcon(R.mipmap.logo);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.logo));
        // Below 100 a determinate bar with max 100 is shown. At 100 or more the bar is removed
        // with setProgress(0, 0, false) and the content text is replaced by a completion message.
        if (progress < 100) builder.setProgress(100, progress, false);
        else {
            builder.setProgress(0, 0, false);
            builder.setContentText("下载完成");
        }
        builder.setAutoCancel(true);
        builder.setWhen(System.currentTimeMillis());
        if (intent != null) builder.setContentIntent(intent);
        return builder;
    }

    public static void gotoOpenNotification(Context context) {
        try {
            // Tries the app's notification settings screen, with the package and uid attached
            // under several extra keys. Any exception from starting it, such as no activity
            // handling the action, falls through to the app's details page, identified by a
            // package URI.
            Intent intent = new Intent();
            // 打开应用的通知设置页
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            intent.putExtra("android.intent.extra.CHANNEL_ID", context.getApplicationInfo().uid);

            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();

            // 失败时改为打开应用详情页
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
            context.startActivity(intent);
        }
    }

    /**
     * Wraps the given layout in the system decoration via DecoratedCustomViewStyle; passing null
     * for the big view leaves the expanded form without a custom layout. This builder always uses
     * the channel constructor, whatever the SDK level.
     */
    public NotificationCompat.Builder getCustomNotification(int resource) {
        RemoteViews remoteView = new RemoteViews(Utils.getContext().getPackageName(), resource);
        return new NotificationCompat.Builder(getBaseContext(), channelId)
                .setSmallIcon(R.mipmap.logo)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setCustomContentView(remoteView)
                .setCustomBigContentView(null);
    }

    public NotificationCompat.Builder getNotification(String title, String content) {
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(getApplicationContext(), channelId);
        } else {
            builder = new NotificationCompat.Builder(getApplicationContext());
            builder.setPriority(android.app.Notification.PRIORITY_DEFAULT);
        }
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setSmallIcon(R.mipmap.logo);
        builder.setAutoCancel(true);
        return builder;
    }

    public void sendActivityNotification(int notificationId, String title, String content, Intent intent) {
        // Request code 0 with FLAG_UPDATE_CURRENT means an intent matching one already pending
        // reuses that PendingIntent and overwrites its extras. Earlier notifications carrying such
        // an intent then open with the latest extras.
        PendingIntent pendingIntent = PendingIntent.getActivities(getBaseContext(),
                0, new Intent[]{intent}, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notification = getNotification(title, content);
        notification.setContentIntent(pendingIntent);
        getManager().notify(notificationId, notification.build());
    }

    public void sendCustomNotification(int notificationId, int contentView, Intent intent) {
        PendingIntent pendingIntent = PendingIntent.getActivities(getBaseContext(),
                0, new Intent[]{intent}, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notification = getCustomNotification(contentView);
        notification.setContentIntent(pendingIntent);
        getManager().notify(notificationId, notification.build());
    }

    public void sendNotification(String title, String content) {
        NotificationCompat.Builder notification = getNotification(title, content);
        // The fixed id 1 is shared with sendNotificationProgress, so each replaces the other's
        // notification.
        getManager().notify(1, notification.build());
    }

    public void sendNotificationProgress(String title, String content, int progress, PendingIntent intent) {
        // Skipping equal values avoids re-posting identical progress; for example, calls with 10,
        // 10, 11 post only 10 and 11. The value is recorded only after posting.
        if (progress == this.lastProgress) return;
        NotificationCompat.Builder notification = getNotificationProgress(title, content, progress, intent);
        getManager().notify(1, notification.build());
        this.lastProgress = progress;
    }

    public void sendNotification(int id, String title, String content) {
        NotificationCompat.Builder notification = getNotification(title, content);
        getManager().notify(id, notification.build());
    }

    public void sendCustomNotification(int notificationId,
                                       RemoteViews customView,
                                       Intent intent,
                                       Boolean enabled) {
        PendingIntent pendingIntent = PendingIntent.getActivities(getBaseContext(), 0,
                new Intent[]{intent}, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notification = getCustomNotification(customView);
        notification.setContentIntent(pendingIntent);
        Notification mNotification = notification.build();
        // A true value marks the built notification ongoing, so the user cannot swipe it away. The
        // argument is unboxed here, so it must not be null.
        if (enabled) mNotification.flags |= Notification.FLAG_ONGOING_EVENT;
        getManager().notify(notificationId, mNotification);
    }

    public NotificationCompat.Builder getCustomNotification(RemoteViews customView) {
        return new NotificationCompat.Builder(getBaseContext(), channelId)
                .setSmallIcon(R.mipmap.logo)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setCustomContentView(customView)
                .setCustomBigContentView(null);
    }
}
