/*
 * Hands the camera a single file to write into, kept in the app's private files folder and named
 * by ScrollingActivity.TEMP_PHOTO_FILE_NAME. openFile creates the file when needed and opens it
 * read/write, whatever the URI or requested mode. query and insert return null and delete and
 * update return 0, so the provider's only job is handing out that file.
 */
package com.TalneTec.ChristmasPhotoEditor.CustomClass;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.TalneTec.ChristmasPhotoEditor.Activities.ScrollingActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Lets the camera app write the temp photo into the app's private files when no external storage
 * is mounted: every URI opens that one file, read/write.
 */
public class InternalStorageContentProvider extends ContentProvider {

    /**
     * The URI given to the camera app; openFile ignores its path, so any URI under it opens the
     * same file.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.TalneTec.ChristmasPhotoEditor.CustomClass.InternalStorageContentProvider/");

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Neither uri nor mode is read, so every caller gets this one file.
        File file = new File(getContext().getFilesDir(), ScrollingActivity.TEMP_PHOTO_FILE_NAME);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            // openFile may only throw FileNotFoundException, so a failure to create the file is
            // reported as one.
            throw new FileNotFoundException(e.toString());
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE);
    }

    @Override
    public String getType(Uri uri) {
        // Every URI is reported as a JPEG.
        return "image/jpeg";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
