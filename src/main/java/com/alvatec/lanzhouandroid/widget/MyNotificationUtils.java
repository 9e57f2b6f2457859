package com.alvatec.lanzhouandroid.widget;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.alvatec.lanzhouandroid.R;

/**
 * Download-progress notifications; every call updates the same notification.
 */
public class MyNotificationUtils {

    private static final int NOTIFICATION_ID = 1001;
    private static final String DOWN_CHANNEL = "wiki";

    /**
     * progress is the fraction done (0.5 shows 50%).
     */
    public static void showNotificationProgressApkDown(Context context, double progress) {
        int percent = (int) Math.min(100, Math.round(progress * 100));
        showNotificationProgress(context, "百科数据下载中", "已下载" + percent + "%",
                R.mipmap.ic_launcher, DOWN_CHANNEL, percent, 100);
    }

    /**
     * Shows title and content with a progress bar of progress out of max on the channel
     * channelId; progress at max shows it finished and lets the user swipe it away.
     */
    public static void showNotificationProgress(Context context, String title, String content, int smallIcon,
                                                String channelId, int progress, int max) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channelId) == null) {
            manager.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_LOW));
        }
        boolean done = progress >= max;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setContentText(content)
                .setOnlyAlertOnce(true)
                .setOngoing(!done)
                .setAutoCancel(done);
        if (!done) {
            builder.setProgress(max, progress, false);
        }
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
