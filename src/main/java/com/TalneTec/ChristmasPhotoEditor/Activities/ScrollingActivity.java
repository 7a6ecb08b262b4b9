/*
 * Shows a grid of template thumbnails and opens AddEffectActivity for a tapped template, a cropped
 * gallery picture or a camera shot. onCreate creates three interstitial ads and binds the views,
 * then Declaration and Initialisation decide whether the grid comes from the Singleton cache, a
 * subcategory REST call or thumbnail files already on storage, using preference dates to decide
 * when to refresh. Gallery and camera results pass through startCropImage, and the result reaches
 * AddEffectActivity through the Glob fields and the bundleImagePath extras. A denied permission is
 * asked for with a code per action, and onRequestPermissionsResult replays that action once it is
 * granted.
 */
package com.TalneTec.ChristmasPhotoEditor.Activities;

import android.Manifest;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.TalneTec.ChristmasPhotoEditor.Adapter.MoreAppsAdapter;
import com.TalneTec.ChristmasPhotoEditor.Adapter.MoreApps_RecyclerAdapter;
import com.TalneTec.ChristmasPhotoEditor.Adapter.SubCategoryAdapter;
import com.TalneTec.ChristmasPhotoEditor.Application.MyApplication;
import com.TalneTec.ChristmasPhotoEditor.CustomClass.EasyRatingDialog;
import com.TalneTec.ChristmasPhotoEditor.CustomClass.ExpandableHeightGridview;
import com.TalneTec.ChristmasPhotoEditor.CustomClass.Glob;
import com.TalneTec.ChristmasPhotoEditor.CustomClass.InternalStorageContentProvider;
import com.TalneTec.ChristmasPhotoEditor.Database.DB_CardShop;
import com.TalneTec.ChristmasPhotoEditor.GetterSetter.MoreAppsModel;
import com.TalneTec.ChristmasPhotoEditor.GetterSetter.ProductItemDisplayGetterSetter;
import com.TalneTec.ChristmasPhotoEditor.GetterSetter.RequestParameter;
import com.TalneTec.ChristmasPhotoEditor.Interface.RestServices;
import com.TalneTec.ChristmasPhotoEditor.R;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.ConstantClass;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.SaveSharedPreference;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.Singleton;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.UrlRequestParameter;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.UtilityClass;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.GsonConverterFactory;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ScrollingActivity extends AppCompatActivity {

    /**
     * Request codes for startActivityForResult; onActivityResult switches on them, so they must
     * stay distinct from each other.
     */
    public static final int REQUEST_CODE_GALLERY = 0x1;
    public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
    public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
    /**
     * Permission request codes; each one tells onRequestPermissionsResult which action to run
     * again once the permission is granted.
     */
    public static final int STORAGE_REQ = 1;
    public static final int GALLERY_REQ = 2;
    public static final int CAMERA_REQ = 3;
    public static final int MY_GALLERY_REQ = 4;
    public static final int FIRST_REQ = 1;
    /**
     * mFileTemp uses this name; it receives gallery copies and camera output and is the file the
     * crop screen edits.
     */
    public static final String TEMP_PHOTO_FILE_NAME = ".temp_photo.jpg";
    public static final String STEMP_PHOTO_FILE_NAME = ".tsemp_photo.jpg";
    /**
     * Static, so it outlives this activity instance within the process; the subcategory callbacks
     * set it and onResume then re-runs Initialisation.
     */
    public static boolean checkFirst; // Condition To Check Download is Complete or Not

    /**
     * Each ad stands in front of one action (gallery picker, album, exit dialog), and its
     * onAdClosed listener carries that action out.
     */
    public InterstitialAd mInterstitialAd;
    public InterstitialAd mInterstitialAdMA;
    public InterstitialAd mInterstitialAdEXIT;
    Toolbar toolbar;
    ExpandableHeightGridview gridView;
    TextView tv_no_internet;
    LinearLayout ll_scroll_activity;
    ImageView iv_header;
    Context context;
    RelativeLayout rl_draw_line;
    MenuItem menuItem_moreapp;

    /**
     * Set by the first Back press and reset 2000 ms later by mRunnable.
     */
    boolean doubleBackToExitPressedOnce;

    /**
     * Data source of the grid; Initialisation, subCategoryRestService and GetImageFromStoreage
     * replace it rather than change it, so an adapter has to be rebuilt from it after each change.
     */
    ArrayList<ProductItemDisplayGetterSetter> ProductItemDisplayGetterSetters = new ArrayList<>();
    Bitmap bitmap;
    /**
     * Extras shared by the grid-tap, gallery, camera and crop paths; a key set on one path stays
     * until it is overwritten.
     */
    Bundle bundleImagePath = new Bundle();
    private String fileName;
    MoreAppsAdapter appListAdapter;
    String[] save_file_list;
    DB_CardShop db_cardShop;
    SaveSharedPreference saveSharedPreference;
    MyApplication app;
    SubCategoryAdapter subCategoryAdapter;
    UtilityClass utilityClass;
    AsyncHttpClient getAssignAppListServiceData;
    AsyncHttpClient getVersiondetails;
    ArrayList<MoreAppsModel> assignAppList;
    MoreAppsModel appModel;
    RestServices api;
    Retrofit retrofit;
    /**
     * LIMIT and countOffset are the paging arguments of the more-apps request; countOffset stays 0
     * in this class.
     */
    boolean loadMoreData = false;
    int LIMIT = 10;
    int countOffset = 0;
    int pp_position;
    File mFileTemp;
    File sFileTemp;
    String Version_Update_PackageName_str;
    Menu menu;
    /**
     * Stored promoted apps; only ShowMoreAppDialog loads it, and ShowExitDialog trims and reuses
     * it.
     */
    ArrayList<MoreAppsModel> list;
    EasyRatingDialog easyRatingDialog;
    private Handler mHandler;
    Runnable mRunnable;

    /**
     * Each request method builds a fresh AdRequest; they are called from onAdClosed so the next
     * show has an ad ready.
     */
    public void requestInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    public void requestInterstitialMA() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAdMA.loadAd(adRequest);
    }

    public void requestInterstitialEXIT() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAdEXIT.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_scrolling);

        // Create the InterstitialAd and set the adUnitId.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_id));

        // Showing this ad takes the place of opening the picker in setGallery, so closing it must
        // open the picker; it reloads first so later taps can show an ad again.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestInterstitial();
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_CODE_GALLERY);
                overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
            }
        });

        // Create the interstitial.
        mInterstitialAdEXIT = new InterstitialAd(this);
        mInterstitialAdEXIT.setAdUnitId(getString(R.string.interstitial_ad_id));
        // Shown from onBackPressed in place of the exit dialog, so closing it opens that dialog.
        mInterstitialAdEXIT.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestInterstitialEXIT();
                ShowExitDialog();
            }
        });

        // Create the interstitial.
        mInterstitialAdMA = new InterstitialAd(this);
        mInterstitialAdMA.setAdUnitId(getString(R.string.interstitial_ad_id));

        // Shown from setMyGallaryActivity in place of the album, so closing it opens
        // MyAlbumActivity.
        mInterstitialAdMA.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestInterstitialMA();
                Intent intent = new Intent(ScrollingActivity.this, MyAlbumActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
            }
        });

        // Loading starts at once; until it finishes isLoaded is false and the click handlers go
        // straight to their action.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAdEXIT.loadAd(new AdRequest.Builder().build());

        mInterstitialAdMA.loadAd(new AdRequest.Builder().build());

        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Fills gridView, tv_no_internet, toolbar and the other bound fields; it must come before
        // Declaration, which calls methods on them.
        ButterKnife.bind(this);
        Declaration();
        Initialisation();

        // Reads the preferences created in Declaration, so it has to follow it; the values it
        // checks were saved by an earlier callServiceVersionDetails.
        CheckAppUpdateVersion();
        setSupportActionBar(toolbar);

        // Besides showing the dialog, ShowMoreAppDialog loads the list field that ShowExitDialog
        // needs; with this flag off that field stays null.
        if (getResources().getBoolean(R.bool.is_more_aap_dialog_active)) {
            try {
                ShowMoreAppDialog(); }
                catch (Exception e) {
                    e.printStackTrace();
                    }
            }
    }

    /**
     * Creates the helpers and temp-file locations that every later step uses, and assumes the
     * views are already bound.
     */
    private void Declaration() {
        app = (MyApplication) getApplication();
        context = this;

        saveSharedPreference = new SaveSharedPreference(this);
        utilityClass = new UtilityClass(this);
        rl_draw_line = (RelativeLayout) findViewById(R.id.rl_draw_line);

        db_cardShop = new DB_CardShop(this);
        assignAppList = new ArrayList<>();

        easyRatingDialog = new EasyRatingDialog(this, getApplication().getPackageName(),
                getResources().getString(R.string.app_name), "2");

        gridView.setExpanded(true);

        // setCamera makes the same mounted check when it builds the capture URI, so the camera and
        // the crop screen agree on the file.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
            sFileTemp = new File(Environment.getExternalStorageDirectory(), STEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
            sFileTemp = new File(getFilesDir(), STEMP_PHOTO_FILE_NAME);
        }

        tv_no_internet.setVisibility(View.GONE);

        // The grid gets an empty adapter at once, so it always has one while requests are pending.
        subCategoryAdapter = new SubCategoryAdapter(ScrollingActivity.this, ProductItemDisplayGetterSetters);
        gridView.setAdapter(subCategoryAdapter);

    }

    private void Initialisation() {
        String dest = ConstantClass.CardService_url;
        dest = dest.substring(0, dest.lastIndexOf("/"));

        // Every branch below reads or fetches thumbnails; without write permission this only asks
        // for it, and the STORAGE_REQ grant calls this method again. Before M nothing is
        // requested.
        if (utilityClass.CheckWritePermission(this)) {
            if (utilityClass.isInternetConnection()) {
                tv_no_internet.setVisibility(View.GONE);
                // A list cached in Singleton by an earlier subCategoryRestService is reused
                // without a request; this is the path taken when onResume re-runs this method
                // after checkFirst is set.
                if (Singleton.GetInstance().getProductList().size() > 0) {
                    ProductItemDisplayGetterSetters = Singleton.GetInstance().getProductList();
                    subCategoryAdapter = new SubCategoryAdapter(ScrollingActivity.this, ProductItemDisplayGetterSetters);
                    gridView.setAdapter(subCategoryAdapter);
                } else {
                    // First run, or a run after a failed service call set the flag again: the
                    // more-apps list and the subcategories are both fetched, and the flag is
                    // cleared at once, before either answer arrives.
                    if (saveSharedPreference.getIsFirstTimeInstalled()) {
                        callServiceOfAssignAppList(getPackageName(), countOffset, LIMIT);
                        utilityClass.processDialogStart();
                        subCategoryRestService();
                        saveSharedPreference.setIsFirstTimeInstalled(false);
                    } else {
                        // Refreshes once the whole days since the last call reach the interval.
                        long date_diff = differentBetweenTwoDate(saveSharedPreference.getStoreDateOfServiceCall(), UtilityClass.getCurrentDate());
                        // Example: a last call 3 days and 5 hours ago gives 3, so with an interval
                        // of 2 the list is fetched again, and with an interval of 4 the stored
                        // thumbnails are used.
                        if (date_diff >= saveSharedPreference.getServiceCallIntervalTime()) {
                            utilityClass.processDialogStart();
                            subCategoryRestService();
                        } else {
                            // GetImageFromStoreage refills ProductItemDisplayGetterSetters, so the
                            // adapter built next shows the stored thumbnails.
                            if (GetImageFromStoreage().size() > 0) {
                                subCategoryAdapter = new SubCategoryAdapter(ScrollingActivity.this, ProductItemDisplayGetterSetters);
                                gridView.setAdapter(subCategoryAdapter);
                            } else if (!utilityClass.isInternetConnection()) {
                                tv_no_internet.setVisibility(View.VISIBLE);
                                utilityClass.snackBar(ll_scroll_activity, "Please check your internet settings!!!");
                            } else
                                Toast.makeText(ScrollingActivity.this, "There is no image item found on your storage..! to get image please set update each time", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } else {
                // Offline: stored thumbnails are shown if there are any, otherwise the offline
                // label and a snackbar.
                if (GetImageFromStoreage().size() > 0) {
                    subCategoryAdapter = new SubCategoryAdapter(ScrollingActivity.this, ProductItemDisplayGetterSetters);
                    gridView.setAdapter(subCategoryAdapter);
                } else {
                    tv_no_internet.setVisibility(View.VISIBLE);
                    utilityClass.snackBar(ll_scroll_activity, "Please check your internet settings!!!");
                }
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.GET_ACCOUNTS}, STORAGE_REQ);
            }
        }

        // The literal "NULL" is the stored value before any date was saved; setting it to today
        // makes the first version check wait the full 30 days.
        if (saveSharedPreference.getVersionServiceCallDate().equals("NULL")) {
            saveSharedPreference.setVersionServiceCallDate(UtilityClass.getCurrentDate());
        }

        long date_diff = differentBetweenTwoDate(saveSharedPreference.getVersionServiceCallDate(), UtilityClass.getCurrentDate());
        // A version date 30 or more whole days back triggers callServiceVersionDetails when
        // online; with fewer days, or no connection, it waits for a later Initialisation.
        if (date_diff >= 30) {
            if (utilityClass.isInternetConnection())
                callServiceVersionDetails();
        }
    }

    private void ShowMoreAppDialog() {
        // Reads the promoted apps saved by callServiceOfAssignAppList into the list field; with an
        // empty table nothing is shown.
        list = db_cardShop.getAllDetail();
        if (list != null && list.size() > 0) {
            // The random index is final so the install listener opens the same app that is
            // displayed.
            final int number = new Random().nextInt(list.size());
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_more_app);
            try {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.setCancelable(true);

            TextView tv_app_name = (TextView) dialog.findViewById(R.id.tv_app_name);
            TextView tv_description = (TextView) dialog.findViewById(R.id.tv_description);
            TextView tv_rating = (TextView) dialog.findViewById(R.id.tv_rating);
            TextView tv_install_now = (TextView) dialog.findViewById(R.id.tv_install_now);
            TextView tv_not_now = (TextView) dialog.findViewById(R.id.tv_not_now);
            ImageView iv_aap_icon = (ImageView) dialog.findViewById(R.id.iv_aap_icon);

            tv_app_name.setText(list.get(number).getAssignAppName());
            tv_description.setText(getString(R.string.app_description, list.get(number).getAssignAppName()));
            File imgFile = new File(ConstantClass.more_app_icon_folder_path, list.get(number).getAssignAppIcon()); // Find the file

            // The icon is looked up by file name in the icon folder and set only when that file
            // exists; otherwise the view is left as inflated.
            if (imgFile.exists()) {
                iv_aap_icon.setImageURI(Uri.parse(imgFile.getAbsolutePath()));
            }
            tv_install_now.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        // The package name is appended to the store link resource and opened with
                        // ACTION_VIEW.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getResources().getString(R.string.play_store_link) + list.get(number).getAssignAppPackage())));
                        dialog.dismiss();
                }
            });
            tv_not_now.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // nextInt(9) gives 0 to 8, so the text runs from 4.1 to 4.9 and changes with each
            // display.
            int rating = (new Random().nextInt(9)) + 1;
            tv_rating.setText("4." + rating);
            dialog.show();
        }
    }

    public void CheckAppUpdateVersion() {
        try {
            // An empty stored version means callServiceVersionDetails has not saved one yet, so no
            // dialog is shown.
            if (!saveSharedPreference.getAPP_Version().equals("")) {
                // parseFloat throws on non-numeric text; the catch below swallows it and no dialog
                // appears.
                float curVersion = Float.parseFloat(saveSharedPreference.getAPP_Version());
                float updateVersion = 2.0F;
                // Example: a stored version of "2.5" is above 2.0F, so the dialog opens; "2.0" or
                // "1.9" does not.
                if (updateVersion < curVersion) {
                    final Dialog dialog = new Dialog(ScrollingActivity.this);
                    dialog.setContentView(R.layout.dialog_app_update);
                    Button dialogButton = (Button) dialog.findViewById(R.id.dup_btnCancel);
                    Button dialogUpdateButton = (Button) dialog.findViewById(R.id.dup_btnUpdate);
                    final CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.dup_checkBox);
                    TextView tv_description = (TextView) dialog.findViewById(R.id.dup_descrp_tv);
                    // Without a description from the service, the resource text is used with the
                    // app name filled in.
                    if (saveSharedPreference.getVersionUpdate_Description().equals("")) {
                        String appName = String.valueOf(getResources().getText(R.string.app_name));
                        tv_description.setText(getResources().getString(R.string.VersionUpdate_Description, appName));
                    } else
                        tv_description.setText(saveSharedPreference.getVersionUpdate_Description());

                    dialogUpdateButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With no package name from the service this app's own store page
                            // opens; otherwise the page of the stored package opens.
                            if (saveSharedPreference.getVersionUpdate_PackageName().equals("")) {
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(ConstantClass.play_store_path + getPackageName()));
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                            } else {
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(ConstantClass.play_store_path + saveSharedPreference.getVersionUpdate_PackageName()));
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                            }
                            dialog.dismiss();
                        }
                    });

                    dialogButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Ticking the box moves the version call date to today, which pushes
                            // the next callServiceVersionDetails in Initialisation back by 30
                            // days.
                            if (checkBox.isChecked()) {
                                saveSharedPreference.setVersionServiceCallDate(UtilityClass.getCurrentDate());
                            }
                            dialog.dismiss();
                        }
                    });
                    // Not cancelable, so only the two buttons close it.
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callServiceVersionDetails() {
        // CREATING OBJECT OF ASYNC HTTP CLIENT
        getVersiondetails = new AsyncHttpClient();
        // The request runs asynchronously; the preferences change only when a response parses.
        getVersiondetails.get(ConstantClass.get_version_update_url, UrlRequestParameter.getUserDetailsParams(app.GetIp(), getPackageName()), new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                try {
                    String sResponse = new String(bytes, "UTF-8");
                    // Keeps the text from the first '[' to the last ']' inclusive, dropping any
                    // wrapper around the JSON array; a body without '[' makes substring throw, and
                    // the catch reports it.
                    sResponse = sResponse.substring(sResponse.indexOf("["), sResponse.lastIndexOf("]") + 1);

                    JSONArray jsonArray = new JSONArray(sResponse);
                    if (!sResponse.equals("\"no record found\"")) {
                        // Every element overwrites the same three preferences, so the last
                        // element's values are the ones kept.
                        for (int j = 0; j <= jsonArray.length() - 1; j++) {
                            JSONObject jsonObj = jsonArray.getJSONObject(j);

                            String VersionCode_str = jsonObj.getString("VersionCode");
                            String VersionUpdate_Description_str = jsonObj.getString("VersionDetails");
                            Version_Update_PackageName_str = jsonObj.getString("App_Link");
                            saveSharedPreference.setVersionUpdate_Description(VersionUpdate_Description_str);
                            saveSharedPreference.setVersionUpdate_PackageName(Version_Update_PackageName_str);
                            saveSharedPreference.setAPP_Version(VersionCode_str);

                        }
                        // The date moves only after a parse without error, so after a failed call
                        // the date stays old and the next Initialisation tries again.
                        saveSharedPreference.setVersionServiceCallDate(UtilityClass.getCurrentDate());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    utilityClass.SendErrorMail(app.GetIp(), e.toString(), "callServiceVersionDetails onSuccess", new RequestParameter());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                utilityClass.SendErrorMail(app.GetIp(), throwable.toString(), "callServiceVersionDetails onFailure", new RequestParameter());
            }
        });

    }

    private void subCategoryRestService() {
        // The base URL joins endPoints and CardService_url; the call named by cardsubcategory is
        // resolved against it.
        retrofit = new Retrofit.Builder()
                .baseUrl(ConstantClass.endPoints + ConstantClass.CardService_url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        api = retrofit.create(RestServices.class);
        Call<ArrayList<ProductItemDisplayGetterSetter>> call = api.getCardSubCategory(ConstantClass.cardsubcategory);
        Log.e("response", "onResponse: " + call.toString());
        // enqueue returns at once; the progress dialog started by the caller is stopped in both
        // callbacks.
        call.enqueue(new Callback<ArrayList<ProductItemDisplayGetterSetter>>() {
            @Override
            public void onResponse(Response<ArrayList<ProductItemDisplayGetterSetter>> response) {
                try {
                    // Retrofit gives a null body for an error status; that throws here and leads
                    // to the maintenance dialog in the catch.
                    Log.e("response", "onResponse: " + response.body().toString());
                    saveSharedPreference.setStoreDateOfServiceCall(UtilityClass.getCurrentDate());

                    utilityClass.processDialogStop();
                    // The new list replaces the field and is cached in Singleton; checkFirst then
                    // makes the next onResume re-run Initialisation, which finds the cache and
                    // reuses it.
                    ProductItemDisplayGetterSetters = response.body();
                    subCategoryAdapter = new SubCategoryAdapter(ScrollingActivity.this, ProductItemDisplayGetterSetters);
                    gridView.setAdapter(subCategoryAdapter);
                    Singleton.GetInstance().setProductList(ProductItemDisplayGetterSetters);
                    checkFirst=true;
                } catch (Exception e) {
                    e.printStackTrace();
                    utilityClass.SendErrorMail(app.GetIp(), e.toString(), "subCategoryRestService onSuccess", new RequestParameter());
                    AlertDialog.Builder alert = new AlertDialog.Builder(ScrollingActivity.this);
                    alert.setTitle("App is under Maintenance");
                    alert.setMessage("Please try again some time latter");
                    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // System.exit ends the whole process once OK is pressed.
                            System.exit(0);
                        }
                    });
                    alert.create().show();
                    saveSharedPreference.setIsFirstTimeInstalled(true); // Make service call again when reopen the app
                }
            }

            @Override
            public void onFailure(Throwable t) {
                utilityClass.SendErrorMail(app.GetIp(), t.toString(), "subCategoryRestService onFailure", new RequestParameter());
                utilityClass.processDialogStop();
                // On a network failure the grid falls back to stored thumbnails; with none and no
                // connection, the offline text is shown and checkFirst is set so the next onResume
                // runs Initialisation again.
                if (GetImageFromStoreage().size() > 0) {
                    subCategoryAdapter = new SubCategoryAdapter(ScrollingActivity.this, ProductItemDisplayGetterSetters);
                    gridView.setAdapter(subCategoryAdapter);
                } else if (!utilityClass.isInternetConnection()) {
                    tv_no_internet.setVisibility(View.VISIBLE);
                    tv_no_internet.setText(getResources().getString(R.string.no_internet));
                    checkFirst = true;

                }
            }
        });
    }

    public ArrayList<ProductItemDisplayGetterSetter> GetImageFromStoreage() {
        // The field is replaced before it is filled, so callers that build an adapter from the
        // field get the same list this returns; without permission it stays empty.
        ProductItemDisplayGetterSetters = new ArrayList<>();
        if (utilityClass.CheckWritePermission(this)) {
            File[] files = utilityClass.getThmbnailPath().listFiles();
            // File order is by pathname, so grid positions follow file-name order.
            Arrays.sort(files);
            save_file_list = new String[files.length];
            for (int i = 0; i < files.length; i++) {
                ProductItemDisplayGetterSetter imageFile = new ProductItemDisplayGetterSetter();
                // Only the file name is kept; setGvSubCategory uses it to find the original image
                // and its copy in the hidden folder.
                imageFile.setImage_Name(files[i].getName());
                ProductItemDisplayGetterSetters.add(imageFile);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_REQ);
        }
        return ProductItemDisplayGetterSetters;
    }

    private void startCropImage() {
        Intent intent = new Intent(this, CropImage.class);
        // The crop screen edits mFileTemp, which the gallery copy or the camera filled; its result
        // returns the output path under the same "image-path" key, read in onActivityResult.
        intent.putExtra("image-path", mFileTemp.getPath());
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 0);
        intent.putExtra("aspectY", 0);
        startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
    }

    public void setGvSubCategory(View view, int position) {

        // position is used as an index into ProductItemDisplayGetterSetters, which has to be the
        // list the grid adapter shows.
        fileName = ProductItemDisplayGetterSetters.get(position).getImage_Name();
        bundleImagePath.putString("imagePath", fileName);
        // Decoded from the originals folder for AddEffectActivity; decodeFile returns null when no
        // readable image is there.
        Glob.bmp = BitmapFactory.decodeFile(utilityClass.getOriginalPath() + "/" + fileName);
        ActivityOptions _activityOptions = null;
        // Shared-element transitions exist from Lollipop on; older devices start the activity
        // without options.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setTransitionName(String.valueOf(R.string.transitionName));
            _activityOptions = ActivityOptions.makeSceneTransitionAnimation(this, view, view.getTransitionName());
        }
        // When the hidden folder has no copy, DownloadImage fetches it in the background; the
        // activity starts right away without waiting, and the download sets Glob.file and
        // Glob.original later.
        if (!(new File(MakeHiddenDirectory(), fileName)).exists()) {
            DownloadImage();
        }
        final Intent intent = new Intent(ScrollingActivity.this, AddEffectActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtras(bundleImagePath);
        if (_activityOptions != null) {
            startActivity(intent, _activityOptions.toBundle());
        } else {
            startActivity(intent);
        }
    }

    /**
     * Gets the full image for fileName and writes it as PNG into the hidden folder. It also sets
     * Glob.file and Glob.original. The name is kept for the response, so a newer tap does not
     * change where this image is saved.
     */
    private void DownloadImage() {
        final String fileName = this.fileName;

        retrofit = new Retrofit.Builder()
                .baseUrl(ConstantClass.endPoints + ConstantClass.card_orig_image_url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        api = retrofit.create(RestServices.class); //Creating an object
        Call<ResponseBody> call_uniqe = api.getUniqeImage(fileName);

        call_uniqe.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response) {
                File photo = new File(MakeHiddenDirectory(), fileName);

                try {
                    // An error status has no body; that throws here and is reported below.
                    Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                    // Any older copy is removed and an empty file is created before writing.
                    if (photo.exists()) {
                        photo.delete();
                    }
                    if (!photo.exists()) {
                        photo.createNewFile();
                    }
                    // The stream is closed in finally even if compress throws; a null bitmap from
                    // a body that does not decode throws at compress and is reported by the catch.
                    FileOutputStream out = new FileOutputStream(photo);
                    try {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 10, out);
                    } finally {
                        out.close();
                    }
                    Glob.file = photo;
                    // Glob.original is read back from the saved file rather than taken from the
                    // decoded bitmap.
                    Glob.original = BitmapFactory.decodeFile(Glob.file.getPath());
                } catch (Exception e) {
                    utilityClass.SendErrorMail(app.GetIp(), e.toString(), "DownloadImage onResponse", new RequestParameter());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                utilityClass.SendErrorMail(app.GetIp(), t.toString(), "DownloadImage onFAilure", new RequestParameter());
            }
        });
    }

    /**
     * Returns the whole days from start_date to end_date, with both strings parsed by the pattern
     * below.
     */
    public long differentBetweenTwoDate(String start_date, String end_date) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss", Locale.getDefault());
        long different = 0;
        try {
            Date startDate = sdf.parse(start_date);
            Date endDate = sdf.parse(end_date);

            long diff1 = endDate.getTime() - startDate.getTime();
            // Integer division drops the partial day: 36 hours is 129,600,000 ms, and dividing by
            // 86,400,000 gives 1.
            long diffDays = diff1 / (24 * 60 * 60 * 1000);
            // A start after the end gives 0, and a string that fails to parse also leaves 0, so
            // neither case passes a refresh check.
            different = diffDays < 0 ? 0 : diffDays;
        } catch (ParseException e) {

            e.printStackTrace();
        }
        return different;
    }

    private File MakeHiddenDirectory() {
        File file = new File(ConstantClass.original_Folder_Path); // folder
        // mkdirs creates the folder and any missing parents, and does nothing if they already
        // exist.
        file.mkdirs();
        return file;
    }

    /**
     * With write permission the album opens, behind the ad when one is loaded; without it,
     * MY_GALLERY_REQ asks for permission and a grant calls this method again.
     */
    public void setMyGallaryActivity() {
        if (utilityClass.CheckWritePermission(this)) {
            if (mInterstitialAdMA.isLoaded()) {
                mInterstitialAdMA.show();
            } else {
                Intent intent = new Intent(ScrollingActivity.this, MyAlbumActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_GALLERY_REQ);
            }
        }
    }

    public void setGallery() {
        // With permission the ad is shown if loaded, and its onAdClosed opens the picker;
        // otherwise the picker opens here with the same request code.
        if (utilityClass.CheckWritePermission(this)) {

            try {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(intent, REQUEST_CODE_GALLERY);
                    overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                }
            } catch (Exception e) {
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, GALLERY_REQ);
            }
        }
    }

    public void setCamera() {

        // Write permission is checked first and camera permission on a later call; both requests
        // use CAMERA_REQ, so each grant comes back into this method and moves on to the next
        // check.
        if (utilityClass.CheckWritePermission(this)) {
            if (utilityClass.CheckCameraPermission(this)) {
                final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                try {
                    Uri mImageCaptureUri = null;
                    String state = Environment.getExternalStorageState();
                    // The same mount test as Declaration: a FileProvider URI for mFileTemp on
                    // external storage, or the internal provider's URI otherwise.
                    if (Environment.MEDIA_MOUNTED.equals(state)) {
                        mImageCaptureUri = FileProvider.getUriForFile(this,
                                "com.TalneTec.ChristmasPhotoEditor.Activities",
                                mFileTemp);
                    } else {
                        mImageCaptureUri = InternalStorageContentProvider.CONTENT_URI;
                    }
                    // The flag lets the camera app open the content URI passed as EXTRA_OUTPUT.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
                    intent.putExtra("return-data", true);
                    // onActivityResult crops mFileTemp directly, because the camera writes the
                    // picture there.
                    startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
                    overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);

                } catch (ActivityNotFoundException e) {
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_REQ);
                }
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, CAMERA_REQ);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission asked for is checked. An empty array, as when the request is
        // cancelled, grants nothing.
        if (grantResults.length == 0) return;
        // A storage grant sets the screen up again and then reads the thumbnails again, in that
        // order.
        if (requestCode == STORAGE_REQ && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Initialisation();
        }
        if (requestCode == STORAGE_REQ && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            GetImageFromStoreage();
        }
        // The other codes replay the action that asked, and that action checks its permissions
        // again.
        if (requestCode == GALLERY_REQ && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            setGallery();
        }
        if (requestCode == CAMERA_REQ && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            setCamera();
        }
        if (requestCode == MY_GALLERY_REQ && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            setMyGallaryActivity();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results are ignored; the request code decides what follows.
        if (resultCode == RESULT_OK) {
            Intent i;
            switch (requestCode) {
                case REQUEST_CODE_GALLERY:
                    // ImageFrom records the source for AddEffectActivity, which receives
                    // bundleImagePath after cropping.
                    bundleImagePath.putString("ImageFrom", "Gallery");
                    try {
                        // The picked content is copied into mFileTemp because the crop screen
                        // takes a file path; both streams close in finally, and on any failure the
                        // error is logged and no crop starts.
                        InputStream inputStream = getContentResolver().openInputStream(intent.getData());
                        FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
                        try {
                            UtilityClass.copyStream(inputStream, fileOutputStream);
                        } finally {
                            fileOutputStream.close();
                            inputStream.close();
                        }
                        startCropImage();
                        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                    } catch (Exception e) {
                        Log.d("Gallery Image Error:", e.toString());
                    }
                    break;
                case REQUEST_CODE_TAKE_PICTURE:
                    bundleImagePath.putString("ImageFrom", "Camera");
                    startCropImage();
                    overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                    break;
                case REQUEST_CODE_CROP_IMAGE:
                    String path;
                    try {
                        // imagePath is emptied so AddEffectActivity does not get a template name
                        // left by an earlier grid tap.
                        bundleImagePath.putString("imagePath", "");
                        i = new Intent(ScrollingActivity.this, AddEffectActivity.class);
                        i.putExtras(bundleImagePath);
                        path = intent.getStringExtra("image-path");
                        // Without a path from the crop screen nothing is started.
                        if (path == null) {
                            return;
                        }
                        bitmap = BitmapFactory.decodeFile(path);
                        File file_photo = new File(path);
                        // The same decoded bitmap goes into both Glob.bmp and Glob.original.
                        Glob.file = file_photo;
                        Glob.bmp = bitmap;
                        Glob.original = bitmap;
                        startActivity(i);
                        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.my_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The More Apps item is hidden when the resource flag is off; returning true keeps the
        // menu displayed.
        if (!getResources().getBoolean(R.bool.is_moreApp_active)) {
            menuItem_moreapp = menu.findItem(R.id.More_Apps);
            menuItem_moreapp.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.settings) {
            startActivity(new Intent(ScrollingActivity.this, Settings_Activity.class));
        }
        if (id == R.id.More_Apps) {
            startActivity(new Intent(ScrollingActivity.this, MoreAppsActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();

        easyRatingDialog.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // checkFirst is static and set by the subcategory callbacks, so once it is set every later
        // resume repeats Initialisation.
        if (checkFirst) {
            Initialisation();
        }
        // Flags set in the Singleton by another screen are cleared before the action runs, so each
        // request is handled once.
        if (Singleton.GetInstance().getIsCamera()) {
            Singleton.GetInstance().setIsCamera(false);
            setCamera();
        }
        if (Singleton.GetInstance().getIsGallery()) {
            Singleton.GetInstance().setIsGallery(false);
            setGallery();
        }

        easyRatingDialog.showIfNeeded();

    }

    /*
    ***************************************************
    * CALL SERVICE OF  Assign APPLICATION LIST ONLINE
    ***************************************************
     */
    private void callServiceOfAssignAppList(String packgename, int offset, final int limit) {
        // Without a connection only a toast is shown; the first-install flag, which Initialisation
        // clears right after this call, stays cleared.
        if (utilityClass.isInternetConnection()) {

            // CREATING OBJECT OF ASYNC HTTP CLIENT
            getAssignAppListServiceData = new AsyncHttpClient();
            getAssignAppListServiceData.get(ConstantClass.get_more_apps_url, UrlRequestParameter.getMoreAppsParams(app.GetIp(), packgename, offset, limit), new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                    try {

                        //SEND RESPONSE TO STRING
                        String sResponse = new String(bytes, "UTF-8");

                        // The JSON is cut from between the first /"> and the first </, dropping
                        // the markup around it; if </ is absent, substring throws and the catch
                        // reports it.
                        String finalResponse = sResponse.substring(sResponse.indexOf("/\">") + "/\">".length(), sResponse.indexOf("</"));
                        // A quoted "no record found" means no apps, and nothing is stored.
                        if (!finalResponse.toLowerCase().equalsIgnoreCase("\"no record found\"")) {
                            JSONArray jsonArray = new JSONArray(finalResponse);
                            loadMoreData = true;
                            for (int j = 0; j <= jsonArray.length() - 1; j++) {
                                JSONObject jsonobj = jsonArray.getJSONObject(j);
                                String AssignAppId_str = jsonobj.getString("Assignapp_ID");
                                String AssignAppName_str = jsonobj.getString("App_Name");
                                String AssignAppPackage_str = jsonobj.getString("Assignapp_Package");
                                String AssignAppIcon_str = jsonobj.getString("App_Icon");
                                String AssignAppDescription_str = jsonobj.getString("Description");

                                appModel = new MoreAppsModel(AssignAppId_str, AssignAppName_str, AssignAppPackage_str, AssignAppIcon_str, AssignAppDescription_str);
                                // Each entry is added to the database that ShowMoreAppDialog reads
                                // in onCreate; because this callback arrives after onCreate has
                                // returned, new entries show up from a later onCreate.
                                db_cardShop.add_MoreApp_Detail(appModel);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        utilityClass.SendErrorMail(app.GetIp(), e.toString(), "callServiceOfAssignAppList onResponse", new RequestParameter());
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                    // A failure sets the first-install flag again, so the next Initialisation
                    // repeats the full first-run fetch.
                    saveSharedPreference.setIsFirstTimeInstalled(true);
                    utilityClass.SendErrorMail(app.GetIp(), throwable.toString(), "callServiceOfAssignAppList onFailure", new RequestParameter());
                }
            });

        } else {
            Toast.makeText(ScrollingActivity.this, "No Internet Connection, Please try again later", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // In exit-dialog mode the ad is shown first if loaded, and its onAdClosed opens the
        // dialog.
        if (getResources().getBoolean(R.bool.is_exit_aap_dialog_active)) {
            if (mInterstitialAdEXIT.isLoaded()) {
                mInterstitialAdEXIT.show();
            } else {
                ShowExitDialog();
            }
        } else {
            // Example: two presses 1.5 s apart finish the activity; 2.5 s apart, the runnable has
            // reset the flag, so the toast shows again.
            if (doubleBackToExitPressedOnce) {
                finish();
            } else {
                doubleBackToExitPressedOnce = true;
                Toast.makeText(ScrollingActivity.this, "Please press BACK again to exit", Toast.LENGTH_SHORT).show();

                mHandler = new Handler();
                mRunnable = new Runnable() {
                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                };
                mHandler.postDelayed(mRunnable, 2000);
            }
        }

    }

    /**
     * Runs AppCompatActivity's Back handling instead of this class's override, so the exit dialog
     * is not opened again.
     */
    public void SuperBackPress() {
        super.onBackPressed();
    }

    /**
     * Removes the first element, one recursive call per removal, until at most six remain, and
     * changes the list passed in. Example: 9 apps lose the first 3 and the last 6 stay; six or
     * fewer are returned unchanged.
     */
    private ArrayList<MoreAppsModel> getSixList(ArrayList<MoreAppsModel> listt) {
        if (listt.size() > 6) {
            listt.remove(0);
            listt = getSixList(listt);
        }
        return listt;
    }

    /**
     * Exit dialog with a 3-column grid of up to 6 promoted apps. With no stored apps Back leaves
     * home, as the dialog's Exit does.
     */
    private void ShowExitDialog() {
        if (list != null && list.size() > 0) {
            // Trimming also changes the list field, so later dialogs use the six that remain.
            list = getSixList(list);
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_exit);
            try {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } catch (Exception e) {
                e.printStackTrace();
            }

            RecyclerView rv_more_app = (RecyclerView) dialog.findViewById(R.id.rv_more_app);
            View tv_cancel = dialog.findViewById(R.id.tv_cancel);
            View tv_exit_now = dialog.findViewById(R.id.tv_exit);

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            tv_exit_now.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Exit dismisses the dialog first, then runs the default Back handling.
                    SuperBackPress();
                }
            });
            rv_more_app.setLayoutManager(new GridLayoutManager(this, 3));
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            // Each tile is the screen width divided by 3.8, with 1.5 times that as its height, in
            // pixels. Example: 1080 px gives 284 by 426.
            int tileWidth = (int) (displaymetrics.widthPixels / 3.8);
            int tileHeight = tileWidth + (tileWidth / 2);
            // The adapter receives the tile size in pixels.
            rv_more_app.setAdapter(new MoreApps_RecyclerAdapter(this, list, tileWidth, tileHeight));
            dialog.setCancelable(true);
            dialog.show();
        } else {
            SuperBackPress();
        }
    }
}
