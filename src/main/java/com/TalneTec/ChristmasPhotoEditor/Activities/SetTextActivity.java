/*
 * Lets the user type text, pick one of the bundled asset fonts from a grid and a color from a
 * dialog, and on Done renders that text into a bitmap. AddText draws the text at size 100 onto a
 * bitmap sized to the measured text. It passes the result on as a drawable through the Singleton,
 * the same slot SelectImageActivity fills with its cropped image. The chosen font index and color
 * live in imageTextPosition and textColor, which the grid listener, the color dialog and AddText
 * share. Tapping the field hides the bottom bar, and the field's back listener shows it again.
 */
package com.TalneTec.ChristmasPhotoEditor.Activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.TalneTec.ChristmasPhotoEditor.Adapter.ListAdapter;
import com.TalneTec.ChristmasPhotoEditor.CustomClass.SoftKeyboard;
import com.TalneTec.ChristmasPhotoEditor.CustomClass.ambilwarna.AmbilWarnaDialog;
import com.TalneTec.ChristmasPhotoEditor.R;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.Singleton;

public class SetTextActivity extends AppCompatActivity {

    SoftKeyboard etSetText;
    ImageView ivTextColor;
    ImageView btnDoneSetText;
    View viewCancelTop;
    LinearLayout viewCancelBottom;
    GridView gvListText;
    ImageView ivAddText;

    ListAdapter listAdapter;
    /**
     * Starts as white; it changes only when the color dialog is confirmed and is used both for the
     * field and for the rendered bitmap.
     */
    int textColor = Color.WHITE;
    /**
     * Index into font used by AddText; it starts at 6, "g1.ttf", until the user taps a grid item.
     */
    int imageTextPosition = 6;
    /**
     * Asset file names for the 45 fonts; the grid adapter is built from this array, and a clicked
     * position is used as an index into it. Typeface.createFromAsset throws if a name has no
     * matching asset.
     */
    String[] font = {"a1.ttf", "b1.ttf", "c1.ttf", "d1.ttf",
            "e1.ttf", "f1.otf", "g1.ttf", "h1.ttf", "i1.ttf", "j1.otf",
            "k1.ttf", "l1.otf", "m1.ttf", "n1.otf", "o1.ttf", "p1.ttf",
            "q1.ttf", "r1.ttf", "s1.ttf", "t1.otf", "u1.otf",
            "v1.ttf", "w1.ttf", "a.ttf", "b.ttf", "c.ttf", "d.TTF", "e.TTF",
            "g.TTF", "h.TTF", "i.TTF", "j.TTF", "k.TTF", "l.TTF", "m.TTF",
            "n.OTF", "o.TTF", "p.ttf", "q.ttf", "r.otf", "s.otf", "t.ttf", "u.ttf",
            "v.ttf", "w.ttf"};
    Boolean isKeyboardOpen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_text_activity);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ButterKnife.bind(this);
        declaration();
        // Both calls use views, so they must follow ButterKnife.bind.
        initialization();

    }

    private void initialization() {
        etSetText.setTextColor(textColor);

        etSetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field counts as the keyboard opening, so the bottom bar is hidden.
                isKeyboardOpen = true;
                viewCancelBottom.setVisibility(View.GONE);
            }
        });

        etSetText.setBackPressedListener(new SoftKeyboard.BackPressedListener() {
            @Override
            public void onImeBack(SoftKeyboard view) {
                // Undoes the click handler above: the flag is cleared and the bottom bar shown
                // again.
                isKeyboardOpen = false;
                viewCancelBottom.setVisibility(View.VISIBLE);
            }
        });
    }

    private void declaration() {
        listAdapter = new ListAdapter(this, font);
        gvListText.setAdapter(listAdapter);

        gvListText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Stores the position for AddText and previews the face in the field at once; the
                // font is reloaded from assets on each click.
                imageTextPosition = position;
                Typeface typeface = Typeface.createFromAsset(getAssets(), font[position]);
                etSetText.setTypeface(typeface);
            }
        });

    }

    public void ivTextColor() {
        colorPicker();

    }

    /**
     * The dialog starts from the current textColor; cancelling keeps the old color, while OK
     * updates both the field and textColor so AddText uses it.
     */
    public void colorPicker() {
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, textColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {

            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                etSetText.setTextColor(color);
                textColor = color;

            }
        });
        dialog.show();
    }

    public void viewCancelTop() {
        finish();
        viewCancelBottom.setVisibility(View.GONE);
    }

    /**
     * Closes the screen, then renders the text if any was typed. Skipping empty text also keeps
     * Bitmap.createBitmap from getting a width of 0, which it rejects.
     */
    public void btnDoneSetText() {
        finish();
        if (!etSetText.getText().toString().equals(""))
            AddText(etSetText.getText().toString(), imageTextPosition);

    }

    private void AddText(String text, int position) {
        Typeface typeface = Typeface.createFromAsset(getAssets(), font[position]);
        Paint textPaint = new Paint();
        // Paint text size is in pixels, so the rendered size does not scale with screen density.
        textPaint.setTextSize(100);
        textPaint.setTypeface(typeface);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(textColor);

        // Width is the measured width rounded, and baselineY is the ascent's size rounded, so
        // glyph tops sit at y 0. For example, width 412.3, ascent -92.8 and descent 24.4 give
        // baselineX 412, baselineY 93 and height (int)(93 + 24.4 + 50) = 167, leaving about 50
        // blank pixels below the descent.
        int baselineX = (int) (textPaint.measureText(text) + 0.5f); // round
        int baselineY = (int) (-textPaint.ascent() + 0.5f); // ascent() is negative
        int height = (int) (baselineY + textPaint.descent() + 50.0f);
        // A new ARGB_8888 bitmap starts fully transparent, so everything outside the glyphs stays
        // see-through.
        Bitmap image = Bitmap.createBitmap(baselineX, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, baselineY, textPaint);
        BitmapDrawable drawable = new BitmapDrawable(getResources(), image);

        // Stored in the Singleton's emoji drawable slot, the same slot SelectImageActivity fills
        // with a cropped image.
        Singleton.GetInstance().setEmojiDrawable(drawable);

    }

    /**
     * Like the five handlers below, closes via super.finish(), skipping this class's transition,
     * and raises its own Singleton flag.
     */
    public void selectEmoji() {
        super.finish();
        Singleton.GetInstance().setIc_emoji(true);
    }

    public void selectStiker() {
        super.finish();
        Singleton.GetInstance().setIc_sticer(true);
    }

    public void selectAddImage() {
        super.finish();
        Singleton.GetInstance().setIc_select_image(true);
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

    /**
     * Adds the push-up transition to every finish() call, including those from viewCancelTop and
     * btnDoneSetText.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }
}
