package com.TalneTec.ChristmasPhotoEditor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.ActionMode;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.TalneTec.ChristmasPhotoEditor.Activities.MyAlbumActivity;
import com.TalneTec.ChristmasPhotoEditor.Activities.ScrollingActivity;
import com.TalneTec.ChristmasPhotoEditor.Activities.ShareActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static com.TalneTec.ChristmasPhotoEditor.EditorTest.tap;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShareAlbumTest extends AppTest {

    /** The share screen previews the picture, shares it by chooser or to WhatsApp, and goes home. */
    @Test
    public void shareScreenSharesAndGoesHome() throws Exception {
        File album = new File(external, "The Card Shop");
        File saved = picture(new File(album, "IMG_1.jpg"), 30, 20, Color.MAGENTA);
        Intent open = new Intent(app, ShareActivity.class).putExtra("imagePath", saved.getPath());
        Uri stream = Uri.parse("content://com.TalneTec.ChristmasPhotoEditor.Activities/external_files/The%20Card%20Shop/IMG_1.jpg");
        Activity share = Robolectric.buildActivity(ShareActivity.class, open).setup().get();
        ImageView preview = share.findViewById(R.id.ivSavedImage);
        assertEquals(Color.MAGENTA, ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(15, 10));

        tap(share.findViewById(R.id.iv_Share));
        Intent send = chosen();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(stream, send.getParcelableExtra(Intent.EXTRA_STREAM));

        tap(share.findViewById(R.id.ivShareWhatsApp));
        assertEquals("WhatsApp is not installed on device", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
        share = Robolectric.buildActivity(ShareActivity.class, open).setup().get();
        tap(share.findViewById(R.id.ivShareWhatsApp));
        send = chosen();
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(stream, send.getParcelableExtra(Intent.EXTRA_STREAM));

        tap(share.findViewById(R.id.ivHome));
        assertEquals(ScrollingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(share.isFinishing());
    }

    /** The album grid lists saved pictures sorted; pager, share by chooser and to each app as a content address, delete one, mark and delete several. */
    @Test
    public void albumShowsDeletesAndSharesPictures() throws Exception {
        File album = new File(external, "The Card Shop");
        File[] files = new File[4];
        for (int i : new int[]{2, 0, 3, 1}) {
            files[i] = picture(new File(album, "IMG_" + i + ".jpg"), 20, 20, Color.BLUE);
        }
        for (String installed : new String[]{"com.whatsapp", "com.facebook.katana", "com.instagram.android"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = installed;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        MyAlbumActivity screen = Robolectric.buildActivity(MyAlbumActivity.class).setup().get();
        GridView grid = screen.findViewById(R.id.grid_my_gallry_view);
        assertEquals(4, grid.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(files[i].getAbsolutePath(), grid.getAdapter().getItem(i));
        }

        grid.performItemClick(null, 2, 2);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_viewpager).getVisibility());
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.vp_my_gallery_activity)).getCurrentItem());

        Uri stream = Uri.parse("content://com.TalneTec.ChristmasPhotoEditor.Activities/external_files/The%20Card%20Shop/IMG_2.jpg");
        for (int share : new int[]{R.id.iv_share, R.id.iv_whatsapp, R.id.iv_facebook, R.id.iv_instagram}) {
            tap(screen.findViewById(share));
            assertEquals(stream, chosen().getParcelableExtra(Intent.EXTRA_STREAM));
        }
        try (InputStream in = app.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(files[2].toPath()), in.readAllBytes());
        }

        tap(screen.findViewById(R.id.iv_delete));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(files[2].exists());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_grid).getVisibility());
        assertEquals(3, grid.getAdapter().getCount());

        grid.setItemChecked(0, true);
        grid.setItemChecked(2, true);
        ShadowLooper.idleMainLooper();
        int amber = app.getResources().getColor(R.color.cell_chosen_color);
        Bitmap chosenCell = drawn(grid.getChildAt(2)), otherCell = drawn(grid.getChildAt(1));
        assertEquals(Math.round(100 * app.getResources().getDisplayMetrics().density), chosenCell.getHeight());
        assertEquals(amber, chosenCell.getPixel(chosenCell.getWidth() / 2, 0));
        assertNotEquals(amber, otherCell.getPixel(otherCell.getWidth() / 2, 0));
        assertEquals(Color.BLUE, chosenCell.getPixel(chosenCell.getWidth() / 2, chosenCell.getHeight() / 2));
        ActionMode mode = ReflectionHelpers.getField(grid, "mChoiceActionMode");
        mode.getMenu().performIdentifierAction(R.id.delete, 0);
        assertFalse(files[0].exists());
        assertFalse(files[3].exists());
        assertTrue(files[1].exists());
        assertEquals(1, grid.getAdapter().getCount());
    }

    /** The cell as it shows on screen. */
    private static Bitmap drawn(View cell) {
        Bitmap shown = Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888);
        cell.draw(new Canvas(shown));
        return shown;
    }

    private Intent chosen() {
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
