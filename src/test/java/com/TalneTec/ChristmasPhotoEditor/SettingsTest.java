package com.TalneTec.ChristmasPhotoEditor;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.TalneTec.ChristmasPhotoEditor.Activities.Settings_Activity;
import com.TalneTec.ChristmasPhotoEditor.Activities.SplashScreenActivity;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.ConstantClass;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.SaveSharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    private Intent tap(Settings_Activity settings, int id) {
        settings.findViewById(id).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Interval buttons and switch store their choices and show them on open; cache size, clear cache and the links. */
    @Test
    public void settingsStoreChoicesClearCacheAndOpenLinks() throws Exception {
        SaveSharedPreference prefs = new SaveSharedPreference(app);
        prefs.setIsFirstTimeInstalled(false);
        File thumb = new File(ConstantClass.thumb_Folder_Path, "a.png");
        thumb.getParentFile().mkdirs();
        Files.write(thumb.toPath(), new byte[2500]);
        File original = new File(ConstantClass.original_Folder_Path, "a.png");
        original.getParentFile().mkdirs();
        Files.write(original.toPath(), new byte[1000]);
        Settings_Activity settings = Robolectric.buildActivity(Settings_Activity.class).setup().get();
        assertEquals("3.5 kB", ((TextView) settings.findViewById(R.id.sl_tvCacheSize)).getText().toString());

        int[] buttons = {R.id.sl_rbEachTime, R.id.sl_rbEveryDay, R.id.sl_rbWeekly, R.id.sl_rbMonthly};
        int[] codes = {0, 1, 7, 30};
        for (int i = 0; i < buttons.length; i++) {
            settings.findViewById(buttons[(i + 1) % 4]).performClick();
            settings.findViewById(buttons[i]).performClick();
            assertEquals(codes[i], prefs.getServiceCallIntervalTime());
            Settings_Activity reopened = Robolectric.buildActivity(Settings_Activity.class).setup().get();
            assertTrue(((RadioButton) reopened.findViewById(buttons[i])).isChecked());
        }
        settings.findViewById(R.id.sl_scNotification).performClick();
        assertFalse(prefs.getIsPushNotification());

        Intent feedback = tap(settings, R.id.tv_feedback);
        assertEquals(Intent.ACTION_VIEW, feedback.getAction());
        assertEquals("mailto:" + app.getString(R.string.Send_to), feedback.getDataString());
        assertEquals(STORE + app.getPackageName(), tap(settings, R.id.tv_check_updates).getDataString());
        prefs.setAPP_Version("v3");
        assertEquals(STORE + app.getPackageName(), tap(settings, R.id.tv_check_updates).getDataString());
        Intent invite = tap(settings, R.id.tv_invite_friends);
        assertEquals(Intent.ACTION_CHOOSER, invite.getAction());
        Intent send = invite.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(" " + STORE + app.getPackageName()));
        assertEquals(app.getString(R.string.privacy_policy_link), tap(settings, R.id.tv_privacy_policy).getDataString());

        Intent restart = tap(settings, R.id.sl_tvClearCache);
        assertFalse(thumb.getParentFile().exists());
        assertEquals(SplashScreenActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        assertTrue(prefs.getIsFirstTimeInstalled());
    }

    /** Settings_Activity.humanReadableByteCount: plain bytes below a unit, SI and binary units. */
    @Test
    public void byteCounts() {
        assertEquals("999 B", Settings_Activity.humanReadableByteCount(999, true));
        assertEquals("1.5 MB", Settings_Activity.humanReadableByteCount(1500000, true));
        assertEquals("2.0 KiB", Settings_Activity.humanReadableByteCount(2048, false));
    }
}
