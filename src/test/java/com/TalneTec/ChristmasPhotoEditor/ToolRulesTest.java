package com.TalneTec.ChristmasPhotoEditor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.TalneTec.ChristmasPhotoEditor.Activities.AddEffectActivity;
import com.TalneTec.ChristmasPhotoEditor.Activities.BlurImageActivity;
import com.TalneTec.ChristmasPhotoEditor.Activities.SetTextActivity;
import com.TalneTec.ChristmasPhotoEditor.Activities.TintImageActivity;
import com.TalneTec.ChristmasPhotoEditor.CustomClass.Glob;
import com.TalneTec.ChristmasPhotoEditor.GetterSetter.ProductItemDisplayGetterSetter;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.ConstantClass;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.Singleton;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class ToolRulesTest extends AppTest {

    /** BlurImageActivity.blurBitmap: radius clamped to (0, 25]; over 1250 shrunk to 0.8, 1250 kept. */
    @Test
    public void blurClampsRadiusAndShrinksLargePictures() {
        BlurImageActivity blur = Robolectric.buildActivity(BlurImageActivity.class).setup().get();
        Bitmap line = Bitmap.createBitmap(101, 1, Bitmap.Config.ARGB_8888);
        line.eraseColor(Color.BLACK);
        line.setPixel(50, 0, Color.WHITE);
        assertEquals(Color.WHITE, blur.blurBitmap(blur, line, 0).getPixel(50, 0));
        Bitmap wide = blur.blurBitmap(blur, line, 40);
        assertTrue(Color.red(wide.getPixel(75, 0)) > 0);
        assertEquals(Color.BLACK, wide.getPixel(80, 0));

        assertSize(1000, 8, blur.blurBitmap(blur, Bitmap.createBitmap(1251, 10, Bitmap.Config.ARGB_8888), 3));
        assertSize(8, 1000, blur.blurBitmap(blur, Bitmap.createBitmap(10, 1251, Bitmap.Config.ARGB_8888), 3));
        assertSize(1250, 10, blur.blurBitmap(blur, Bitmap.createBitmap(1250, 10, Bitmap.Config.ARGB_8888), 3));
    }

    private static void assertSize(int width, int height, Bitmap bitmap) {
        assertEquals(width + "x" + height, bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    /** SetTextActivity: empty text adds nothing; otherwise a bitmap sized by the font's measure, ascent, descent + 50. */
    @Test
    public void textBitmapIsSizedToItsFont() {
        SetTextActivity screen = Robolectric.buildActivity(SetTextActivity.class).setup().get();
        EditorTest.tap(screen.findViewById(R.id.btnDoneSetText));
        assertNull(Singleton.GetInstance().getEmojiDrawable());

        ((EditText) screen.findViewById(R.id.etSetText)).setText("Merry Xmas");
        EditorTest.tap(screen.findViewById(R.id.btnDoneSetText));
        Bitmap text = ((BitmapDrawable) Singleton.GetInstance().getEmojiDrawable()).getBitmap();
        Paint paint = new Paint();
        paint.setTextSize(100);
        paint.setTypeface(Typeface.createFromAsset(app.getAssets(), "g1.ttf"));
        int baseline = (int) (-paint.ascent() + 0.5f);
        assertEquals(Math.round(paint.measureText("Merry Xmas")), text.getWidth());
        assertEquals((int) (baseline + paint.descent() + 50), text.getHeight());
    }

    /** TintImageActivity: eight distinct previews; tapping preview i puts its tint on the editor's picture, 0 = none. */
    @Test
    public void eightTintsReachTheEditor() throws Exception {
        File cardFile = picture(new File(ConstantClass.original_Folder_Path, "tint.png"), 40, 30, Color.GRAY);
        Glob.bmp = BitmapFactory.decodeFile(cardFile.getPath());
        AddEffectActivity editor = Robolectric.buildActivity(AddEffectActivity.class,
                new Intent(app, AddEffectActivity.class).putExtra("imagePath", "tint.png")).setup().get();
        ImageView main = editor.findViewById(R.id.ivMainImage);
        ViewGroup previews = Robolectric.buildActivity(TintImageActivity.class).setup().get().findViewById(R.id.tintViews);

        assertEquals(8, previews.getChildCount());
        Set<ColorFilter> seen = new HashSet<>();
        for (int i = 7; i >= 0; i--) {
            ImageView preview = (ImageView) previews.getChildAt(i);
            preview.performClick();
            assertEquals(preview.getColorFilter(), main.getColorFilter());
            seen.add(main.getColorFilter());
        }
        assertEquals(8, seen.size());
        assertEquals(new PorterDuffColorFilter(0, PorterDuff.Mode.SRC_ATOP), main.getColorFilter());
    }

    /** Singleton: isCkeckImage gives the stored flag or true, and a key is stored once; setProductList files by the first item's category. */
    @Test
    public void singletonLooksUpFlagsAndFilesProductLists() {
        Singleton s = Singleton.GetInstance();
        assertTrue(s.isCkeckImage(4, 1));
        s.setImgSaveTemp(4, null, 1, false);
        s.setImgSaveTemp(6, null, 2, false);
        assertFalse(s.isCkeckImage(4, 1));
        s.setImgSaveTemp(4, null, 1, true);
        assertFalse(s.isCkeckImage(4, 1));
        assertFalse(s.isCkeckImage(6, 2));
        assertTrue(s.isCkeckImage(1, 4));

        ArrayList<ProductItemDisplayGetterSetter> first = items(2, 9), other = items(3), again = items(2);
        s.setProductList(first);
        s.setProductList(other);
        assertSame(first, s.getHMProductList().get(2));
        s.setProductList(again);
        assertSame(again, s.getHMProductList().get(2));
        assertSame(other, s.getHMProductList().get(3));
        assertEquals(2, s.getHMProductList().size());
        assertSame(again, s.getProductList());
    }

    private static ArrayList<ProductItemDisplayGetterSetter> items(int... catIds) {
        ArrayList<ProductItemDisplayGetterSetter> list = new ArrayList<>();
        for (int catId : catIds) {
            ProductItemDisplayGetterSetter item = new ProductItemDisplayGetterSetter();
            item.setCatID(catId);
            list.add(item);
        }
        return list;
    }
}
