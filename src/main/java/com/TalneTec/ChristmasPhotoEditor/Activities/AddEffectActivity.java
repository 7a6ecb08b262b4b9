package com.TalneTec.ChristmasPhotoEditor.Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.TalneTec.ChristmasPhotoEditor.CustomClass.Glob;
import com.TalneTec.ChristmasPhotoEditor.R;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.Singleton;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.UtilityClass;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * The editor: shows the picture from Glob, opens the tool screens, places what they leave in
 * Singleton as draggable views, draws finger lines, and saves the result into the album folder.
 */
public class AddEffectActivity extends AppCompatActivity {

    FrameLayout rlMainImage;
    ImageView ivMainImage;
    DrawView drawView;
    UtilityClass utilityClass;
    Handler handler = new Handler();

    /**
     * Shows Glob.original once the card's download has set it; until then it checks again every
     * half second.
     */
    Runnable waitForOriginal = new Runnable() {
        @Override
        public void run() {
            // Glob is static and the download sets it from elsewhere, so polling is the only
            // signal here.
            if (Glob.original != null) {
                ivMainImage.setImageBitmap(Glob.original);
            } else {
                // Reposts itself. loadPicture and onDestroy remove it so it stops when a new
                // picture arrives or the screen goes.
                handler.postDelayed(this, 500);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_effect);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        BlurImageActivity.setActivity(this);
        TintImageActivity.setActivity(this);
        declaration();
        loadPicture();
    }

    private void declaration() {
        utilityClass = new UtilityClass(this);
        rlMainImage = (FrameLayout) findViewById(R.id.rlMainImage);
        ivMainImage = (ImageView) findViewById(R.id.ivMainImage);
        drawView = new DrawView(this);
        // Added last, so the overlay lies above the picture. placeItem inserts items just below
        // it.
        rlMainImage.addView(drawView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        int[] ids = {R.id.ivEmoji, R.id.ivSticker, R.id.ivAddText, R.id.ivAddImage, R.id.ivBlurImage,
                R.id.ivImageTint, R.id.iv_drawLine, R.id.ivSave, R.id.ivGallery, R.id.ivCamera};
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.ivEmoji) selectEmoji();
                else if (id == R.id.ivSticker) selectStiker();
                else if (id == R.id.ivAddText) selectAddText();
                else if (id == R.id.ivAddImage) selectAddImage();
                else if (id == R.id.ivBlurImage) ivBlurImage();
                else if (id == R.id.ivImageTint) ivImageTint();
                else if (id == R.id.iv_drawLine) drawView.drawMode = !drawView.drawMode;
                else if (id == R.id.ivSave) saveImage();
                else if (id == R.id.ivGallery) {
                    // Home opens the picker in its onResume when this flag is set.
                    Singleton.GetInstance().setIsGallery(true);
                    finish();
                } else if (id == R.id.ivCamera) {
                    Singleton.GetInstance().setIsCamera(true);
                    finish();
                }
            }
        };
        for (int id : ids) {
            findViewById(id).setOnClickListener(onClick);
        }
    }

    /**
     * Shows a new picture: a card (extra imagePath = its file name) or a cropped picture (imagePath
     * "", already in Glob). Earlier items, lines, tint and blur are dropped.
     */
    private void loadPicture() {
        // Stops any wait for an earlier card's download before showing the new one.
        handler.removeCallbacks(waitForOriginal);
        // Walks backwards so removing a child does not shift the children still to be visited.
        for (int i = rlMainImage.getChildCount() - 1; i >= 0; i--) {
            View child = rlMainImage.getChildAt(i);
            if (child != ivMainImage && child != drawView) rlMainImage.removeViewAt(i);
        }
        drawView.paths.clear();
        drawView.invalidate();
        ivMainImage.clearColorFilter();
        // A radius of 0 drops the earlier blur.
        Glob.radius = 0;

        String imagePath = getIntent().getStringExtra("imagePath");
        if (!TextUtils.isEmpty(imagePath)) {
            // Blur works on Glob.original and tint on Glob.file: point them at this card. While its
            // download runs both stay null, and the download sets them.
            File cardFile = new File(utilityClass.getOriginalPath(), imagePath);
            // The same card again keeps its file and original. For a new card, file is set only if
            // the bitmap is already there, so tint finds null while the download runs.
            if (!cardFile.equals(Glob.file)) {
                Glob.file = Glob.bmp != null ? cardFile : null;
                Glob.original = Glob.bmp;
            }
        }
        // Precedence is the edited bitmap, then the original, then the card's thumbnail as a
        // placeholder until the download lands.
        if (Glob.bmp != null) {
            ivMainImage.setImageBitmap(Glob.bmp);
        } else if (Glob.original != null) {
            ivMainImage.setImageBitmap(Glob.original);
        } else if (!TextUtils.isEmpty(imagePath)) {
            // decodeFile returns null for a missing thumbnail, which leaves the view empty while
            // waiting.
            ivMainImage.setImageBitmap(BitmapFactory.decodeFile(utilityClass.getThmbnailPath() + "/" + imagePath));
            handler.post(waitForOriginal);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, loadPicture would read the extras of the first launch.
        setIntent(intent);
        // The add-picture tool comes back with its picture in Singleton, which onResume places;
        // any other arrival (a card or a crop from home) brings a new picture.
        if (Singleton.GetInstance().getEmojiDrawable() == null) {
            loadPicture();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Singleton singleton = Singleton.GetInstance();
        // A tool screen closes itself and names the tool to open next with one of these flags.
        if (singleton.getIc_emoji()) {
            singleton.setIc_emoji(false);
            selectEmoji();
        } else if (singleton.getIc_sticer()) {
            singleton.setIc_sticer(false);
            selectStiker();
        } else if (singleton.getIc_text()) {
            singleton.setIc_text(false);
            selectAddText();
        } else if (singleton.getIc_select_image()) {
            singleton.setIc_select_image(false);
            selectAddImage();
        } else if (singleton.getIs_blur()) {
            singleton.setIs_blur(false);
            ivBlurImage();
        } else if (singleton.getIs_Tint()) {
            singleton.setIs_tint(false);
            ivImageTint();
        } else if (singleton.getIc_Draw_line()) {
            singleton.setIc_Draw_line(false);
            drawView.drawMode = true;
        }

        // What the tools left: a sticker or emoji id, or a drawable (text or an added picture).
        if (singleton.getEmojiValue() != -1) {
            ImageView item = new ImageView(this);
            item.setImageResource(singleton.getEmojiValue());
            placeItem(item);
            singleton.setEmojiValue(-1);
        }
        if (singleton.getEmojiDrawable() != null) {
            ImageView item = new ImageView(this);
            item.setImageDrawable(singleton.getEmojiDrawable());
            placeItem(item);
            singleton.setEmojiDrawable(null);
        }
    }

    /**
     * Puts the item over the picture, under the drawn lines, and lets the user drag it.
     */
    private void placeItem(ImageView item) {
        item.setAdjustViewBounds(true);
        item.setOnTouchListener(new View.OnTouchListener() {
            float dX, dY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Keeps the offset between the view and the finger in screen coordinates, so
                    // the item moves with the finger instead of jumping. Raw coordinates are used
                    // because getX would be relative to the moving view.
                    dX = v.getX() - event.getRawX();
                    dY = v.getY() - event.getRawY();
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    v.setX(event.getRawX() + dX);
                    v.setY(event.getRawY() + dY);
                }
                // Returning true on DOWN is what makes the view receive the MOVE events.
                return true;
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Inserting at the overlay's index puts the item above earlier items and below the lines.
        rlMainImage.addView(item, rlMainImage.indexOfChild(drawView), params);
    }

    public void selectEmoji() {
        Intent intent = new Intent(this, EmojiActivity.class);
        intent.putExtra("imageType", "Emoji");
        startTool(intent);
    }

    public void selectStiker() {
        Intent intent = new Intent(this, EmojiActivity.class);
        intent.putExtra("imageType", "Sticker");
        startTool(intent);
    }

    public void selectAddText() {
        startTool(new Intent(this, SetTextActivity.class));
    }

    public void selectAddImage() {
        startTool(new Intent(this, SelectImageActivity.class));
    }

    public void ivBlurImage() {
        startTool(new Intent(this, BlurImageActivity.class));
    }

    public void ivImageTint() {
        startTool(new Intent(this, TintImageActivity.class));
    }

    private void startTool(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    /**
     * Renders the picture as shown (tint, blur, placed items, lines), cut to the picture's bounds,
     * into a new JPEG in the album folder, then opens the share screen on it.
     */
    public void saveImage() {
        // Needs the frame laid out, because createBitmap rejects a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(rlMainImage.getWidth(), rlMainImage.getHeight(), Bitmap.Config.ARGB_8888);
        rlMainImage.draw(new Canvas(bitmap));
        Drawable drawable = ivMainImage.getDrawable();
        if (drawable != null) {
            // Maps the drawable's bounds through the image matrix and then by the view's position
            // and padding into frame coordinates. For example, bounds 0,0,1000,500 with scale 0.5
            // and translate 0,125 give 0,125,500,375. With the view at left 10, top 0 and no
            // padding, that becomes 10,125,510,375.
            RectF rect = new RectF(drawable.getBounds());
            ivMainImage.getImageMatrix().mapRect(rect);
            rect.offset(ivMainImage.getLeft() + ivMainImage.getPaddingLeft(), ivMainImage.getTop() + ivMainImage.getPaddingTop());
            // If the rect misses the frame or rounds to under 1 px, the whole frame is saved
            // uncut. The casts drop fractions.
            if (rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) && (int) rect.width() > 0 && (int) rect.height() > 0) {
                bitmap = Bitmap.createBitmap(bitmap, (int) rect.left, (int) rect.top, (int) rect.width(), (int) rect.height());
            }
        }
        // The millisecond timestamp gives a new file on each save.
        File file = new File(utilityClass.MyGalleryPath(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            // On a write failure the share screen does not open.
            return;
        }
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("imagePath", file.getAbsolutePath());
        startTool(intent);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(waitForOriginal);
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Overridden so every way of closing uses the same animation.
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    /**
     * Overlay over the picture that draws finger strokes while drawMode is on; otherwise touches
     * pass through to the placed items.
     */
    static class DrawView extends View {
        /**
         * Paths are kept and all redrawn on every frame until loadPicture clears them.
         */
        ArrayList<Path> paths = new ArrayList<>();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        boolean drawMode;

        DrawView(Context context) {
            super(context);
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(8);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!drawMode) {
                // Returning false lets the touch reach the placed items below.
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                Path path = new Path();
                path.moveTo(event.getX(), event.getY());
                paths.add(path);
            } else if (event.getAction() == MotionEvent.ACTION_MOVE && !paths.isEmpty()) {
                paths.get(paths.size() - 1).lineTo(event.getX(), event.getY());
            }
            invalidate();
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (Path path : paths) {
                canvas.drawPath(path, paint);
            }
        }
    }
}
