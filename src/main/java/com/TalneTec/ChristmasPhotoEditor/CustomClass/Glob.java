package com.TalneTec.ChristmasPhotoEditor.CustomClass;

import android.graphics.Bitmap;

import com.TalneTec.ChristmasPhotoEditor.R;

import java.io.File;

/**
 * State shared between the home screen and the editor screens: the picture being edited, its
 * original and file, the blur radius, and the sticker sets (one row per picker tab).
 */
public class Glob {
    /**
     * These statics live only as long as the process and are shared by every screen that reads
     * them.
     */
    public static Bitmap bmp;
    public static Bitmap original;
    public static File file;
    public static int radius;

    /**
     * The row is the picker tab and the column is the sticker within it. Rows differ in length, so
     * read each row's own length.
     */
    public static int[][] stickers = {
            {R.drawable.st_0_0},
            {R.drawable.st_1_0, R.drawable.st_1_1},
            {R.drawable.st_2_0},
            {R.drawable.st_3_0},
            {R.drawable.st_4_0},
            {R.drawable.st_5_0, R.drawable.st_5_1, R.drawable.st_5_2},
            {R.drawable.st_6_0, R.drawable.st_6_1, R.drawable.st_6_2, R.drawable.st_6_3,
                    R.drawable.st_6_4, R.drawable.st_6_5, R.drawable.st_6_6, R.drawable.st_6_7},
            {R.drawable.st_7_0, R.drawable.st_7_1, R.drawable.st_7_2},
            {R.drawable.st_8_0, R.drawable.st_8_1, R.drawable.st_8_2, R.drawable.st_8_3,
                    R.drawable.st_8_4, R.drawable.st_8_5, R.drawable.st_8_6, R.drawable.st_8_7,
                    R.drawable.st_8_8, R.drawable.st_8_9, R.drawable.st_8_10, R.drawable.st_8_11,
                    R.drawable.st_8_12, R.drawable.st_8_13, R.drawable.st_8_14},
            {R.drawable.st_9_0, R.drawable.st_9_1, R.drawable.st_9_2, R.drawable.st_9_3,
                    R.drawable.st_9_4, R.drawable.st_9_5}
    };
}
