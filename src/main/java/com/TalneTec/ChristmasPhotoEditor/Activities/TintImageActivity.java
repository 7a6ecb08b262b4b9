/*
 * Shows a horizontal strip of eight thumbnails of Glob.file, each under a different colour filter.
 * Tapping a thumbnail applies the same filter to ivMainImage of the AddEffectActivity registered
 * through setActivity. Each toolbar button closes this screen and sets one flag on the shared
 * Singleton. onResume also closes it when the Singleton's camera or gallery flag is set.
 */
package com.TalneTec.ChristmasPhotoEditor.Activities;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalneTec.ChristmasPhotoEditor.CustomClass.Glob;
import com.TalneTec.ChristmasPhotoEditor.R;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.Singleton;
import com.squareup.picasso.Picasso;

public class TintImageActivity extends AppCompatActivity {
    private final String TAG = getClass().getSimpleName();

    /**
     * Static so the editor can register itself before this activity starts; it is dereferenced on
     * every thumbnail tap, so setActivity must be called first.
     */
    private static AddEffectActivity addEffectActivity;

    @Bind(R.id.viewCancelBottom)
    LinearLayout viewCancelBottom;

    @Bind(R.id.tintViews)
    LinearLayout tintViews;


    @Bind(R.id.loading)
    TextView loading;

    @Bind(R.id.loadoing_pbar)
    ProgressBar loadoing_pbar;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tint_image);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ButterKnife.bind(this);
        accessControls();
    }

    private void accessControls() {
        setImageTint();
    }

    private void setImageTint() {
        if (Glob.file != null){
            Handler handler = new Handler();
            // The spinner and label are hidden after a fixed 3 seconds, whether or not Picasso has
            // finished. If Glob.file is null they are never hidden and the strip stays empty.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loading.setVisibility(View.GONE);
                    loadoing_pbar.setVisibility(View.GONE);

                }
            },3000);
            // Index i picks the tint. The colours here and in onClick must stay in the same order,
            // or a thumbnail will apply a different tint from the one it shows.
            for (int i = 0; i < 8; i++) {

              final   ImageView im = new ImageView(this);
                // Each thumbnail copies the container's own layout params.
                im.setLayoutParams(tintViews.getLayoutParams());
                im.setId(i);
                if (i == 0) {
                    // Alpha 0 makes the filter fully transparent, so thumbnail 0 shows the
                    // untinted image. The others use alpha 100 of 255, roughly 39 %, painted over
                    // the image with ImageView's default SRC_ATOP mode.
                    im.setColorFilter(Color.argb(0,0,0,0));
                } else if (i == 1) {
                    im.setColorFilter(Color.argb(100,200, 50, 20));
                } else if (i == 2) {
                    im.setColorFilter(Color.argb(100,231, 208, 91));
                } else if (i == 3) {
                    im.setColorFilter(Color.argb(100,128, 231, 91));
                } else if (i == 4) {
                    im.setColorFilter(Color.argb(100,112, 222, 180));
                } else if (i == 5) {
                    im.setColorFilter(Color.argb(100,112, 143, 222));
                } else if (i == 6) {
                    im.setColorFilter(Color.argb(100,211, 112, 222));
                } else if (i == 7) {
                    im.setColorFilter(Color.argb(100,222, 112, 125));
                }

                // Picasso loads the same file into each of the eight views, asynchronously.
                Picasso.with(this).load(Glob.file).into(im);
                im.setScaleType(ImageView.ScaleType.FIT_CENTER);
                im.setAdjustViewBounds(true);
                im.setPadding(10, 10, 10, 10);
                final int finalI = i;
                im.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // finalI is the value of i captured for this thumbnail; for example,
                        // tapping thumbnail 3 applies argb(100,128,231,91) to the editor image.
                        if (finalI == 0) {
                            addEffectActivity.ivMainImage.setColorFilter(Color.argb(0,0,0,0));
                        } else if (finalI == 1) {
                            addEffectActivity.ivMainImage.setColorFilter(Color.argb(100,200, 50, 20));
                        } else if (finalI == 2) {
                            addEffectActivity.ivMainImage.setColorFilter(Color.argb(100,231, 208, 91));
                        } else if (finalI == 3) {
                            addEffectActivity.ivMainImage.setColorFilter(Color.argb(100,128, 231, 91));
                        } else if (finalI == 4) {
                            addEffectActivity.ivMainImage.setColorFilter(Color.argb(100,112, 222, 180));
                        } else if (finalI == 5) {
                            addEffectActivity.ivMainImage.setColorFilter(Color.argb(100,112, 143, 222));
                        } else if (finalI == 6) {
                            addEffectActivity.ivMainImage.setColorFilter(Color.argb(100,211, 112, 222));
                        } else if (finalI == 7) {
                            addEffectActivity.ivMainImage.setColorFilter(Color.argb(100,222, 112, 125));
                        }

                    }
                });
                tintViews.addView(im);
            }
        }

    }

    @OnClick(R.id.viewCancelTop)
    public void viewCancelTop() {
        finish();
        // finish() here is the override below, so the push-up transition runs.
        viewCancelBottom.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Finishes the screen as soon as it resumes with either flag set on the shared Singleton.
        if (Singleton.GetInstance().getIsCamera() || Singleton.GetInstance().getIsGallery()) {
            finish();
        }
    }

    @OnClick(R.id.ivEmoji)
    public void selectEmoji() {
        // Calls super.finish() directly, which skips the override's push-up transition; the same
        // holds for the other toolbar handlers below.
        super.finish();
        Singleton.GetInstance().setIc_emoji(true);
    }

    @OnClick(R.id.ivAdSticker)
    public void selectStiker() {
        super.finish();
        Singleton.GetInstance().setIc_sticer(true);
    }

    @OnClick(R.id.ivAddText)
    public void selectAddText() {
        super.finish();
        Singleton.GetInstance().setIc_text(true);
    }

    @OnClick(R.id.ivAddImage)
    public void selectAddImage() {
        super.finish();
        Singleton.GetInstance().setIc_select_image(true);
    }

    @OnClick(R.id.ivBlurImage)
    public void ivBlurImage() {
        super.finish();
        Singleton.GetInstance().setIs_blur(true);
    }

    @OnClick(R.id.ivImageTint)
    public void ivImageTint() {
        super.finish();
        Singleton.GetInstance().setIs_tint(true);
    }

    @OnClick(R.id.iv_drawLine)
    public void ivDrawLine() {
        super.finish();
        Singleton.GetInstance().setIc_Draw_line(true);
    }


    @Override
    public void finish() {
        super.finish();
        // Must run right after super.finish() so the push-up animations replace the default close
        // transition.
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    public static void setActivity(AddEffectActivity act) {
        // Overwrites any earlier registration; the last activity passed in receives every later
        // tint.
        addEffectActivity = act;
    }
}
