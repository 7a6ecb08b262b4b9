/*
 * Drives AddEffectActivity through one long editing session. Each tool button starts another
 * activity, which the test builds from the started intent, uses, and then answers by pausing and
 * resuming the editor or by handing it a new intent. After each added item the editor's frame
 * gains one child. Blur, tint and a drawn line are checked on the main image. Saving must write
 * exactly one file to the album folder and start ShareActivity with that file's path. The saved
 * bitmap is then scanned for the colours each edit should have left behind.
 */
package com.TalneTec.ChristmasPhotoEditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.TalneTec.ChristmasPhotoEditor.Activities.AddEffectActivity;
import com.TalneTec.ChristmasPhotoEditor.Activities.ShareActivity;
import com.TalneTec.ChristmasPhotoEditor.CustomClass.Glob;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.ConstantClass;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.Singleton;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditorTest extends AppTest {
    /**
     * Card colour; the tint check later compares its green channel against the saved image.
     */
    private static final int CARD = Color.rgb(32, 80, 192);

    /** Sticker, text, an added picture, blur, tint and a line on a card, saved into the album and handed to the share screen. */
    @Test
    public void editsCardAndSavesToAlbum() throws Exception {
        // The editor gets the card both as Glob.bmp and by file name in the imagePath extra.
        File cardFile = picture(new File(ConstantClass.original_Folder_Path, "xmas.png"), 80, 60, CARD);
        Glob.bmp = BitmapFactory.decodeFile(cardFile.getPath());
        ActivityController<AddEffectActivity> editor = Robolectric.buildActivity(AddEffectActivity.class,
                new Intent(app, AddEffectActivity.class).putExtra("imagePath", "xmas.png")).setup();
        ViewGroup frame = editor.get().findViewById(R.id.rlMainImage);
        ImageView main = editor.get().findViewById(R.id.ivMainImage);

        Activity picker = tool(editor, R.id.ivSticker);
        assertEquals("Sticker", picker.getIntent().getStringExtra("imageType"));
        AdapterView<?> grid = picker.findViewById(R.id.grid_emoji_fragment);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(R.drawable.st_0_0, Singleton.GetInstance().getEmojiValue());
        assertTrue(picker.isFinishing());
        editor.pause().resume();
        // Child counts go 3, 4, 5 as sticker, text and picture are added, one child per item.
        assertEquals(3, frame.getChildCount());

        Activity text = tool(editor, R.id.ivAddText);
        ((EditText) text.findViewById(R.id.etSetText)).setText("Noel");
        tap(text.findViewById(R.id.btnDoneSetText));
        editor.pause().resume();
        assertEquals(4, frame.getChildCount());

        Activity select = tool(editor, R.id.ivAddImage);
        tap(select.findViewById(R.id.ivGallery));
        // The gallery pick intent is captured and answered with a content URI whose stream is
        // registered just below.
        Intent pick = shadowOf(select).getNextStartedActivityForResult().intent;
        Uri uri = Uri.parse("content://media/external/images/media/8");
        shadowOf(app.getContentResolver()).registerInputStream(uri, new FileInputStream(picture(new File(external, "green.png"), 20, 20, Color.GREEN)));
        shadowOf(select).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        Intent crop = shadowOf(select).getNextStartedActivityForResult().intent;
        // Cleared so the next started activity read after the crop is the one that returns to the
        // editor.
        shadowOf(app).clearNextStartedActivities();
        shadowOf(select).receiveResult(crop, Activity.RESULT_OK, HomeTest.cropAndSave(crop, false));
        // Here the result comes back to the editor as a new intent rather than through a pause and
        // resume alone.
        editor.newIntent(shadowOf(app).getNextStartedActivity()).pause().resume();
        assertEquals(5, frame.getChildCount());

        Activity blur = tool(editor, R.id.ivBlurImage);
        ((SeekBar) blur.findViewById(R.id.seekBlur)).setProgress(5);
        // Blur runs asynchronously; it is done when the drawable is still 80 px wide but is no
        // longer the Glob.bmp bitmap.
        idleUntil(() -> main.getDrawable().getIntrinsicWidth() == 80 && ((BitmapDrawable) main.getDrawable()).getBitmap() != Glob.bmp);
        assertEquals(5, Glob.radius);

        Activity tint = tool(editor, R.id.ivImageTint);
        ((ViewGroup) tint.findViewById(R.id.tintViews)).getChildAt(3).performClick();
        assertEquals(new PorterDuffColorFilter(Color.argb(100, 128, 231, 91), PorterDuff.Mode.SRC_ATOP), main.getColorFilter());

        editor.get().findViewById(R.id.iv_drawLine).performClick();
        int w = frame.getWidth(), h = frame.getHeight();
        // The 80x60 card is fitted with scale min(w/80, h/60) and centred, so its bottom edge is
        // at h/2 + 30*scale; a 400x400 frame gives scale 5, bottom 350 and y = 340.
        float scale = Math.min(w / 80f, h / 60f), y = h / 2f + 30 * scale - 10;
        long now = SystemClock.uptimeMillis();
        // DOWN at x = 0 and MOVE to x = w draw a horizontal line across the whole card, 10 px
        // above its bottom.
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, y, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, w, y, 0));

        editor.get().findViewById(R.id.ivSave).performClick();
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The album folder under external storage; it must hold exactly one file, the one passed
        // to ShareActivity.
        File[] saved = new File(external, "The Card Shop").listFiles();
        assertEquals(1, saved.length);
        assertEquals(saved[0].getAbsolutePath(), share.getStringExtra("imagePath"));

        Bitmap out = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved image has the card's on-screen size, so its width is 80 times the fit scale,
        // give or take 1 px for rounding.
        assertEquals(Math.round(80 * scale), out.getWidth(), 1);
        // The line is checked at mid-width, 10 px above the bottom, where it was drawn.
        assertTrue("line", isRed(out.getPixel(out.getWidth() / 2, out.getHeight() - 10)));
        // A corner pixel must be well greener than the plain card, showing that the tint was saved
        // in.
        assertTrue("tint", Color.green(out.getPixel(2, 2)) > Color.green(CARD) + 30);
        boolean sticker = false, words = false, added = false;
        for (int x = 0; x < out.getWidth(); x++) {
            // The bottom 20 rows are skipped so the red line cannot be mistaken for the sticker.
            for (int yy = 0; yy < out.getHeight() - 20; yy++) {
                int p = out.getPixel(x, yy);
                sticker |= isRed(p);
                // Near-white pixels stand for the text, and the pure green pixels below for the
                // added picture.
                words |= Color.red(p) > 220 && Color.green(p) > 220 && Color.blue(p) > 220;
                added |= Color.red(p) < 40 && Color.green(p) > 220 && Color.blue(p) < 40;
            }
        }
        assertTrue("sticker", sticker);
        assertTrue("text", words);
        assertTrue("picture", added);
    }

    /** A user's tap on a ButterKnife view, then the looper runs on, so its debounce flag is back on. */
    static void tap(View view) {
        // ButterKnife disables clicks after each one until a posted runnable runs, so the flag is
        // forced on before tapping and the looper is idled after.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static boolean isRed(int p) {
        return Color.red(p) > 180 && Color.green(p) < 90 && Color.blue(p) < 90;
    }

    /** Taps an editor tool button and opens the tool screen it starts. */
    private Activity tool(ActivityController<AddEffectActivity> editor, int button) throws Exception {
        editor.get().findViewById(button).performClick();
        // The activity the button just started; tool screens are built from it, never launched by
        // Robolectric itself.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(classOf(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) throws Exception {
        // Loads the target activity class named in the intent so it can be built by reflection.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }
}
