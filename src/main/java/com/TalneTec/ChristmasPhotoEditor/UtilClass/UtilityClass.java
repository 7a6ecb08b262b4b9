/*
 * Keeps one Context for the instance helpers. Those helpers read system services, the package
 * manager and display metrics, and show UI such as dialogs and snackbars. The folder getters share
 * makeFolder, so callers get the File whether or not it had to be created. The progressDialog
 * field links the start and stop calls: the stop call can only dismiss the dialog made by the most
 * recent start. SendErrorMail builds its text with GetFullStringWithPackage and constructs a log
 * task and a mail task, but only while a network is connected.
 */
package com.TalneTec.ChristmasPhotoEditor.UtilClass;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.TalneTec.ChristmasPhotoEditor.AsyncTask.AddLogServiceCallTask;
import com.TalneTec.ChristmasPhotoEditor.AsyncTask.SendEmailTask;
import com.TalneTec.ChristmasPhotoEditor.GetterSetter.RequestParameter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers shared by the screens: connection and permission checks, the app's folders, screen
 * width, dates, a progress dialog, snackbars and error reports.
 */
public class UtilityClass {

    Context context;
    ProgressDialog progressDialog;

    public UtilityClass(Context context) {
        this.context = context;
    }

    public boolean isInternetConnection() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as offline.
        return info != null && info.isConnected();
    }

    public boolean CheckWritePermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean CheckCameraPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    // Folder of cached card thumbnails, made when missing.
    public File getThmbnailPath() {
        return makeFolder(new File(ConstantClass.thumb_Folder_Path));
    }

    // Folder of downloaded card originals, made when missing.
    public File getOriginalPath() {
        return makeFolder(new File(ConstantClass.original_Folder_Path));
    }

    // Album folder of saved pictures, made when missing.
    public File MyGalleryPath() {
        return makeFolder(new File(Environment.getExternalStorageDirectory(), ConstantClass.Save_Image_folder_Name));
    }

    private File makeFolder(File folder) {
        // An existing folder is returned as is; mkdirs also creates any missing parent folders.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    // Screen width in pixels.
    public int GetWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Same value as GetWidth, under a second name.
     */
    public int getScreenWidth() {
        return GetWidth();
    }

    // Same pattern as ScrollingActivity.differentBetweenTwoDate parses.
    public static String getCurrentDate() {
        // Uses the device's default locale and time zone at the moment of the call.
        return new SimpleDateFormat("dd-MM-yyyy hh:mm:ss", Locale.getDefault()).format(new Date());
    }

    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        // Copies in 1 KB chunks until read returns -1; neither stream is flushed or closed here,
        // which is left to the caller.
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    public void processDialogStart() {
        // Each call makes a new dialog and overwrites the field, so an earlier dialog can no
        // longer be dismissed through processDialogStop.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        // Not cancelable, so only processDialogStop closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void processDialogStop() {
        // Does nothing if start was never called or the dialog is already gone.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void snackBar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * The error report: the message with the package, app version and device beside it.
     */
    public StringBuilder GetFullStringWithPackage(Context context, String message) {
        // The version stays empty if the package lookup fails.
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        StringBuilder report = new StringBuilder();
        // Gives four labelled lines (package, version, device brand and model, SDK level), a blank
        // line, then the message.
        report.append("Package: ").append(context.getPackageName()).append("\n");
        report.append("Version: ").append(version).append("\n");
        report.append("Device: ").append(Build.BRAND).append(" ").append(Build.MODEL).append("\n");
        report.append("SDK: ").append(Build.VERSION.SDK_INT).append("\n\n");
        report.append(message);
        return report;
    }

    /**
     * Reports an error to the log service and by mail, as the splash screen does for a crash;
     * nothing is sent while offline.
     */
    public void SendErrorMail(String ip, String error, String where, RequestParameter requestParameter) {
        // Offline, the error is dropped rather than queued.
        if (isInternetConnection()) {
            String url = requestParameter.getReqUrl();
            String code = String.valueOf(requestParameter.getResponseCode());
            // Both the log entry and the mail subject tag the app with "2 " and the package name;
            // the calling context's class name marks where the error arose.
            new AddLogServiceCallTask(ip, "E", "2 " + context.getPackageName(), context.getClass().toString(), error, where, url, code, "");
            new SendEmailTask(ConstantClass.EMAIL_SUBJECT_ERROR + "2 " + context.getPackageName(),
                    GetFullStringWithPackage(context, "Where: " + where + "\nUrl: " + url + "\nResponse code: " + code + "\n\n" + error).toString());
        }
    }
}
