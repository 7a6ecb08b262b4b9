/*
 * Builds the settings screen. It finds the views, restores the notification switch and the
 * update-interval radio choice from SaveSharedPreference, and wires each control so that a change
 * is written straight back to those preferences. Other rows open outside screens through intents:
 * a mail composer for feedback, a store page for updates, a share chooser for invites and a
 * browser for the privacy policy. Clearing the cache deletes the cache directory, most of the
 * app's data directory and three folders named in ConstantClass, then restarts the app at the
 * splash screen in a fresh task. Declaration must run before Initialization, because
 * Initialization uses the views that Declaration finds.
 */
package com.TalneTec.ChristmasPhotoEditor.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.TalneTec.ChristmasPhotoEditor.R;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.ConstantClass;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.SaveSharedPreference;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.UtilityClass;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.Locale;

public class Settings_Activity extends AppCompatActivity {

    /**
     * Interval values stored through setServiceCallIntervalTime. Each radio button maps to one
     * value, and setChangesOfView maps a stored value back to its button; a stored value other
     * than these four leaves no button checked.
     */
    public static final int EVERY_TIME = 0;
    public static final int EVERY_DAY = 1;
    public static final int WEEKLY = 7;
    public static final int MONTHLY = 30;
    TextView tv_check_updates, tv_invite_friends, tv_new_version, tv_feedback, tv_privacy_policy;
    LinearLayout ll_check_update;
    RadioGroup rgUpdateTime;
    RadioButton rbEachTime, rbEveryDay, rbWeekly, rbMonthly;
    RadioButton rbSelected;

    Toolbar toolbar;
    TextView tvClearCache;
    TextView sl_tvCacheSize;
    UtilityClass utilityClass;
    SaveSharedPreference saveSharedPreference;

    SwitchCompat scNotification;

    //AD Mob
    private AdView mAdView;

    String TAG = "SettingActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // Hides the status bar for this window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The banner ad request is built with defaults and loaded as soon as the view is found.
        mAdView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        Declaration();
        Initialization();
    }


    public void Declaration() {

        tv_check_updates = (TextView) findViewById(R.id.tv_check_updates);
        tv_invite_friends = (TextView) findViewById(R.id.tv_invite_friends);
        tv_new_version = (TextView) findViewById(R.id.tv_new_version);
        tv_feedback = (TextView) findViewById(R.id.tv_feedback);
        tv_privacy_policy = (TextView) findViewById(R.id.tv_privacy_policy);
        ll_check_update = (LinearLayout) findViewById(R.id.ll_check_update);

        rgUpdateTime = findViewById(R.id.sl_rg_UpdateTime);
        rbEachTime = rgUpdateTime.findViewById(R.id.sl_rbEachTime);
        rbEveryDay = rgUpdateTime.findViewById(R.id.sl_rbEveryDay);
        rbWeekly = rgUpdateTime.findViewById(R.id.sl_rbWeekly);
        rbMonthly = rgUpdateTime.findViewById(R.id.sl_rbMonthly);

        toolbar = (Toolbar) findViewById(R.id.tool_setting);

        tvClearCache = findViewById(R.id.sl_tvClearCache);

        sl_tvCacheSize = findViewById(R.id.sl_tvCacheSize);

        scNotification = findViewById(R.id.sl_scNotification);

        // region Setting up toolbar  and title
        setSupportActionBar(toolbar);
        // getSupportActionBar is valid only after setSupportActionBar has run; the up arrow it
        // shows is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Settings");
        // endregion
    }


    public void Initialization() {

        // setChangesOfView and every listener below read and write through saveSharedPreference,
        // so it is created before any of them.
        utilityClass = new UtilityClass(this);
        saveSharedPreference = new SaveSharedPreference(this);
        sl_tvCacheSize.setText(showCacheSize());

        // region Setting up switch_compat listener and states
        scNotification.setOnCheckedChangeListener(multiListner);
        // The switch listener is attached before the stored state is applied, so setChecked here
        // fires multiListner and writes the same value back. The radio group listener is attached
        // only later, so restoring its selection writes nothing.
        setChangesOfView();
        // endregion

        try {
            // The badge and the new-version label appear only when the stored version parses to
            // more than 2 and a package name is stored. For example, "2.5" shows them and "2" does
            // not. A non-numeric version throws NumberFormatException, which the catch below
            // absorbs, leaving both as the layout sets them.
            if (!saveSharedPreference.getAPP_Version().equals("") && (2f < (Float.parseFloat(saveSharedPreference.getAPP_Version()))) && !saveSharedPreference.getVersionUpdate_PackageName().equals("")) {
                tv_check_updates.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vec_one, 0);
                tv_new_version.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Boolean resources can hide the update, invite and feedback rows for a given build.
        if (!getResources().getBoolean(R.bool.is_check_update_active))
            ll_check_update.setVisibility(View.GONE);

        if (!getResources().getBoolean(R.bool.is_invite_friend_active))
            tv_invite_friends.setVisibility(View.GONE);

        if (!getResources().getBoolean(R.bool.is_feedback_active))
            tv_feedback.setVisibility(View.GONE);

        // region radio Button click listner
        rgUpdateTime.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

                // Maps the checked button id to an interval and stores it at once; there is no
                // separate save step.
                switch (checkedId) {
                    case R.id.sl_rbEachTime:
                        saveSharedPreference.setServiceCallIntervalTime(EVERY_TIME);
                        break;
                    case R.id.sl_rbEveryDay:
                        saveSharedPreference.setServiceCallIntervalTime(EVERY_DAY);
                        break;

                    case R.id.sl_rbWeekly:
                        saveSharedPreference.setServiceCallIntervalTime(WEEKLY);
                        break;

                    case R.id.sl_rbMonthly:
                        saveSharedPreference.setServiceCallIntervalTime(MONTHLY);
                        break;

                }
            }
        });
        // endregion


        tvClearCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The deletion runs before the first-install flag is written, so the deletion
                // cannot remove that write. NEW_TASK with CLEAR_TASK drops this activity and
                // everything beneath it, so the app starts again at the splash screen.
                clearCache();
                saveSharedPreference.setIsFirstTimeInstalled(true);
                Intent intent = new Intent(Settings_Activity.this, SplashScreenActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        tv_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String device = "Device: " + Build.BRAND;
                String model = "Model: " + Build.MODEL;
                // Build.VERSION.SDK is the API level as a string. It is prefilled in the mail body
                // together with the brand and model.
                String sdkV = "SDK: " + Build.VERSION.SDK;

                // ACTION_VIEW on a mailto URI opens a mail app addressed to the Send_to string. If
                // no app can handle it, startActivity throws and the toast below is shown instead.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + getResources().getString(R.string.Send_to)));
                intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback to " + getResources().getString(R.string.app_name) + " v2");
                intent.putExtra(Intent.EXTRA_TEXT, "Hello Admin, \n \n \n \n" + device + ", " + model + "\nApp Version: 2\n" + sdkV);

                try {
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(Settings_Activity.this, "No email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        tv_check_updates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent;

                // The same parse as in Initialization. The stored package is used only when the
                // version is above 2; otherwise, or when it is not a number, this app's own store
                // page opens.
                try {
                    if (!saveSharedPreference.getAPP_Version().equals("") && (2f < (Float.parseFloat(saveSharedPreference.getAPP_Version()))))
                    {
                        if (!saveSharedPreference.getVersionUpdate_PackageName().equals(""))
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ConstantClass.play_store_path + saveSharedPreference.getVersionUpdate_PackageName()));
                        else
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ConstantClass.play_store_path + getPackageName()));
                    }
                    else
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ConstantClass.play_store_path + getPackageName()));
                } catch (NumberFormatException e) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ConstantClass.play_store_path + getPackageName()));
                }

                // NEW_TASK opens the store page in its own task rather than on top of settings.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        tv_invite_friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                // The shared text is the share string, a space, then the store link string with
                // this app's package name appended.
                sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_app_str) + " " + getResources().getString(R.string.play_store_link) + getApplicationContext().getPackageName());
                // A chooser is shown every time, so no default app is remembered for the invite.
                startActivity(Intent.createChooser(sendIntent, " Invite via!"));
            }
        });

        tv_privacy_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_link)));
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(myIntent);
            }
        });
    }

    public void setChangesOfView() {

        // Copies stored state into the views. It needs saveSharedPreference to exist, so it is
        // called from Initialization.
        scNotification.setChecked(saveSharedPreference.getIsPushNotification());

        switch (saveSharedPreference.getServiceCallIntervalTime()) {
            case EVERY_TIME:
                rbEachTime.setChecked(true);
                break;

            case EVERY_DAY:
                rbEveryDay.setChecked(true);
                break;

            case WEEKLY:
                rbWeekly.setChecked(true);
                break;

            case MONTHLY:
                rbMonthly.setChecked(true);
                break;
        }
    }

    /**
     * One listener that can serve several compound buttons, telling them apart by view id. Only
     * the notification switch is routed to it.
     */
    CompoundButton.OnCheckedChangeListener multiListner = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView.getId() == R.id.sl_scNotification) {
                saveSharedPreference.setIsPushNotification(isChecked);
            }
        }
    };


    /**
     * Adds up direct children only, without recursing: the cache dir, the thumb folder and the
     * original folder. listFiles returns null if a directory cannot be read.
     */
    public String showCacheSize() {
        // The two folders outside the cache directory are checked with exists() before listing.
        // The total is formatted in SI units, that is, powers of 1000.
        long size = 0;
        for (File file : getCacheDir().listFiles()) {
            size += file.length();
        }
        File dir = new File(ConstantClass.thumb_Folder_Path);
        if (dir.exists()) {
            for (File file : dir.listFiles()) {
                size += file.length();
            }
        }
        File dirOriginal = new File(ConstantClass.original_Folder_Path);
        if (dirOriginal.exists()) {
            for (File file : dirOriginal.listFiles()) {
                size += file.length();
            }
        }
        return humanReadableByteCount(size, true);
    }


    /**
     * Formats a byte count with one decimal place, using the device locale's decimal separator.
     * exp is the largest power of unit not above bytes, and it picks the prefix letter. With si
     * true, 1,500,000 bytes gives exp 2, prefix M and "1.5 MB". With si false, 2048 gives exp 1,
     * prefix Ki and "2.0 KiB". Counts below the unit return early as plain bytes, which keeps exp
     * from being 0.
     */
    public static String humanReadableByteCount(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format(Locale.getDefault(), "%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

    /**
     * Deletes only the direct entries of the cache directory here, then hands the rest to
     * clearApplicationData. The toast is shown after both.
     */
    public void clearCache() {
        File cacheLocation = getCacheDir();

        for (File file : cacheLocation.listFiles()) {
            file.delete();
        }

        clearApplicationData();

        Toast.makeText(this, " Cache Cleared!", Toast.LENGTH_SHORT).show();
    }

    public void clearApplicationData() {
        File cache = getCacheDir();
        // The cache directory's parent is the app's data directory. Every entry there except lib
        // is deleted, including the cache directory itself.
        File appDir = new File(cache.getParent());

        if (appDir.exists()) {
            String[] children = appDir.list();
            for (String s : children) {
                if (!s.equals("lib")) {
                    deleteDir(new File(appDir, s));
                }
            }
        }

        // Also deletes the thumb, original and more-app-icon folders from ConstantClass, each only
        // if it is present.
        File dir_thumb = new File(ConstantClass.thumb_Folder_Path);
        if (dir_thumb.exists())
            deleteDir(dir_thumb);

        File dir_original = new File(ConstantClass.original_Folder_Path);
        if (dir_original.exists())
            deleteDir(dir_original);

        File dir_more_app_icons = new File(ConstantClass.more_app_icon_folder_path);
        if (dir_more_app_icons.exists())
            deleteDir(dir_more_app_icons);
    }

    /**
     * Deletes depth-first: every child is removed recursively before the directory itself, since
     * File.delete does not remove a directory that still has entries. It stops at the first child
     * whose call returns false, and a null dir returns false.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (String child : children) {
                boolean success = deleteDir(new File(dir, child));
                if (!success) {
                    return false;
                }
            }
        }

        if (dir != null) {
            dir.delete();
            return true;
        }

        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow arrives as android.R.id.home and simply closes this screen.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
