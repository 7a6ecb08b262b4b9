package com.TalneTec.ChristmasPhotoEditor;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.TalneTec.ChristmasPhotoEditor.Database.DB_CardShop;
import com.TalneTec.ChristmasPhotoEditor.GetterSetter.MoreAppsModel;
import com.TalneTec.ChristmasPhotoEditor.Notification.DailyAlarmReceiver;
import com.TalneTec.ChristmasPhotoEditor.Notification.Notification_receiver;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NotificationTest extends AppTest {

    /** Job 12: the daily alarm schedules the reminder; it posts the general notification, and with stored apps also promoted ones. */
    @Test
    public void dailyAlarmSchedulesReminderThatPostsNotifications() {
        new DailyAlarmReceiver().onReceive(app, new Intent());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        Intent reminder = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(Notification_receiver.class.getName(), reminder.getComponent().getClassName());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        new Notification_receiver().onReceive(app, reminder);
        assertEquals(1, shadowOf(manager).size());
        Notification general = shadowOf(manager).getNotification(51);
        assertEquals(app.getString(R.string.app_name), general.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.noti_content_str), general.extras.getString(Notification.EXTRA_TEXT));

        DB_CardShop db = new DB_CardShop(app);
        db.add_MoreApp_Detail(new MoreAppsModel("1", "Snow Globe", "com.example.snow", "snow.png", "Shake it"));
        db.add_MoreApp_Detail(new MoreAppsModel("2", "Sleigh Ride", "com.example.sleigh", "sleigh.png", "Ride it"));
        boolean promoted = false;
        for (int i = 0; i < 64 && !promoted; i++) {
            manager.cancelAll();
            new Notification_receiver().onReceive(app, reminder);
            assertEquals(1, shadowOf(manager).size());
            Notification notification = shadowOf(manager).getNotification(0);
            if (notification == null) {
                assertEquals(app.getString(R.string.app_name), shadowOf(manager).getNotification(51).extras.getString(Notification.EXTRA_TITLE));
                continue;
            }
            promoted = true;
            String title = notification.extras.getString(Notification.EXTRA_TITLE);
            boolean snow = title.equals("Snow Globe");
            assertTrue(snow || title.equals("Sleigh Ride"));
            assertEquals(snow ? "Shake it" : "Ride it", notification.extras.getString(Notification.EXTRA_TEXT));
            assertEquals("https://play.google.com/store/apps/details?id=com.example." + (snow ? "snow" : "sleigh"),
                    shadowOf(notification.contentIntent).getSavedIntent().getDataString());
        }
        assertTrue(promoted);
    }
}
