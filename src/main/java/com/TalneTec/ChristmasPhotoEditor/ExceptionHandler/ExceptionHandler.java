/*
 * Turns any uncaught exception into a restart: the stack trace is printed into a report string and
 * logged. SplashScreenActivity is then started with the report in "error" and "is_error" set to
 * true, and the process is killed.
 */
package com.TalneTec.ChristmasPhotoEditor.ExceptionHandler;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import com.TalneTec.ChristmasPhotoEditor.Activities.SplashScreenActivity;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionHandler implements Thread.UncaughtExceptionHandler
{
    private final Activity myContext;
    private final String LINE_SEPARATOR = "\n";

    public ExceptionHandler(Activity context)
    {
        myContext = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception)
    {
        StringWriter stackTrace = new StringWriter();
        exception.printStackTrace(new PrintWriter(stackTrace));
        StringBuilder errorReport = new StringBuilder();
        errorReport.append("*****CAUSE OF ERROR******\n");
        errorReport.append(stackTrace.toString());

        Log.e("@@@@@@@",errorReport.toString());

        Intent intent = new Intent(myContext,SplashScreenActivity.class);
        intent.putExtra("error", errorReport.toString());
        intent.putExtra("is_error", true);

        // CLEAR_TASK, added below on API 11 and later, only works together with NEW_TASK. The pair
        // drops the crashed activity stack so the splash screen starts in a fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        myContext.startActivity(intent);

        // The process ends right after the launch request, so none of the crashed state survives.
        Process.killProcess(Process.myPid());
        System.exit(1);
    }
}
