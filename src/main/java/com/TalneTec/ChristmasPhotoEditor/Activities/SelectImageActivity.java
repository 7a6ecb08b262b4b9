/*
 * Lets the user pick a photo from the gallery or capture one with the camera, runs it through the
 * CropImage screen, and then opens AddEffectActivity with the cropped result. Gallery picks are
 * copied into mFileTemp, and the camera is told to write there when external storage is mounted.
 * startCropImage always crops that file. Missing permissions are requested at run time, and the
 * original action is retried from onRequestPermissionsResult once granted. The cropped bitmap
 * reaches the next screen through the Singleton rather than the intent, and the remaining buttons
 * close this screen after raising a Singleton flag.
 */
package com.TalneTec.ChristmasPhotoEditor.Activities;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.TalneTec.ChristmasPhotoEditor.CustomClass.InternalStorageContentProvider;
import com.TalneTec.ChristmasPhotoEditor.R;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.SaveSharedPreference;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.Singleton;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.UtilityClass;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class SelectImageActivity extends AppCompatActivity {

    UtilityClass utilityClass;
    SaveSharedPreference saveSharedPreference;
    ImageView ivGallery;
    ImageView ivCamera;
    LinearLayout viewCancelBottom;
    View viewCancelTop;
    Animation imagerotation;
    /**
     * Holds the last cropped image decoded in onActivityResult.
     */
    Bitmap bitmap;
    /**
     * Reused for every crop result; its only entry is the "imagePath" key, reset to an empty
     * string each time.
     */
    Bundle bundleImagePath = new Bundle();

    // Request codes for the permission requests
    public static final int GALLERY_REQ = 22;
    public static final int CAMERA_REQ = 11;
    /**
     * The working image shared by the gallery copy, the camera output and the crop input; set once
     * in declaration().
     */
    File mFileTemp;
    File sFileTemp;

    /**
     * Both names start with a dot, so the files are hidden from ordinary directory listings.
     */
    public static final String TEMP_PHOTO_FILE_NAME = ".temp_photo.jpg";
    public static final String STEMP_PHOTO_FILE_NAME = ".tsemp_photo.jpg";
    /**
     * Activity-result codes, kept apart from the permission codes above; onActivityResult switches
     * on them, and the crop code is issued only by startCropImage.
     */
    public static final int REQUEST_CODE_GALLERY = 0x1;
    public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
    public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_image_activity);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // ButterKnife.bind must follow setContentView, since the binder looks views up in the
        // inflated layout.
        ButterKnife.bind(this);
        // declaration() sets mFileTemp, which setGallery, setCapture, startCropImage and the
        // gallery result all use, so it runs here before any click can arrive.
        declaration();

    }

    public void declaration() {
        utilityClass = new UtilityClass(this);
        saveSharedPreference = new SaveSharedPreference(this);

        // Pick where the temporary image files are stored
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // External storage is used only when its state is exactly MEDIA_MOUNTED; a read-only
            // or absent card falls back to getFilesDir().
            mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
            sFileTemp = new File(Environment.getExternalStorageDirectory(), STEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
            sFileTemp = new File(getFilesDir(), STEMP_PHOTO_FILE_NAME);
        }
    }

    /**
     * Goes through the overridden finish(), so the slide animation plays; the bottom bar is hidden
     * while the activity is already finishing.
     */
    public void viewCancelTop() {
        finish();
        viewCancelBottom.setVisibility(View.GONE);
    }

    public void setGallery() {

        if (utilityClass.CheckWritePermission(this)) {
            try {
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                photoPickerIntent.setType("image/*");
                startActivityForResult(photoPickerIntent, REQUEST_CODE_GALLERY);
                overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Below API 23 there is no run-time request, so a failed check makes the tap do
            // nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, GALLERY_REQ);
            }
        }

    }

    /**
     * Same pattern as setGallery for the camera: with permission it launches ACTION_IMAGE_CAPTURE
     * and waits for REQUEST_CODE_TAKE_PICTURE; otherwise it requests CAMERA under CAMERA_REQ.
     */
    public void setCapture() {

        if (utilityClass.CheckCameraPermission(this)) {
            /*
             * To take a photo from camera, pass intent action
             * MediaStore.ACTION_IMAGE_CAPTURE to open the camera app.
             */
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // Check for the external storage
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                // FileProvider gives the camera app a content URI for mFileTemp; the authority
                // must match a provider declared for this app and mFileTemp must lie in a path it
                // exposes, or getUriForFile throws IllegalArgumentException.
                Uri mImageCaptureUri = FileProvider.getUriForFile(this, "com.TalneTec.ChristmasPhotoEditor.Activities", mFileTemp);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, InternalStorageContentProvider.CONTENT_URI);
            }
            intent.putExtra("return-data", true);
            // If no camera app is installed, the exception is swallowed and the tap has no effect.
            try {
                // Start a camera capturing activity
                startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
                overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
            } catch (ActivityNotFoundException e) {
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_REQ);
            }
        }
    }

    /**
     * Retries the original action after a grant. Both checks need exactly one result, so a denial
     * or a cancelled dialog, which gives an empty array, does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == CAMERA_REQ && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            setCapture();
        if (requestCode == GALLERY_REQ && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            setGallery();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        // Only RESULT_OK is handled; a cancelled picker, camera or crop leaves this screen as it
        // is.
        if (resultCode == Activity.RESULT_OK)
            switch (requestCode) {
                // The camera has already written to its EXTRA_OUTPUT target, so the crop starts
                // straight from mFileTemp.
                case REQUEST_CODE_TAKE_PICTURE:
                    startCropImage();
                    overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                    break;

                case REQUEST_CODE_GALLERY:
                    InputStream inputStream;
                    try {
                        // A null or unreadable getData() lands in the catch below and is logged,
                        // and no crop starts.
                        inputStream = getContentResolver().openInputStream(imageReturnedIntent.getData());
                        FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
                        try {
                            // Copies the picked image into mFileTemp so the crop screen gets a
                            // plain file path instead of a content URI.
                            UtilityClass.copyStream(inputStream, fileOutputStream);
                        } finally {
                            // Closed in finally so both streams are released even if the copy
                            // throws, before the crop reads the file.
                            fileOutputStream.close();
                            inputStream.close();
                        }
                        startCropImage();
                        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                    } catch (final Exception e) {
                        Log.d("Gallery Image Error:", e.toString());
                    }
                    break;

                // CropImage returns its output path in the "image-path" extra; the bitmap goes to
                // AddEffectActivity through the Singleton, and the intent carries only the empty
                // "imagePath" entry.
                case REQUEST_CODE_CROP_IMAGE:
                    try {
                        bundleImagePath.putString("imagePath", "");
                        Intent intent = new Intent(this, AddEffectActivity.class);
                        intent.putExtras(bundleImagePath);
                        String path = imageReturnedIntent.getStringExtra("image-path");

                        // With no path, the method returns and AddEffectActivity is not started.
                        if (path == null) {
                            return;
                        }

                        // Any exception in this block is caught and ignored, so a failed crop
                        // result simply leaves this screen open.
                        bitmap = BitmapFactory.decodeFile(path);
                        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                        Singleton.GetInstance().setEmojiDrawable(drawable);
                        startActivity(intent);
                        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                    } catch (Exception e) {

                    }

            }

    }

    /**
     * Opens CropImage on mFileTemp's path; its result returns to onActivityResult as
     * REQUEST_CODE_CROP_IMAGE.
     */
    private void startCropImage() {

        Intent intent = new Intent(this, CropImage.class);
        intent.putExtra("image-path", mFileTemp.getPath());
        intent.putExtra("scale", true);

        intent.putExtra("aspectX", 0);
        intent.putExtra("aspectY", 0);

        startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);

    }

    /**
     * Closes this screen on return if the Singleton's camera or gallery flag is set; neither flag
     * is set anywhere in this class.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Singleton.GetInstance().getIsCamera() || Singleton.GetInstance().getIsGallery()) {
            finish();
        }
    }

    /**
     * Every finish() call passes through here and gets the push-up transition; handlers that call
     * super.finish() directly skip it.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    /**
     * Closes via super.finish(), without the transition, and raises the emoji flag in the
     * Singleton; the five handlers below follow the same pattern with their own flags.
     */
    public void selectEmoji() {
        super.finish();
        Singleton.GetInstance().setIc_emoji(true);
    }

    public void selectStiker() {
        super.finish();
        Singleton.GetInstance().setIc_sticer(true);
    }

    public void selectAddText() {
        super.finish();
        Singleton.GetInstance().setIc_text(true);
    }

    public void ivBlurImage() {
        super.finish();
        Singleton.GetInstance().setIs_blur(true);

    }

    public void ivImageTint() {
        super.finish();
        Singleton.GetInstance().setIs_tint(true);
    }

    public void ivDrawLine() {
        super.finish();
        Singleton.GetInstance().setIc_Draw_line(true);
    }

}
