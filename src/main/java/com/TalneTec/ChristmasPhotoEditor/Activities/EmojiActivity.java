/*
 * Shows a ten-tab emoji or sticker picker. The tab strip and the ViewPager are kept in sync, and
 * the pages come from a PageAdapter. The launching intent must carry an "imageType" extra, which
 * is passed to the adapter and decides what the Emoji and Sticker buttons do. Every other tool
 * button closes the screen and raises a Singleton flag for the caller to act on.
 */
package com.TalneTec.ChristmasPhotoEditor.Activities;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.TalneTec.ChristmasPhotoEditor.Adapter.PageAdapter;
import com.TalneTec.ChristmasPhotoEditor.CustomClass.Glob;
import com.TalneTec.ChristmasPhotoEditor.R;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.Singleton;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.UtilityClass;

public class EmojiActivity extends AppCompatActivity {
    ImageView ivClose;
    PageAdapter pageAdapter;
    TabLayout tlEmoji;
    UtilityClass utilityClass;
    LinearLayout viewCancelBottom;
    View viewCancelTop;
    ViewPager vpEmoji;
    /**
     * Replaced in declaration() by the intent's extras. The empty Bundle is only a placeholder
     * until onCreate runs.
     */
    Bundle bundle = new Bundle();
    String imageType = "";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_emoji);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ButterKnife.bind(this);
        declaration();
        initialization();
    }

    private void declaration() {
        this.utilityClass = new UtilityClass(this);
        this.bundle = getIntent().getExtras();
        // getExtras() is null when the intent has no extras, and getString returns null for a
        // missing key. Either case leads to a crash here or later at imageType.equals, so the
        // intent must supply this string.
        this.imageType = this.bundle.getString("imageType");
        this.tlEmoji.addTab(this.tlEmoji.newTab());
        this.tlEmoji.addTab(this.tlEmoji.newTab());
        this.tlEmoji.addTab(this.tlEmoji.newTab());
        this.tlEmoji.addTab(this.tlEmoji.newTab());
        this.tlEmoji.addTab(this.tlEmoji.newTab());
        this.tlEmoji.addTab(this.tlEmoji.newTab());
        this.tlEmoji.addTab(this.tlEmoji.newTab());
        this.tlEmoji.addTab(this.tlEmoji.newTab());
        this.tlEmoji.addTab(this.tlEmoji.newTab());
        // The number of addTab calls fixes the page count: getTabCount() returns 10 when it is
        // passed to the adapter.
        this.tlEmoji.addTab(this.tlEmoji.newTab());
        // Any failure while reading an icon from Glob.stickers is ignored, so the remaining tabs
        // keep no icon.
        try {
            this.tlEmoji.getTabAt(0).setIcon(Glob.stickers[0][0]);
            this.tlEmoji.getTabAt(1).setIcon(Glob.stickers[1][1]);
            // Tab 2 uses a fixed drawable instead of an entry from Glob.stickers.
            this.tlEmoji.getTabAt(2).setIcon(R.drawable.flower);
            this.tlEmoji.getTabAt(3).setIcon(Glob.stickers[3][0]);
            this.tlEmoji.getTabAt(4).setIcon(Glob.stickers[4][0]);
            this.tlEmoji.getTabAt(5).setIcon(Glob.stickers[5][2]);
            this.tlEmoji.getTabAt(6).setIcon(Glob.stickers[6][7]);
            this.tlEmoji.getTabAt(7).setIcon(Glob.stickers[7][2]);
            this.tlEmoji.getTabAt(8).setIcon(Glob.stickers[8][14]);
            this.tlEmoji.getTabAt(9).setIcon(Glob.stickers[9][5]);
        } catch (Exception ignored) {
        }
        // The first child of the TabLayout is its strip of tab views. Dividers show between tabs,
        // drawn as 2x2 white squares with 10px padding.
        LinearLayout linearLayout = (LinearLayout) this.tlEmoji.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setSize(2, 2);
        linearLayout.setDividerPadding(10);
        linearLayout.setDividerDrawable(gradientDrawable);
        // GRAVITY_FILL spreads the ten tabs across the full width of the strip instead of centring
        // them.
        this.tlEmoji.setTabGravity(TabLayout.GRAVITY_FILL);
        // The adapter receives imageType and the tab count, so page i lines up with tab i.
        this.pageAdapter = new PageAdapter(getSupportFragmentManager(), this.imageType, this.tlEmoji.getTabCount(), this);
        this.vpEmoji.setAdapter(this.pageAdapter);
    }

    private void initialization() {
        // Swiping pages moves the selected tab. The tab listener below does the reverse, and when
        // a page change selects a tab that is already selected, onTabReselected is reached, which
        // does nothing.
        this.vpEmoji.setOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tlEmoji));
        this.tlEmoji.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                EmojiActivity.this.vpEmoji.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * This uses the overridden finish, so closing here plays the push-up transition.
     */
    public void setIvClose() {
        finish();
    }

    public void selectEmoji() {
        // In Emoji mode the screen stays open, yet the emoji flag is still set below.
        if (this.imageType.equals("Sticker")) {
            super.finish();
        }
        Singleton.GetInstance().setIc_emoji(true);
    }

    public void selectStiker() {
        // The sticker flag is raised only when the screen is closed from Emoji mode; in Sticker
        // mode nothing happens.
        if (this.imageType.equals("Emoji")) {
            super.finish();
            Singleton.GetInstance().setIc_sticer(true);
        }
    }

    public void selectAddText() {
        // super.finish() skips this class's finish override and therefore its transition
        // animation.
        super.finish();
        Singleton.GetInstance().setIc_text(true);
    }

    public void ivBlurImage() {
        super.finish();
        Singleton.GetInstance().setIs_blur(true);
    }

    public void ivImageTint() {
        super.finish();
        Singleton.GetInstance().setIs_tint(true);
    }

    public void selectAddImage() {
        super.finish();
        Singleton.GetInstance().setIc_select_image(true);
    }

    public void setViewCancelTop() {
        // finish() returns right away, so the bottom bar is still hidden on the activity as it
        // closes.
        finish();
        this.viewCancelBottom.setVisibility(View.GONE);
    }

    public void ivDrawLine() {
        super.finish();
        Singleton.GetInstance().setIc_Draw_line(true);
    }

    @Override
    public void finish() {
        super.finish();
        // This must run after finish to replace the exit animation.
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }
}
