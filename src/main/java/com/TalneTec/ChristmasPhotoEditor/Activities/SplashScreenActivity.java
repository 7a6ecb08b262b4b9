/*
 * Runs the launch screen: it loads an interstitial ad, reports an error passed in by extras,
 * checks the user-details service on first install, schedules a daily alarm, and bounces the
 * splash image. After 1500 ms a Handler runnable decides how to leave. If the ad has loaded it is
 * shown, and the listener's onAdClosed opens ScrollingActivity. Otherwise ScrollingActivity is
 * opened at once. onCreate must call Declaration before Initialization, because the latter uses
 * the helpers the former assigns.
 */
package com.TalneTec.ChristmasPhotoEditor.Activities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.TalneTec.ChristmasPhotoEditor.Application.MyApplication;
import com.TalneTec.ChristmasPhotoEditor.AsyncTask.AddLogServiceCallTask;
import com.TalneTec.ChristmasPhotoEditor.AsyncTask.SendEmailTask;
import com.TalneTec.ChristmasPhotoEditor.ExceptionHandler.ExceptionHandler;
import com.TalneTec.ChristmasPhotoEditor.GetterSetter.RequestParameter;
import com.TalneTec.ChristmasPhotoEditor.Notification.DailyAlarmReceiver;
import com.TalneTec.ChristmasPhotoEditor.R;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.ConstantClass;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.SaveSharedPreference;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.UrlRequestParameter;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.UtilityClass;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.Calendar;

public class SplashScreenActivity extends AppCompatActivity {

    Context context;

    //Controls
    ImageView iv_splash;

    //Other
    private static boolean splashLoaded = false;
    Animation animation;

    //Classes
    MyApplication app;
    UtilityClass utilityClass;
    AsyncHttpClient getUserDetails;
    SaveSharedPreference saveSharedPreference;

    /**
     * Loaded in onCreate and again each time it is closed; the delayed runnable shows it only if
     * loading finished within the splash delay.
     */
    public InterstitialAd mInterstitialAd;

    String TAG = "_****_";

    int pp_position;
    Handler handler;

    /**
     * Reuses the same InterstitialAd object, so it starts loading a new ad while this activity is
     * still alive.
     */
    public void requestInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installed before layout and setup so that failures in the rest of onCreate also reach
        // ExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        setContentView(R.layout.splash_screen_activity);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mInterstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_id));
        // Once show() has run, closing the ad is the only route to ScrollingActivity, since the
        // delayed runnable does nothing more in that branch.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // transition to the next Activity
                requestInterstitial();
                Intent intent = new Intent(SplashScreenActivity.this, ScrollingActivity.class);
                startActivity(intent);
                finish();
            }
        });
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Loading starts before the timer in delaySplashScreen, so the ad has about 1500 ms to
        // become ready.
        mInterstitialAd.loadAd(adRequest);
        Declaration();
        Initialization();
        notificationServiceStart();
        delaySplashScreen();
    }

    private void Declaration() {
        app = (MyApplication) getApplication();
        context = this;
        utilityClass = new UtilityClass(this);
        saveSharedPreference = new SaveSharedPreference(this);

        // Only when launched with is_error true; the message is logged and mailed when it is
        // non-empty and a connection is reported.
        if (getIntent().getBooleanExtra("is_error", false)) {
            String strErrorMessage = getIntent().getStringExtra("error");
            if (utilityClass.isInternetConnection()) {
                if (strErrorMessage.length() > 0) {
                    new AddLogServiceCallTask(app.GetIp(), "E", "2 " + getPackageName(), context.getClass().toString(), strErrorMessage, "", "", "", "");
                    new SendEmailTask(ConstantClass.EMAIL_SUBJECT_ERROR + "2 " + getPackageName(), utilityClass.GetFullStringWithPackage(context, strErrorMessage).toString());
                }
            }
        }
    }

    private void Initialization() {
        if (saveSharedPreference.getFirstTimeInstall()) {
            callServiceUserDetails();
        }
        setAnimation();
    }

    private void notificationServiceStart() {
        // Assigns a fresh SaveSharedPreference over the one Declaration created, so this method
        // also works if called on its own.
        saveSharedPreference = new SaveSharedPreference(SplashScreenActivity.this);

        if (saveSharedPreference.getIsPushNotification()) {

            Intent alarmIntent = new Intent(this, DailyAlarmReceiver.class);
            // FLAG_NO_CREATE returns null instead of creating a PendingIntent, so this tests
            // whether request code 123 with this receiver intent is already registered. The
            // scheduling call below must use the same code for the check to find it.
            boolean alarmUp = (PendingIntent.getBroadcast(this, 123, alarmIntent, PendingIntent.FLAG_NO_CREATE) != null);

            if (!alarmUp) {
                Log.d(TAG, "to be working");

                PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 123, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                Calendar calendar = Calendar.getInstance();
                // HOUR is the 12-hour field; together with AM_PM set to AM this gives 1:00:00 AM
                // today. If that time has already passed, AlarmManager fires the first broadcast
                // straight away.
                calendar.set(Calendar.HOUR, 1);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.AM_PM, Calendar.AM);
                AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                // After the first trigger, it repeats every INTERVAL_DAY and wakes the device
                // (RTC_WAKEUP).
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
            } else {
                Log.d(TAG, "Working well");
            }
        }
    }

    private void delaySplashScreen() {
        handler = new Handler();
        // Runs 1500 ms after onCreate on the main thread; onDestroy cancels it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }else{
                    Intent intent = new Intent(SplashScreenActivity.this, ScrollingActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, 1500);
    }


    public void setAnimation() {
        // reset() rewinds the animation before it is attached, so the bounce starts from its first
        // frame.
        animation = AnimationUtils.loadAnimation(this, R.anim.anim_bounce);
        animation.reset();
        iv_splash = (ImageView) findViewById(R.id.iv_splash);
        iv_splash.startAnimation(animation);
    }

    /**
     * A splash recreated, as on rotation, hands over from its new instance only.
     */
    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message on this handler, including the
        // 1500 ms hand-off.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Left empty so Back does nothing while the splash is up.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Runs only while the first-install flag is set. A reply containing "Success" clears the flag,
     * so later launches skip the call. Any other reply keeps it true, and the call is retried on
     * the next launch.
     */
    private void callServiceUserDetails() {
        getUserDetails = new AsyncHttpClient();
        getUserDetails.get(ConstantClass.get_user_details_url, UrlRequestParameter.getUserDetailsParams(app.GetIp(), getPackageName()),
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        try {
                            String response = new String(responseBody, "UTF-8");
                            if (response.contains("Success")) {
                                saveSharedPreference.setFirstTimeInstall(false);
                            } else {
                                saveSharedPreference.setFirstTimeInstall(true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            utilityClass.SendErrorMail(app.GetIp(), e.toString(), "callServiceUserDetails onSuccess", new RequestParameter());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable e) {
                        // A network or HTTP failure leaves the flag untouched and only sends an
                        // error mail.
                        utilityClass.SendErrorMail(app.GetIp(), e.toString(), "callServiceUserDetails OnFailure", new RequestParameter());
                    }
                });
    }

}
