/*
 * Checks that app errors reach both the test server's log and the support mailbox. Each test
 * stores the current log size in logged just before it triggers an error. report then waits for
 * exactly one new entry and one mail, and checks their sender, recipient, subject and fields. One
 * case makes the more-apps service fail. The other calls the default uncaught-exception handler
 * under a security manager that turns System.exit into an exception, then replays the relaunch
 * intent through a fresh splash.
 */
package com.TalneTec.ChristmasPhotoEditor;

import android.content.Intent;

import com.TalneTec.ChristmasPhotoEditor.Activities.MoreAppsActivity;
import com.TalneTec.ChristmasPhotoEditor.Activities.SplashScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Map;

import javax.mail.internet.MimeMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class ErrorReportTest extends AppTest {

    /**
     * Number of log entries before the error under test; report reads the new entry at this index,
     * so it must be set right before the triggering step.
     */
    private int logged;

    /** Waits for the one report and checks its mail; gives its log entry. */
    private Map<String, String> report(String text) throws Exception {
        // Both counts must match exactly, so a second report or a leftover mail keeps the
        // condition false.
        idleUntil(() -> server.logEntries().size() == logged + 1 && mail.getReceivedMessages().length == 1);
        MimeMessage message = mail.getReceivedMessages()[0];
        assertEquals("app@localhost", message.getFrom()[0].toString());
        assertEquals("support@localhost", message.getAllRecipients()[0].toString());
        assertEquals("ERROR:APP - 2 " + app.getPackageName(), message.getSubject());
        // Line endings are normalised to plain newlines and the expected text is trimmed, so a
        // multi-line error still matches the mailed body.
        assertTrue(message.getContent().toString().replace("\r\n", "\n").contains(text.trim()));
        Map<String, String> entry = server.logEntries().get(logged);
        assertEquals("E", entry.get("Type"));
        assertEquals("2 " + app.getPackageName(), entry.get("Ap"));
        return entry;
    }

    /** A failing service (the more-apps service answering 500 on an unreadable apps.tsv) is logged and mailed. */
    @Test
    public void failingServiceIsLoggedAndMailed() throws Exception {
        Files.write(new File(serverFolder, "apps.tsv").toPath(), new byte[]{(byte) 0xff, '\n'});
        // Taken after the bad file is written and before the activity starts, because the
        // activity's service call is what produces the entry.
        logged = server.logEntries().size();
        Robolectric.buildActivity(MoreAppsActivity.class).setup();
        Map<String, String> entry = report("Where: callServiceOfAssignAppList onFailure");
        assertEquals("callServiceOfAssignAppList onFailure", entry.get("P6"));
        assertTrue(entry.get("Error"), entry.get("Error").contains("Internal Server Error"));
    }

    /** A crash relaunches the splash with the report, and that splash logs and mails it. */
    @Test
    @SuppressWarnings("removal")
    public void crashRelaunchesSplashWhichReportsIt() throws Exception {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        SecurityManager previous = System.getSecurityManager();
        // Allows every permission so the test keeps running, but makes exit throw, so the
        // handler's exit call returns here instead of ending the JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
            // Reached only if the handler returned without trying to exit.
            fail("no exit");
        } catch (SecurityException expected) {
            // The handler exits with status 1.
            assertEquals("exit 1", expected.getMessage());
        } finally {
            // Restores the previous manager so later tests run without the exit trap.
            System.setSecurityManager(previous);
        }
        // Before exiting, the handler must have started the splash again with the error attached.
        Intent relaunch = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), relaunch.getComponent().getClassName());
        assertTrue(relaunch.getBooleanExtra("is_error", false));
        String error = relaunch.getStringExtra("error");
        assertTrue(error, error.startsWith("*****CAUSE OF ERROR******\njava.lang.IllegalStateException: boom"));

        // Taken again after the crash, so report looks for the entry written by the relaunched
        // splash.
        logged = server.logEntries().size();
        Robolectric.buildActivity(SplashScreenActivity.class, relaunch).setup();
        // The logged error is the intent's text, unchanged.
        assertEquals(error, report(error).get("Error"));
    }
}
