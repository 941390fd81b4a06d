// Stand-in for MobPush (an outside push service, no server here): the registration id is made from the device; a run pushes with deliver(...).
package com.mob.pushsdk;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import com.mob.MobSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MobPush {
    private static final List<MobPushReceiver> receivers = new ArrayList<>();
    private static int notifyIcon;

    public static void setNotifyIcon(int icon) {
        notifyIcon = icon;
    }

    public static void addPushReceiver(MobPushReceiver receiver) {
        receivers.add(receiver);
    }

    public static void removePushReceiver(MobPushReceiver receiver) {
        receivers.remove(receiver);
    }

    /** Answers, on the main thread, a 32-hex-digit id made from this device's ANDROID_ID and build. */
    public static void getRegistrationId(MobPushCallback<String> callback) {
        Context c = MobSDK.getContext();
        String device = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID) + Build.FINGERPRINT;
        String id = UUID.nameUUIDFromBytes(device.getBytes()).toString().replace("-", "");
        new Handler(Looper.getMainLooper()).post(() -> callback.onCallback(id));
    }

    /** Test hook: a notification push arrives; it is shown with the notify icon and handed to every receiver. */
    public static void deliver(MobPushNotifyMessage message) {
        Context c = MobSDK.getContext();
        NotificationManager nm = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) nm.createNotificationChannel(new NotificationChannel("mobpush", "Push", NotificationManager.IMPORTANCE_DEFAULT));
        nm.notify(message.hashCode(), new NotificationCompat.Builder(c, "mobpush").setSmallIcon(notifyIcon != 0 ? notifyIcon : c.getApplicationInfo().icon)
                .setContentTitle(message.title).setContentText(message.content).build());
        for (MobPushReceiver r : new ArrayList<>(receivers)) r.onNotifyMessageReceive(c, message);
    }

    /** Test hook: a custom (silent) message arrives and is handed to every receiver. */
    public static void deliver(MobPushCustomMessage message) {
        for (MobPushReceiver r : new ArrayList<>(receivers)) r.onCustomMessageReceive(MobSDK.getContext(), message);
    }
}
