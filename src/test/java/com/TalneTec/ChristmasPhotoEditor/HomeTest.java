/*
 * Drives the home screen through its card grid, gallery and camera sources, and dialogs. Tests
 * seed cards on the test server with card(), launch home through home(), and wait on background
 * loading with idleUntil before checking the grid, started intents, files under the external
 * folder and the static Glob bitmaps. The gallery and camera tests share cropAndSave, which runs
 * the crop screen on home's crop request and passes its result back to home. The steps therefore
 * run in order: pick or capture, then crop, then editor. Dialog checks go through shown, which
 * finds the visible dialog that holds a given view.
 */
package com.TalneTec.ChristmasPhotoEditor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.TalneTec.ChristmasPhotoEditor.Activities.AddEffectActivity;
import com.TalneTec.ChristmasPhotoEditor.Activities.ScrollingActivity;
import com.TalneTec.ChristmasPhotoEditor.CustomClass.Glob;
import com.TalneTec.ChristmasPhotoEditor.Database.DB_CardShop;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.ConstantClass;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.SaveSharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

import eu.janmuller.android.simplecropimage.CropImage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    /** The first run fills the grid from the card service and caches and shows each thumbnail; a cancelled permission request is ignored. */
    @Test
    public void firstRunFillsGridWithCachedThumbnails() throws Exception {
        card("a.png", Color.RED);
        card("b.png", Color.BLUE);
        ScrollingActivity home = home();
        // Empty permission and result arrays stand for a cancelled request; the grid must still
        // fill afterwards.
        home.onRequestPermissionsResult(ScrollingActivity.STORAGE_REQ, new String[0], new int[0]);
        GridView grid = grid(home);
        // Waits on cell colours rather than the count, because cells appear before their
        // thumbnails load and cell gives 0 until then.
        idleUntil(() -> cell(grid, 0) == Color.RED && cell(grid, 1) == Color.BLUE);
        assertEquals(2, grid.getAdapter().getCount());
        for (String name : new String[]{"a.png", "b.png"}) {
            // Each cached thumbnail file is 40 pixels wide.
            assertEquals(40, BitmapFactory.decodeFile(ConstantClass.thumb_Folder_Path + name).getWidth());
        }
    }

    /** Tapping a card fetches its original into the hidden folder and opens the editor on it; an original the server lacks is reported. */
    @Test
    public void tappingCardFetchesOriginalAndOpensEditor() throws Exception {
        card("a.png", Color.RED);
        File gone = card("b.png", Color.BLUE);
        ScrollingActivity home = home();
        GridView grid = grid(home);
        // Both cells must exist before b.png is deleted, so the grid lists a card whose original
        // the server no longer has.
        idleUntil(() -> grid.getChildCount() == 2);
        gone.delete();
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        // The failed fetch of b.png is logged under P6 "DownloadImage onResponse"; waiting for it
        // lets that failure finish before the next tap.
        idleUntil(() -> server.logEntries().stream().anyMatch(entry -> "DownloadImage onResponse".equals(entry.get("P6"))));
        // Drops anything the failed tap started, so the next intent read comes from the tap on
        // a.png.
        shadowOf(app).clearNextStartedActivities();
        grid.performItemClick(grid.getChildAt(0), 0, 0);

        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(AddEffectActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("a.png", editor.getStringExtra("imagePath"));
        // Glob.original is set once the original has loaded, so the file below exists by then.
        idleUntil(() -> Glob.original != null);
        Bitmap original = BitmapFactory.decodeFile(new File(external, ".cardShop_nomedia_original/a.png").getPath());
        // Pixel (40, 30) lies inside the 80-wide original, which must still be the card's red.
        assertEquals(80, original.getWidth());
        assertEquals(Color.RED, original.getPixel(40, 30));
    }

    /** A gallery pick is copied to the temp file, cropped where the user moved the frame, and opened in the editor. */
    @Test
    public void galleryPickIsCopiedCroppedAndEdited() throws Exception {
        card("a.png", Color.RED);
        ScrollingActivity home = home();
        home.findViewById(R.id.ivGallery).performClick();
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        byte[] png = redWithBlueCorner();
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // Lets the content resolver serve these bytes for the picked URI, as the gallery would.
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png));
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // The pick is copied byte for byte into the temp file, even though its name ends in .jpg.
        assertArrayEquals(png, Files.readAllBytes(new File(external, ".temp_photo.jpg").toPath()));

        Intent crop = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(CropImage.class.getName(), crop.getComponent().getClassName());
        // Clears the crop request so the next started activity read is the editor.
        shadowOf(app).clearNextStartedActivities();
        shadowOf(home).receiveResult(crop, Activity.RESULT_OK, cropAndSave(crop, true));

        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(AddEffectActivity.class.getName(), editor.getComponent().getClassName());
        // The 100x100 pick comes out of the crop as 80x80.
        assertEquals(80, Glob.bmp.getWidth());
        assertEquals(80, Glob.bmp.getHeight());
        // After the frame moves to the top-left, the crop's bottom-right pixel lies outside the
        // blue square (80 to 99), so it is mostly red. The thresholds allow for blended pixel
        // values.
        assertTrue(Color.blue(Glob.bmp.getPixel(79, 79)) < 60 && Color.red(Glob.bmp.getPixel(79, 79)) > 200);

        AddEffectActivity effect = Robolectric.buildActivity(AddEffectActivity.class, editor).setup().get();
        ImageView main = effect.findViewById(R.id.ivMainImage);
        // The editor shows the same Glob.bmp object that home prepared.
        assertSame(Glob.bmp, ((BitmapDrawable) main.getDrawable()).getBitmap());
    }

    /** A camera capture into the FileProvider temp file is cropped and opened in the editor. */
    @Test
    public void cameraCaptureIsCroppedAndEdited() throws Exception {
        card("a.png", Color.RED);
        ScrollingActivity home = home();
        home.findViewById(R.id.ivCamera).performClick();
        Intent capture = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture target is a FileProvider URI under the app's authority.
        assertEquals("com.TalneTec.ChristmasPhotoEditor.Activities", output.getAuthority());

        Bitmap photo = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        // Writes the photo through the content resolver into the output URI, as a camera app
        // would.
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The camera result carries no data; home reads the temp file it named in the request.
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);
        Intent crop = shadowOf(home).getNextStartedActivityForResult().intent;
        // The capture URI resolves to the same .temp_photo.jpg that the gallery path uses.
        assertEquals(new File(external, ".temp_photo.jpg").getPath(), crop.getStringExtra("image-path"));
        shadowOf(app).clearNextStartedActivities();
        // false leaves the crop frame where the crop screen placed it.
        shadowOf(home).receiveResult(crop, Activity.RESULT_OK, cropAndSave(crop, false));

        assertEquals(AddEffectActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(80, Glob.bmp.getWidth());
        // The 100x50 photo comes out as 80x40, keeping its 2:1 shape.
        assertEquals(40, Glob.bmp.getHeight());
    }

    /** Back leaves home while no apps are stored; promoted apps from the first run show in the promoted-app dialog, the rating dialog on the second launch, and Back's exit dialog keeps the last six. */
    @Test
    public void promotedRatingAndExitDialogs() throws Exception {
        // Eight tab-separated rows: id, name, package, an empty icon field and a description.
        StringBuilder apps = new StringBuilder();
        for (int i = 1; i <= 8; i++) {
            apps.append(i).append("\tApp ").append(i).append("\tcom.example.app").append(i).append("\t\tGood app\n");
        }
        Files.write(new File(serverFolder, "apps.tsv").toPath(), apps.toString().getBytes("UTF-8"));
        card("a.png", Color.RED);
        ScrollingActivity first = home();
        first.onBackPressed();
        // No apps are stored yet on the first run, so Back finishes home instead of showing the
        // exit dialog.
        assertTrue(first.isFinishing());
        DB_CardShop db = new DB_CardShop(app);
        // The first run stores all eight apps in the background.
        idleUntil(() -> db.count_moreApp_row() == 8);
        // The first launch shows no rating dialog.
        assertNull(shown(R.id.alertTitle));

        ScrollingActivity home = home();
        // shown returns the dialog; findViewById on it then gets the promoted app's name view.
        String name = ((TextView) shown(R.id.tv_app_name).findViewById(R.id.tv_app_name)).getText().toString();
        assertTrue(name, name.matches("App [1-8]"));
        // The rating dialog appears on the second launch.
        assertTrue(((TextView) shown(R.id.alertTitle).findViewById(R.id.alertTitle)).getText().toString().startsWith("Rate "));

        home.onBackPressed();
        RecyclerView exit = shown(R.id.rv_more_app).findViewById(R.id.rv_more_app);
        // Lets the RecyclerView lay out its children before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, exit.getAdapter().getItemCount());
        // Six items starting at App 3 means apps 3 to 8, the last six of the eight.
        assertEquals("App 3", ((TextView) exit.getChildAt(0).findViewById(R.id.rma_tvAppName)).getText().toString());
    }

    /** The update dialog shows when the stored version is above 2.0, not at 2.0. */
    @Test
    public void updateDialogOnlyAboveTwo() throws Exception {
        SaveSharedPreference prefs = new SaveSharedPreference(app);
        card("a.png", Color.RED);
        prefs.setAPP_Version("2.0");
        home();
        // At exactly "2.0" no update dialog shows.
        assertNull(shown(R.id.dup_descrp_tv));
        prefs.setAPP_Version("2.1");
        // The second launch, with "2.1" stored, shows the update dialog.
        home();
        TextView description = shown(R.id.dup_descrp_tv).findViewById(R.id.dup_descrp_tv);
        // The description is the string resource formatted with the app's name.
        assertEquals(app.getString(R.string.VersionUpdate_Description, app.getString(R.string.app_name)), description.getText().toString());
    }

    private static ScrollingActivity home() {
        // setup runs the activity through its full start-up lifecycle.
        return Robolectric.buildActivity(ScrollingActivity.class).setup().get();
    }

    private static GridView grid(ScrollingActivity home) {
        return home.findViewById(R.id.gv_scrolling);
    }

    /** The centre colour of the 40x30 thumbnail a grid cell shows, or 0 while it shows none. */
    private static int cell(GridView grid, int position) {
        View child = grid.getChildAt(position);
        Drawable shown = child == null ? null : ((ImageView) child.findViewById(R.id.imageViewImage)).getDrawable();
        Bitmap bitmap = shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap() : null;
        return bitmap != null && bitmap.getWidth() == 40 ? bitmap.getPixel(20, 15) : 0;
    }

    /** The showing dialog holding the view id, or null. */
    private static Dialog shown(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The shown-dialog list can keep dialogs that have since closed, so only those still
            // showing count.
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** A 100x100 red picture with a 20x20 blue square in its bottom-right corner, as PNG. */
    private static byte[] redWithBlueCorner() {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        // The blue square covers x and y from 80 to 99.
        new Canvas(bitmap).drawRect(80, 80, 100, 100, blue);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Runs the crop screen on the request, optionally drags its frame to the top-left, taps Save and returns its result. */
    static Intent cropAndSave(Intent request, boolean moveUpLeft) {
        CropImage crop = Robolectric.buildActivity(CropImage.class, request).setup().get();
        // The crop screen's root holds the crop frame as child 0 and, as child 1, a bar whose
        // child 1 is the Save button.
        ViewGroup root = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
        View frame = root.getChildAt(0);
        if (moveUpLeft) {
            float x = frame.getWidth() / 2f, y = frame.getHeight() / 2f;
            // Starts at the frame's centre, inside the crop box; the assertion ensures the view
            // took the gesture, or the move would be ignored.
            assertTrue(frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0)));
            // Drags toward (0, 0), the top-left corner.
            frame.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 0, 0, 0));
            frame.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 0, 0, 0));
        }
        ((ViewGroup) root.getChildAt(1)).getChildAt(1).performClick();
        // Save must finish the crop screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        return shadowOf(crop).getResultIntent();
    }
}
