/*
 * Posts one of two notifications when its broadcast arrives, choosing between them with even odds.
 * One is a fixed reminder that opens SplashScreenActivity. The other is an advert for a promoted
 * app, read from DB_CardShop, that opens that app's store page. On API 26 and later both channels
 * are registered first, because a notification built for a channel that does not exist is not
 * shown. Both paths build through Notification.Builder and drop the priority to minimum while the
 * keyguard is locked. The advert path falls back to the reminder when the table has no rows.
 */
package com.TalneTec.ChristmasPhotoEditor.Notification;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.TalneTec.ChristmasPhotoEditor.Activities.SplashScreenActivity;
import com.TalneTec.ChristmasPhotoEditor.Database.DB_CardShop;
import com.TalneTec.ChristmasPhotoEditor.GetterSetter.MoreAppsModel;
import com.TalneTec.ChristmasPhotoEditor.R;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.ConstantClass;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class Notification_receiver extends BroadcastReceiver {

    String TAG = "_****_";
    /**
     * These channel ids are the keys the system stores each channel's settings under, and the
     * builders below must pass the same ids.
     */
    public static final String CHANNEL_ONE_ID = "KEY_Notification_ONE";
    public static final String CHANNEL_ONE_NAME = "App Notification";
    public static final String CHANNEL_TWO_ID = "KEY_Notification_TWO";
    public static final String CHANNEL_TWO_NAME = "MoreApp Notification";

    DB_CardShop db;
    Bitmap large_icon;
    Notification notification_genr;
    Notification notification_moreApp;
    ArrayList<MoreAppsModel> list;

    @Override
    public void onReceive(Context context, Intent intent) {

        // A new DB_CardShop is opened on every broadcast; My_More_App_Notification reads its rows.
        db = new DB_CardShop(context);
        Log.d(TAG, "Notification_receiver: ");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels are created before any notification is built so that their ids exist.
            // Re-creating an existing channel does not reset the importance, lights or vibration
            // the user may have changed.
            createChannels(context);
        }
        Random rnd = new Random();
        // nextInt(2) gives 0 or 1, so rndD is 3 or 4 with equal chance: 3 shows the reminder and 4
        // shows the app advert.
        int rndD = rnd.nextInt(2) + 3;    // 3 or 4
        if (rndD == 3) {
            showNotification(context);
        } else {
            My_More_App_Notification(context);
        }
    }

    private void createChannels(Context context) {

        // This repeats the caller's check, so the method does nothing if it is ever called on an
        // older version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // create android channel
            NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // IMPORTANCE_HIGH lets reminders make sound and appear as heads-up; the advert channel
            // below uses IMPORTANCE_DEFAULT.
            NotificationChannel androidChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
            // Sets whether notifications posted to this channel should display notification lights
            androidChannel.enableLights(true);
            // Sets the notification light color for notifications posted to this channel
            androidChannel.setLightColor(Color.RED);

            // The entries alternate wait and vibrate times in milliseconds, starting with a 100 ms
            // wait.
            androidChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mNotificationManager.createNotificationChannel(androidChannel);

            // create more app channel
            NotificationChannel moreAppChannel = new NotificationChannel(CHANNEL_TWO_ID,
                    CHANNEL_TWO_NAME, NotificationManager.IMPORTANCE_DEFAULT);

            moreAppChannel.enableLights(true);
            moreAppChannel.setLightColor(Color.RED);
            moreAppChannel.enableVibration(true);
            moreAppChannel.setShowBadge(true);
            // VISIBILITY_PUBLIC shows the full advert content on the lock screen.
            moreAppChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mNotificationManager.createNotificationChannel(moreAppChannel);
        }
    }

    // show daily reminder notification
    private void showNotification(Context context) {

        Intent myIntent = new Intent(context, SplashScreenActivity.class);
        // Request code 0 with flags 0 means an existing matching PendingIntent is reused as it is.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, myIntent, 0);
        // This builder has no channel and is used only in the pre-O branch below.
        Notification.Builder mNot = new Notification.Builder(context);
        // The launcher drawable is cast to BitmapDrawable to take its Bitmap for setLargeIcon.
        Bitmap icon = ((BitmapDrawable) context.getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap();

        // Below API 16 nothing is posted, because BigTextStyle and build() both need Jelly Bean.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On O and later, sound, vibration and importance come from the CHANNEL_ONE_ID
                // channel, so this builder sets none of them.
                notification_genr = new Notification.Builder(context, CHANNEL_ONE_ID)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(icon)
                        .setContentTitle(context.getResources().getString(R.string.app_name))
                        .setContentText(context.getResources().getString(R.string.noti_content_str))
                        .setContentIntent(pendingIntent)
                        .setStyle(new Notification.BigTextStyle().bigText(context.getResources().getString(R.string.noti_content_str)))
                        .setAutoCancel(true)
                        .build();
            } else {
                // Before O, the notification itself carries the priority, the default sound and
                // lights, and its own vibration pattern.
                notification_genr = mNot
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(icon)
                        .setContentTitle(context.getResources().getString(R.string.app_name))
                        .setContentText(context.getResources().getString(R.string.noti_content_str))
                        .setContentIntent(pendingIntent)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setPriority(Notification.PRIORITY_HIGH)
                        .setStyle(new Notification.BigTextStyle().bigText(context.getResources().getString(R.string.noti_content_str)))
                        .setVibrate(new long[]{1051, 1051, 524, 524})
                        .setAutoCancel(true)
                        .build();
            }

            KeyguardManager kgMgr = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            // On a locked screen the built notification's priority field is lowered to minimum; on
            // O and later the channel importance decides instead.
            if (kgMgr.isKeyguardLocked()) {
                notification_genr.priority = Notification.PRIORITY_MIN;
            }

            NotificationManager noManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Id 51 makes each reminder replace any earlier reminder that is still shown.
            noManager.notify(51, notification_genr);
            Log.d(TAG, "show General Notification: ");
        }
    }

    // show daily More Apps notification
    private void My_More_App_Notification(Context context) {
        // list holds every row returned by getAllDetail. The random index is drawn from 0 up to
        // count_moreApp_row() minus one.
        list = db.getAllDetail();
        Random rand = new Random();
        if (list.size() > 0) {
            int index = rand.nextInt(db.count_moreApp_row());

            // The icon is looked up by its stored file name under
            // ConstantClass.more_app_icon_folder_path, with the launcher icon as the fallback.
            File imgFile = new File(ConstantClass.more_app_icon_folder_path, list.get(index).getAssignAppIcon());
            if (imgFile.exists()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // decodeFile returns null if the file cannot be decoded, which leaves the
                // notification without a large icon.
                large_icon = BitmapFactory.decodeFile(imgFile.toString(), options);
            } else {
                large_icon = ((BitmapDrawable) context.getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap();
            }

            // Tapping opens ACTION_VIEW on the play_store_link string with the app's package
            // appended, in a new task. Request code 2 keeps this PendingIntent apart from the
            // reminder's.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 2, new Intent(Intent.ACTION_VIEW, Uri.parse(context.getResources().getString(R.string.play_store_link) + list.get(index).getAssignAppPackage())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), 0);
            Notification.Builder mNot = new Notification.Builder(context);

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The priority, defaults and vibration set here take effect only before O; on
                    // O and later the CHANNEL_TWO_ID settings apply.
                    notification_moreApp = new Notification.Builder(context, CHANNEL_TWO_ID)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setLargeIcon(large_icon)
                            .setContentTitle(list.get(index).getAssignAppName())
                            .setContentText(list.get(index).getAssignAppDescription())
                            .setContentIntent(pendingIntent)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setPriority(Notification.PRIORITY_HIGH)
                            .setStyle(new Notification.BigTextStyle().bigText(list.get(index).getAssignAppDescription()))
                            .setVibrate(new long[]{1051, 1051, 524, 524})
                            .setAutoCancel(true)
                            .build();
                } else {
                    notification_moreApp = mNot
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setLargeIcon(large_icon)
                            .setContentTitle(list.get(index).getAssignAppName())
                            .setContentText(list.get(index).getAssignAppDescription())
                            .setContentIntent(pendingIntent)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setPriority(Notification.PRIORITY_HIGH)
                            .setStyle(new Notification.BigTextStyle().bigText(list.get(index).getAssignAppDescription()))
                            .setVibrate(new long[]{1051, 1051, 524, 524})
                            .setAutoCancel(true)
                            .build();
                }

                KeyguardManager kgMgr = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                if (kgMgr.isKeyguardLocked()) {
                    notification_moreApp.priority = Notification.PRIORITY_MIN;
                }

                NotificationManager noManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Id 0 differs from the reminder's 51, so an advert and a reminder can be shown
                // together, while a new advert replaces the last one.
                noManager.notify(0, notification_moreApp);
                Log.d(TAG, "My_More_App_Notification: ");
            }
        } else {
            // With no rows the reminder is shown instead, so on Jelly Bean and later each
            // broadcast still posts a notification.
            showNotification(context);
        }
    }
}
