/*
 * Blurs the shared source image Glob.original on a background task, with the seek bar setting the
 * radius. Each result goes into the main image view of the AddEffectActivity that was registered
 * through the static setActivity. Glob.radius is the shared slider state, so the position survives
 * between visits. Each tool button closes this screen and sets one flag on the Singleton for the
 * caller to act on. When there is no source image yet, the slider is hidden and a loading label is
 * shown.
 */
package com.TalneTec.ChristmasPhotoEditor.Activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.TalneTec.ChristmasPhotoEditor.CustomClass.Glob;
import com.TalneTec.ChristmasPhotoEditor.R;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.Singleton;

public class BlurImageActivity extends AppCompatActivity {
    /**
     * This is static, so setActivity must run before any blur completes, because onPostExecute
     * dereferences it without a check.
     */
    private static AddEffectActivity addEffectActivity;
    ImageView imgMinus;
    ImageView imgPlus;
    TextView loadingBlur;
    SeekBar seekBlur;
    LinearLayout viewCancelBottom;
    private final String TAG = getClass().getSimpleName();

    public static void setActivity(AddEffectActivity activity) {
        addEffectActivity = activity;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_blur_image);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ButterKnife.bind(this);
        if (Glob.original == null) {
            hideControls();
        } else {
            showControls();
            accessControls();
        }
        // This runs after the listener is attached. If Glob.radius differs from the bar's current
        // value, the change fires onProgressChanged and starts an initial blur.
        this.seekBlur.setProgress(Glob.radius);
    }

    public void accessControls() {
        this.seekBlur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Glob.radius = progress;
                // Each progress step starts its own task, so fast dragging queues several blurs.
                // Whichever finishes last is the image left showing.
                new ImageBlur().execute();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * ScriptIntrinsicBlur accepts radii in (0, 25], so the value is clamped: 0 becomes 0.1 and 40
     * becomes 25. If either side exceeds 1250, both sides are scaled by 0.8 once. For example,
     * 2000x1000 becomes 1600x800, and 3000x600 becomes 2400x480, which is still larger than 1250.
     */
    public Bitmap blurBitmap(Context context, Bitmap bitmap, float radius) {
        if (radius <= 0.0f) {
            radius = 0.1f;
        } else if (radius > 25.0f) {
            radius = 25.0f;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width > 1250 || height > 1250) {
            width = (int) (width * 0.8d);
            height = (int) (height * 0.8d);
        }
        Bitmap outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Below API 17 this block is skipped, and the freshly created blank ARGB_8888 bitmap is
        // returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            RenderScript renderScript = RenderScript.create(this);
            // The blur input has to have the same size as the output
            Bitmap inputBitmap = (width == bitmap.getWidth() && height == bitmap.getHeight())
                    ? bitmap : Bitmap.createScaledBitmap(bitmap, width, height, true);
            Allocation inputAllocation = Allocation.createFromBitmap(renderScript, inputBitmap);
            Allocation outputAllocation = Allocation.createFromBitmap(renderScript, outputBitmap);
            ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            blurScript.setInput(inputAllocation);
            blurScript.setRadius(radius);
            blurScript.forEach(outputAllocation);
            outputAllocation.copyTo(outputBitmap);
            // Destroying the context releases the allocations and the script that were created
            // from it. Each call builds a new RenderScript and tears it down again.
            renderScript.destroy();
        }
        return outputBitmap;
    }

    public void viewCancelTop() {
        finish();
        // finish() only marks the activity as finishing, so the bar can still be hidden on the
        // following line.
        this.viewCancelBottom.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera or gallery flags on the Singleton close this screen as soon as it comes back
        // to the foreground.
        if (Singleton.GetInstance().getIsCamera() || Singleton.GetInstance().getIsGallery()) {
            finish();
        }
    }

    private class ImageBlur extends AsyncTask<Void, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(Void... voids) {
            // This runs off the main thread and reads the shared Glob fields at the moment the
            // task runs, not when it was queued.
            return blurBitmap(BlurImageActivity.this, Glob.original, Glob.radius);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // The size is read before the bitmap is swapped and then written back as fixed layout
            // params. This keeps the view from resizing to fit a blurred bitmap that may have been
            // scaled down to 80%.
            int measuredWidth = addEffectActivity.ivMainImage.getMeasuredWidth();
            int measuredHeight = addEffectActivity.ivMainImage.getMeasuredHeight();
            ViewGroup.LayoutParams layoutParams = addEffectActivity.ivMainImage.getLayoutParams();
            addEffectActivity.ivMainImage.setImageBitmap(null);
            addEffectActivity.ivMainImage.setImageBitmap(bitmap);
            layoutParams.width = measuredWidth;
            layoutParams.height = measuredHeight;
            addEffectActivity.ivMainImage.setLayoutParams(layoutParams);
        }
    }

    public void selectEmoji() {
        // super.finish() bypasses this class's finish override, so leaving by a tool button skips
        // the push-up transition that the cancel path uses.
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

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition must follow finish to replace the exit animation.
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    public void hideControls() {
        this.loadingBlur.setVisibility(View.VISIBLE);
        this.imgMinus.setVisibility(View.GONE);
        this.imgPlus.setVisibility(View.GONE);
        this.seekBlur.setVisibility(View.GONE);
    }

    public void showControls() {
        this.loadingBlur.setVisibility(View.GONE);
        this.imgMinus.setVisibility(View.VISIBLE);
        this.imgPlus.setVisibility(View.VISIBLE);
        this.seekBlur.setVisibility(View.VISIBLE);
    }
}
