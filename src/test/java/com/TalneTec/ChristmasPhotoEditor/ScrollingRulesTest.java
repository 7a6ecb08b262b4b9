/*
 * Checks ScrollingActivity's day arithmetic and its start-up choice between cached thumbnails and
 * a fresh call to the card service. Dates are written with daysAgo in the "dd-MM-yyyy hh:mm:ss"
 * form and stored through SaveSharedPreference, and the activity compares them with the current
 * time. launch clears the Singleton instance before each build, so no launch reuses state from an
 * earlier one.
 */
package com.TalneTec.ChristmasPhotoEditor;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.GridView;

import com.TalneTec.ChristmasPhotoEditor.Activities.ScrollingActivity;
import com.TalneTec.ChristmasPhotoEditor.GetterSetter.ProductItemDisplayGetterSetter;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.ConstantClass;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.SaveSharedPreference;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.Singleton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ScrollingRulesTest extends AppTest {

    /** differentBetweenTwoDate counts whole days; a negative gap and an unparsable date give 0. */
    @Test
    public void dayDifference() {
        ScrollingActivity home = new ScrollingActivity();
        // Exactly 30 days apart gives 30.
        assertEquals(30, home.differentBetweenTwoDate("01-01-2020 10:00:00", "31-01-2020 10:00:00"));
        // One second short of 30 days gives 29: only whole days count.
        assertEquals(29, home.differentBetweenTwoDate("01-01-2020 10:00:00", "31-01-2020 09:59:59"));
        // An end date before the start gives 0.
        assertEquals(0, home.differentBetweenTwoDate("31-01-2020 10:00:00", "01-01-2020 10:00:00"));
        // An unparsable date gives 0 instead of throwing.
        assertEquals(0, home.differentBetweenTwoDate("last week", "31-01-2020 10:00:00"));
    }

    /** Initialisation: offline with nothing cached shows the no-internet text; before the interval the cached thumbnails show; a gap past the interval refreshes from the service. */
    @Test
    public void refreshChoice() throws Exception {
        card("b.png", Color.BLUE);
        card("c.png", Color.GREEN);
        SaveSharedPreference prefs = new SaveSharedPreference(app);
        prefs.setIsFirstTimeInstalled(false);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();

        // No active network; with nothing cached, the no-internet text shows.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(View.VISIBLE, launch().findViewById(R.id.tv_NoInternet_Scroll).getVisibility());
        shadowOf(connectivity).setActiveNetworkInfo(online);

        // Only a.png is cached, while the service offers b.png and c.png, so a cached launch and a
        // refreshed one can be told apart.
        picture(new File(ConstantClass.thumb_Folder_Path, "a.png"), 40, 30, Color.RED);
        // Six days is within the refresh interval and eight is past it, so the interval lies
        // between the two.
        prefs.setStoreDateOfServiceCall(daysAgo(6));
        GridView cached = launch().findViewById(R.id.gv_scrolling);

        prefs.setStoreDateOfServiceCall(daysAgo(8));
        GridView refreshed = launch().findViewById(R.id.gv_scrolling);
        idleUntil(() -> refreshed.getAdapter().getCount() == 2);
        assertEquals("c.png", ((ProductItemDisplayGetterSetter) refreshed.getAdapter().getItem(1)).getImage_Name());
        // A refresh stores the current time as the service-call date.
        assertEquals(0, new ScrollingActivity().differentBetweenTwoDate(prefs.getStoreDateOfServiceCall(), daysAgo(0)));
        // The earlier cached launch still shows only the cached a.png.
        assertEquals(1, cached.getAdapter().getCount());
        assertEquals("a.png", ((ProductItemDisplayGetterSetter) cached.getAdapter().getItem(0)).getImage_Name());
    }

    /** The version reply, fetched once the last check is 30 days old, keeps VersionDetails as the description and App_Link as the package. */
    @Test
    public void versionReplyKeepsItsKeys() throws Exception {
        card("a.png", Color.RED);
        Files.write(new File(serverFolder, "version.properties").toPath(),
                "VersionCode=2.5\nVersionDetails=Now with snow\nApp_Link=com.example.newer\n".getBytes("UTF-8"));
        SaveSharedPreference prefs = new SaveSharedPreference(app);
        // A last version check 30 days old makes the launch fetch the version reply.
        prefs.setVersionServiceCallDate(daysAgo(30));
        launch();
        idleUntil(() -> prefs.getAPP_Version().equals("2.5"));
        assertEquals("Now with snow", prefs.getVersionUpdate_Description());
        assertEquals("com.example.newer", prefs.getVersionUpdate_PackageName());
    }

    private static ScrollingActivity launch() {
        // Clears the stored instance through reflection so each launch builds a new one.
        ReflectionHelpers.setStaticField(Singleton.class, "mInstance", null);
        return Robolectric.buildActivity(ScrollingActivity.class).setup().get();
    }

    private static String daysAgo(int days) {
        // The day count is computed in long, so daysAgo(8) subtracts 691200000 ms without
        // overflow.
        return new SimpleDateFormat("dd-MM-yyyy hh:mm:ss", Locale.getDefault()).format(new Date(System.currentTimeMillis() - days * 86400000L));
    }
}
