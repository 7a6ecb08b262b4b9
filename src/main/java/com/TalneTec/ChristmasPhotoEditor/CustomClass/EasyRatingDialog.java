/*
 * Keeps two values in private preferences, a launch count and a never-again flag. onStart adds one
 * launch, and showIfNeeded compares the count with the threshold. Calling onStart before
 * showIfNeeded on each launch shows the dialog on the launch that reaches the threshold. The
 * dialog's buttons write back to the same preferences: Rate and Never set the flag, and Later
 * resets the count.
 */
package com.TalneTec.ChristmasPhotoEditor.CustomClass;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.TalneTec.ChristmasPhotoEditor.R;

/**
 * Asks the user to rate the app once it has been launched the given number of times. Rate opens
 * the store page and Never stop the asking for good; Later starts the count again. The dialog waits
 * for one of the three. The count and the choice are kept in preferences.
 */
public class EasyRatingDialog {

    private static final String PREF_NAME = "easy_rating_dialog";
    private static final String KEY_LAUNCH_COUNT = "launch_count";
    private static final String KEY_NEVER_AGAIN = "never_again";

    Context context;
    String packageName;
    String appName;
    int launchesBeforeAsking;
    SharedPreferences preferences;

    /**
     * The threshold arrives as a string; a non-numeric value throws NumberFormatException here.
     */
    public EasyRatingDialog(Context context, String packageName, String appName, String launchesBeforeAsking) {
        this.context = context;
        this.packageName = packageName;
        this.appName = appName;
        this.launchesBeforeAsking = Integer.parseInt(launchesBeforeAsking);
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    // Counts one launch.
    public void onStart() {
        // Once the flag is set, counting stops for good.
        if (!preferences.getBoolean(KEY_NEVER_AGAIN, false)) {
            preferences.edit().putInt(KEY_LAUNCH_COUNT, preferences.getInt(KEY_LAUNCH_COUNT, 0) + 1).apply();
        }
    }

    public void showIfNeeded() {
        // Example with a threshold of 3: on launches one and two the count is below 3 and nothing
        // shows; on the third it shows. After Later sets the count to 0, the dialog shows again
        // three launches on.
        if (preferences.getBoolean(KEY_NEVER_AGAIN, false)
                || preferences.getInt(KEY_LAUNCH_COUNT, 0) < launchesBeforeAsking) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("Rate " + appName)
                .setCancelable(false)
                .setMessage("If you enjoy using " + appName + ", please take a moment to rate it. Thanks for your support!")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag is written before the store is opened, so the user is not asked
                        // again even if no app can open the link.
                        preferences.edit().putBoolean(KEY_NEVER_AGAIN, true).apply();
                        try {
                            // The link is the play_store_link string followed by the package name.
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(context.getString(R.string.play_store_link) + packageName)));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNeutralButton("Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the count restarts; the flag is left unset, so asking resumes at
                        // the threshold.
                        preferences.edit().putInt(KEY_LAUNCH_COUNT, 0).apply();
                    }
                })
                .setNegativeButton("Never", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        preferences.edit().putBoolean(KEY_NEVER_AGAIN, true).apply();
                    }
                })
                .show();
    }
}
