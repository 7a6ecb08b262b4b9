/*
 * Base class for the Robolectric tests, using static fields that live for the whole JVM. The first
 * startApp creates temp folders and starts the HTTP server and GreenMail on ports read from system
 * properties; later tests reuse them. Every test then empties the server folder, its log and user
 * lists, all mailboxes and the external folder, and points Robolectric's external storage at that
 * folder. Static app state is reset the same way, permissions are granted, and the default
 * uncaught exception handler is saved so restoreHandler can put back anything a test installed.
 */
package com.TalneTec.ChristmasPhotoEditor;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;

import com.TalneTec.ChristmasPhotoEditor.Activities.ScrollingActivity;
import com.TalneTec.ChristmasPhotoEditor.CustomClass.Glob;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.Singleton;
import butterknife.internal.DebouncingOnClickListener;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One Robolectric configuration for every test (native-lib loads once per JVM). The stand-in
 * server and the SMTP server run once on the addresses the pom's settings name; each test gets
 * them empty, one external storage folder emptied, and the app's static state reset.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StandInServer server;
    protected static GreenMail mail;
    protected static File serverFolder;
    protected static File external;

    protected Application app;
    private Thread.UncaughtExceptionHandler hostHandler;

    @Before
    public void startApp() throws Exception {
        // Null only before the first test, so the servers are started once and then shared by
        // later tests.
        if (server == null) {
            serverFolder = Files.createTempDirectory("standin").toFile();
            external = Files.createTempDirectory("external").toFile();
            server = new StandInServer(serverFolder);
            server.start(Integer.getInteger("standin.http.port"));
            mail = new GreenMail(new ServerSetup(Integer.getInteger("standin.smtp.port"), "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
            // The login the app's mail code is expected to use on this SMTP server.
            mail.setUser("app@localhost", "app@localhost", "standin-password");
            mail.start();
        }
        wipe(serverFolder);
        server.logEntries().clear();
        server.userRecords().clear();
        mail.purgeEmailFromAllMailboxes();
        wipe(external);
        // Mounted state is set too, so code that checks storage state before writing finds
        // external storage available.
        ShadowEnvironment.setExternalStorageDirectory(external.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        // Clearing the instance forces the next Singleton.GetInstance to build fresh state.
        ReflectionHelpers.setStaticField(Singleton.class, "mInstance", null);
        Glob.bmp = Glob.original = null;
        Glob.file = null;
        Glob.radius = 0;
        ScrollingActivity.checkFirst = false;
        // ButterKnife re-enables clicks from a posted runnable that a finished test may not have run.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);

        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.GET_ACCOUNTS);
        hostHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(hostHandler);
    }

    /** Runs the main looper until the condition holds, letting network answers arrive. */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds of idling plus 50 ms sleeps, about 5 seconds, so background network
        // replies can post back; a final idle and assertion follow even if the loop ends early.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached in time", condition.getAsBoolean());
    }

    /** A solid-colour PNG, written where the test needs a picture. */
    protected static File picture(File file, int width, int height, int color) throws IOException {
        // Creates missing parent folders so a test can write into folders the app has not made
        // yet.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument is ignored and the pixels read back
            // exactly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A card image in the stand-in server's cards folder. */
    protected static File card(String name, int color) throws IOException {
        // 80x60 pixels under cards/ in the server folder, the folder the server serves card files
        // from.
        return picture(new File(serverFolder, "cards/" + name), 80, 60, color);
    }


    /**
     * Deletes the tree depth first, since File.delete fails on a non-empty folder, then makes sure
     * the folder itself exists again.
     */
    private static void wipe(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                wipe(child);
                child.delete();
            }
        }
        dir.mkdirs();
    }
}
