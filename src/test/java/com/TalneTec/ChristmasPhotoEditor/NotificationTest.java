/*
 * Runs the notification receivers directly with the test app context. DailyAlarmReceiver schedules
 * an RTC_WAKEUP alarm whose intent targets Notification_receiver. That receiver posts the general
 * notification under id 51, or, once apps are stored, may post a promoted app under id 0 instead.
 * The second test checks that the push-notification preference gates the alarm. It also checks
 * that, run in the afternoon, the reminder falls later the same day between 9:00 and 16:59.
 */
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
import com.TalneTec.ChristmasPhotoEditor.UtilClass.SaveSharedPreference;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NotificationTest extends AppTest {

    /** The daily alarm schedules the reminder; it posts the general notification, and with stored apps also promoted ones. */
    @Test
    public void dailyAlarmSchedulesReminderThatPostsNotifications() {
        new DailyAlarmReceiver().onReceive(app, new Intent());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The intent the alarm will deliver, read from its pending intent.
        Intent reminder = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(Notification_receiver.class.getName(), reminder.getComponent().getClassName());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        new Notification_receiver().onReceive(app, reminder);
        assertEquals(1, shadowOf(manager).size());
        // The general notification uses id 51 and carries the app name and the reminder text.
        Notification general = shadowOf(manager).getNotification(51);
        assertEquals(app.getString(R.string.app_name), general.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.noti_content_str), general.extras.getString(Notification.EXTRA_TEXT));

        DB_CardShop db = new DB_CardShop(app);
        db.add_MoreApp_Detail(new MoreAppsModel("1", "Snow Globe", "com.example.snow", "snow.png", "Shake it"));
        db.add_MoreApp_Detail(new MoreAppsModel("2", "Sleigh Ride", "com.example.sleigh", "sleigh.png", "Ride it"));
        boolean promoted = false;
        // Which notification is posted varies between calls, so the test tries up to 64 times
        // until id 0 appears; cancelAll first makes size count only this call.
        for (int i = 0; i < 64 && !promoted; i++) {
            manager.cancelAll();
            new Notification_receiver().onReceive(app, reminder);
            assertEquals(1, shadowOf(manager).size());
            Notification notification = shadowOf(manager).getNotification(0);
            // No id 0 means this call posted the general notification under id 51.
            if (notification == null) {
                assertEquals(app.getString(R.string.app_name), shadowOf(manager).getNotification(51).extras.getString(Notification.EXTRA_TITLE));
                continue;
            }
            promoted = true;
            String title = notification.extras.getString(Notification.EXTRA_TITLE);
            boolean snow = title.equals("Snow Globe");
            assertTrue(snow || title.equals("Sleigh Ride"));
            assertEquals(snow ? "Shake it" : "Ride it", notification.extras.getString(Notification.EXTRA_TEXT));
            // Tapping the promoted notification opens the store page for that app's package.
            assertEquals("https://play.google.com/store/apps/details?id=com.example." + (snow ? "snow" : "sleigh"),
                    shadowOf(notification.contentIntent).getSavedIntent().getDataString());
        }
        assertTrue(promoted);
    }

    /** The daily alarm sets no reminder while notifications are switched off; on, run in the afternoon, it sets one today between 9:00 and 16:59. */
    @Test
    public void reminderOnlyWhenSwitchedOnAtNineToFourToday() {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        SaveSharedPreference prefs = new SaveSharedPreference(app);
        prefs.setIsPushNotification(false);
        new DailyAlarmReceiver().onReceive(app, new Intent());
        // With notifications off, no alarm is set.
        assertNull(shadowOf(alarms).getNextScheduledAlarm());

        prefs.setIsPushNotification(true);
        TimeZone host = TimeZone.getDefault();
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Shifts the default zone so local time is 14:xx; for example, at 03:xx UTC the offset is
        // 11 hours, 39600000 ms.
        TimeZone.setDefault(new SimpleTimeZone((14 - utcHour) * 3600000, "Afternoon"));
        try {
            // Today's date is taken in the shifted zone before the receiver runs.
            Calendar today = Calendar.getInstance();
            new DailyAlarmReceiver().onReceive(app, new Intent());
            Calendar reminder = Calendar.getInstance();
            reminder.setTimeInMillis(shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs());
            assertEquals(today.get(Calendar.DATE), reminder.get(Calendar.DATE));
            int hour = reminder.get(Calendar.HOUR_OF_DAY);
            assertTrue("hour " + hour, hour >= 9 && hour <= 16);
        } finally {
            // Restores the host zone so later tests see normal local time.
            TimeZone.setDefault(host);
        }
    }
}
