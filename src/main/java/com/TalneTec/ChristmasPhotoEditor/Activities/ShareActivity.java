/*
 * Shows a saved image and offers ways to share it. onCreate loads a banner and two interstitial
 * ads, binds the views, reads the image path from the launching intent and decodes that file into
 * the preview. Each targeted share button sends the file as a FileProvider content URI to a single
 * package, but only if that package was found installed when the screen was created. The generic
 * share button and the home button first show their interstitial if it is loaded; its onAdClosed
 * listener then reloads the ad and carries out the deferred action.
 */
package com.TalneTec.ChristmasPhotoEditor.Activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalneTec.ChristmasPhotoEditor.CustomClass.TooltipWindow;
import com.TalneTec.ChristmasPhotoEditor.R;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.UtilityClass;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class ShareActivity extends AppCompatActivity {

    @Bind(R.id.ivSavedImage)
    ImageView ivSavedImage;

    @Bind(R.id.ivHome)
    ImageView ivHome;

    // region all variables
    Bitmap myBitmap;

    String imagePath;
    Bundle bundleShareImage = new Bundle();
    UtilityClass utilityClass;
    @Bind(R.id.clShareActivity)
    CoordinatorLayout clShareActivity;
    @Bind(R.id.toolbar_share_activity)
    Toolbar toolbar;
    TooltipWindow tipWindow;

    //AD Mob
    private AdView mAdView;
    /**
     * Two interstitials share the same unit id but have separate listeners: one continues to the
     * home screen when closed, the other opens the share chooser.
     */
    public InterstitialAd mInterstitialAd;
    public InterstitialAd mInterstitialAdShare;
    /**
     * Reloads after each close so that a later tap can show an ad again.
     */
    public void requestInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    public void requestInterstitialShare() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAdShare.loadAd(adRequest);
    }

    int pp_position;

    boolean isInstagramInstalled, isFacebookInstalled, isWhatsAppInstalled;
    // endregion


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_activity);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mAdView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_id));
        // Closing the ad completes the home action that onClickHome deferred: the ad is reloaded,
        // ScrollingActivity opens and this screen finishes.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestInterstitial();
                Intent i = new Intent(ShareActivity.this, ScrollingActivity.class);
                startActivity(i);
                finish();
            }
        });

        mInterstitialAdShare = new InterstitialAd(this);
        mInterstitialAdShare.setAdUnitId(getString(R.string.interstitial_ad_id));
        mInterstitialAdShare.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestInterstitialShare();
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                File file = new File(imagePath);
                // This authority must match a FileProvider declared for the app. The receiving app
                // reads the file through this content URI under the granted read permission.
                Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.TalneTec.ChristmasPhotoEditor.Activities", file);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.setType("image/*");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, "Share image File"));
            }
        });

        // The AdRequest built for the banner is reused for both interstitials.
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAdShare.loadAd(adRequest);

        // Binding must come before declaration, which hands the bound toolbar to
        // setSupportActionBar.
        ButterKnife.bind(this);
        declaration();
        initialization();
    }

    private void declaration() {
        utilityClass = new UtilityClass(this);
        // The launching intent must carry extras with an "imagePath" string naming the image file.
        bundleShareImage = getIntent().getExtras();
        setSupportActionBar(toolbar);
        // The installed checks run once here, and their results gate the three targeted share
        // buttons for the life of this screen.
        isWhatsAppInstalled = appInstalledOrNot("com.whatsapp");
        isInstagramInstalled = appInstalledOrNot("com.instagram.android");
        isFacebookInstalled = appInstalledOrNot("com.facebook.katana");
        imagePath = bundleShareImage.getString("imagePath");
        getSupportActionBar().setTitle("Share");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // back button in action bar
    }


    private void initialization() {
        // Decodes the whole file at full size. If decodeFile returns null, the preview is left
        // empty.
        myBitmap = BitmapFactory.decodeFile(imagePath);
        ivSavedImage.setImageBitmap(myBitmap);
    }

    @OnClick(R.id.ivShareWhatsApp)
    public void setIvShareWhatsApp() {
        if (isWhatsAppInstalled) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            File file = new File(imagePath);
            Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.TalneTec.ChristmasPhotoEditor.Activities", file);
            // setPackage limits the chooser to activities of that one package.
            shareIntent.setPackage("com.whatsapp");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "Share image File"));
        } else {
            Toast.makeText(this, "WhatsApp is not installed on device", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.ivShareInstagram)
    public void setIvShareInstagram() {
        if (isInstagramInstalled) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            File file = new File(imagePath);
            Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.TalneTec.ChristmasPhotoEditor.Activities", file);
            shareIntent.setPackage("com.instagram.android");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "Share image File"));
        } else {
            Toast.makeText(this, "Instagram is not installed on device", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.iv_Share)
    public void setIvShare() {
        // If the ad is ready, the share waits for mInterstitialAdShare's onAdClosed. Otherwise the
        // same share intent is built here, so both places build it the same way.
        if (mInterstitialAdShare.isLoaded()) {
            mInterstitialAdShare.show();
        }
        else {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            File file = new File(imagePath);
            Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.TalneTec.ChristmasPhotoEditor.Activities", file);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "Share image File"));
        }
    }

    @OnClick(R.id.ivShareFacebook)
    public void setIvShareFacebook() {

        // Gated by the package check made in declaration, like the other targeted shares.
        if (isFacebookInstalled) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            File file = new File(imagePath);
            Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.TalneTec.ChristmasPhotoEditor.Activities", file);
            shareIntent.setPackage("com.facebook.katana");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/jpeg");
            startActivity(Intent.createChooser(shareIntent, "Share image File"));
        } else {
            Toast.makeText(this, "FaceBook is not installed on your device", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.ivHome)
    public void onClickHome() {
        // With an ad ready, navigation waits until the ad closes; otherwise it happens now. Either
        // way ScrollingActivity is started and this screen finishes.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Intent nextIntent = new Intent(ShareActivity.this, ScrollingActivity.class);
            startActivity(nextIntent);
            finish();
        }
    }

    @OnClick(R.id.iv_back)
    public void setback() {
        // Back only closes this screen and shows no ad.
        finish();
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that is
     * turned into false.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The action-bar up arrow closes the screen, just as the back icon does.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
