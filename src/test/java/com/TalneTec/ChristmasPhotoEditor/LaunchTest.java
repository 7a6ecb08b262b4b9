package com.TalneTec.ChristmasPhotoEditor;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.TalneTec.ChristmasPhotoEditor.Activities.ScrollingActivity;
import com.TalneTec.ChristmasPhotoEditor.Activities.SplashScreenActivity;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.SaveSharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTest {

    @Test
    public void splashSetsAlarmCallsUserDetailsAndHandsOverToHome() throws Exception {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
        // The flag turns false once the user-details call has completed, so this waits for that
        // call.
        idleUntil(() -> !new SaveSharedPreference(app).getFirstTimeInstall());
        assertEquals("127.0.0.1", server.userRecords().get(0).get("Ia"));
        assertEquals(app.getPackageName(), server.userRecords().get(0).get("Ap"));

        // Nothing has started yet; the handover waits on the main looper's clock.
        assertNull(shadowOf(app).getNextStartedActivity());
        // Advances the main looper by 1500 ms, which lets the delayed start of home run.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ScrollingActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(new SaveSharedPreference(app).getFirstTimeInstall());
    }
}
