/*
 * Turns a received broadcast into a status-bar notification: it reads the MESSAGE and TITLE string
 * extras, builds a tap action that opens the app's launch activity, and posts the notification
 * under a random id. If an extra is missing, its value passes through as a null title or text.
 */
package jp.ne.cybenex.mylibrary;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intentからメッセージを取り出す
        String message = intent.getStringExtra("MESSAGE");
        String title = intent.getStringExtra("TITLE");

        PackageManager packageManager = context.getPackageManager();
        Intent launchIntent = packageManager.getLaunchIntentForPackage(context.getPackageName());
        // Example: Math.random() of 0.99995 gives 9999.5, which casts to 9999, plus one is 10000;
        // a new notification with an id that is already showing replaces it.
        int notificationId = (int)(Math.random() * 10000.0) + 1;	        // 1から10000までの乱数
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        try {
            packageManager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If this package's application info can't be found, no notification is posted.
            return;
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        builder.setContentIntent(contentIntent);
        builder.setTicker("\u7121\u4eba\u6226\u4e892099");
        builder.setContentTitle(title);
        builder.setContentText(message);
        // Icon and color ids resolve through this package's R class.
        builder.setSmallIcon(R.drawable.push_icon);
        builder.setColor(ContextCompat.getColor(context, R.color.colorPush));
        builder.setWhen(System.currentTimeMillis());
        builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS | NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_SOUND);
        // Auto-cancel removes the notification once the user taps it.
        builder.setAutoCancel(true);
        NotificationManager notiManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notiManager.notify(notificationId, builder.build());
    }
}
