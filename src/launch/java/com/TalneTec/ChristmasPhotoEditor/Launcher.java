package com.TalneTec.ChristmasPhotoEditor;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.TalneTec.ChristmasPhotoEditor.Activities.ScrollingActivity;
import com.TalneTec.ChristmasPhotoEditor.Activities.SplashScreenActivity;
import com.TalneTec.ChristmasPhotoEditor.GetterSetter.ProductItemDisplayGetterSetter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start on this machine, where Robolectric is the Android host: it does the host's part
 * and no more. It serves the folder named by -Dcards through the stand-in server, grants the
 * permissions the app asks for, creates the launcher activity, lets its 1.5 s pass, starts the
 * activity it hands over to, lets the card service answer, then writes target/home.png and prints
 * one line per card shown.
 * Run: mvn test -Dtest=Launcher -Dcards=FOLDER
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        // The -Dcards property must be set, because new File(null) throws a NullPointerException
        // before the server starts.
        StandInServer server = new StandInServer(new File(System.getProperty("cards")));
        server.start(Integer.getInteger("standin.http.port"));
        // Saved so the finally block can put back the host's handler, whatever the app installs
        // during the run.
        Thread.UncaughtExceptionHandler hostHandler = Thread.getDefaultUncaughtExceptionHandler();
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.GET_ACCOUNTS);

            Robolectric.buildActivity(SplashScreenActivity.class).setup();
            // Runs every main-looper task due within 1.5 s, including the splash's delayed
            // hand-over.
            ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
            // This is null if the splash started nothing within that time.
            Intent next = shadowOf(app).getNextStartedActivity();
            ScrollingActivity home = Robolectric.buildActivity(ScrollingActivity.class, next).setup().get();

            GridView grid = home.findViewById(R.id.gv_scrolling);
            // Waits at most 100 × 100 ms = 10 s. The sleep gives the card service's threads time
            // to answer, and idle() runs the callbacks they post to the main looper.
            for (int i = 0; i < 100 && !allShown(grid); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }

            // Drawing the decor view captures the whole window, not only the grid.
            View root = home.getWindow().getDecorView().getRootView();
            Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(screen));
            File png = new File("target", "home.png");
            // Creates target/ if needed, so the stream can open on a fresh tree.
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                screen.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Home screen: " + png.getAbsolutePath());
            // Prints the cards even when the wait ran out with thumbnails still missing.
            for (int i = 0; i < grid.getCount(); i++) {
                System.out.println("Card " + (i + 1) + ": " + ((ProductItemDisplayGetterSetter) grid.getAdapter().getItem(i)).getImage_Name());
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(hostHandler);
            server.stop();
        }
    }

    /** The grid has its cards and each card's thumbnail is in the thumb folder. */
    private static boolean allShown(GridView grid) {
        // A grid with no adapter or no rows counts as not shown, so the loop keeps waiting for the
        // list itself.
        if (grid.getAdapter() == null || grid.getCount() == 0) {
            return false;
        }
        for (int i = 0; i < grid.getCount(); i++) {
            String name = ((ProductItemDisplayGetterSetter) grid.getAdapter().getItem(i)).getImage_Name();
            // Checks the thumbnail files on disk, not the image views, so a saved but not yet
            // redrawn thumbnail already counts.
            if (!new File(com.TalneTec.ChristmasPhotoEditor.UtilClass.ConstantClass.thumb_Folder_Path, name).exists()) {
                return false;
            }
        }
        return true;
    }
}
