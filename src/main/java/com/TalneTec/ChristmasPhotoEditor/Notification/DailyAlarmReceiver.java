/*
 * Checks the push-notification switch in SaveSharedPreference on every broadcast and only then
 * sets a one-shot RTC_WAKEUP alarm. setAlarm keeps today's date and replaces the hour, minute and
 * second with random values.
 */
package com.TalneTec.ChristmasPhotoEditor.Notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.TalneTec.ChristmasPhotoEditor.UtilClass.SaveSharedPreference;

import java.util.Calendar;
import java.util.Random;

/**
 * When triggered, and notifications are switched on, schedules the next Notification_receiver
 * broadcast at a random time today.
 */
public class DailyAlarmReceiver extends BroadcastReceiver {
    String TAG = "_****_";
    int id=12;
    @Override
    public void onReceive(Context context, Intent intent) {
        if (new SaveSharedPreference(context).getIsPushNotification()) {
            setAlarm(context);
        }
    }

    private void setAlarm(Context context) {
        Calendar cal = Calendar.getInstance();
        Intent intent = new Intent(context, Notification_receiver.class);
        // Request code 12 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each new alarm
        // replaces the one still pending instead of adding another.
        PendingIntent pintent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        cal.set(Calendar.YEAR, cal.get(Calendar.YEAR));
        cal.set(Calendar.MONTH, cal.get(Calendar.MONTH));
        cal.set(Calendar.DATE,cal.get(Calendar.DATE));

        Random rnd = new Random();
        int hr = rnd.nextInt(8)+9;   //hr 9 to 16
        int min = rnd.nextInt(58)+1; //min 1 to 58

        // For example, draws of 5 and 30 give hour 14 and minute 31, so the alarm is set for
        // 14:31:02 today.
        cal.set(Calendar.HOUR_OF_DAY,hr);
        cal.set(Calendar.MINUTE, min);
        cal.set(Calendar.SECOND, 2);

        AlarmManager alarm = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Log.d(TAG, "setAlarm Date: "+cal.get(Calendar.DATE)+" H: "+hr+" M: "+min);
        // If the chosen time has already passed today, AlarmManager fires the alarm right away.
        alarm.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pintent);
    }
}
