/*
 * Shows the images in the app's gallery folder as a grid and, on tap, as a full-screen pager, with
 * deletion and sharing. Declaration reads the folder into all_photo_list, the one path array that
 * both the grid adapter and the pager adapter index, so a grid position and a pager position name
 * the same file. Declaration reruns after each delete to reload from disk. Long-press multi-select
 * deletes several files through a contextual action mode, while the delete and share icons act on
 * the pager's current item. Back steps from pager to grid before leaving the screen.
 */
package com.TalneTec.ChristmasPhotoEditor.Activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.TalneTec.ChristmasPhotoEditor.Adapter.GalleryGridAdapter;
import com.TalneTec.ChristmasPhotoEditor.Adapter.MyPhotoAdapter;
import com.TalneTec.ChristmasPhotoEditor.R;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.UtilityClass;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class MyAlbumActivity extends AppCompatActivity {
    private final String TAG = this.getClass().getSimpleName();

    @Bind(R.id.grid_my_gallry_view)
    GridView gridView;
    GalleryGridAdapter galleryGridAdapter;

    @Bind(R.id.toolbar_my_gallery_activity)
    Toolbar toolbar;

    @Bind(R.id.rl_viewpager)
    RelativeLayout rl_viewpager;

    @Bind(R.id.rl_grid)
    RelativeLayout rl_grid;

    @Bind(R.id.vp_my_gallery_activity)
    ViewPager viewPager;

    /**
     * Set in Declaration, so they reflect the packages present at creation or at the last reload
     * after a delete.
     */
    boolean isWhatsAppInstalled, isFacebookInstalled, isInstagramInstalled;

    /**
     * Created fresh in onCreateActionMode, so each multi-select session starts with no paths.
     */
    private ArrayList<String> selectedImages;
    MyPhotoAdapter myPhotoAdapter;

    /**
     * Absolute paths sorted by File order; positions in the grid, the pager and the share methods
     * all index into this array.
     */
    String[] all_photo_list;

    UtilityClass utilityClass;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_album);
        // The window is made fullscreen, hiding the status bar, on top of the layout just set.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The ad view is looked up directly because it has no @Bind field.
        mAdView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // Binding must follow setContentView so the ids exist; it must precede setSupportActionBar
        // and Declaration, which use the bound toolbar and grid.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Declaration();
        Initialisation();
    }

    /**
     * Rebuilds all grid state from disk; later calls replace all_photo_list and the grid adapter
     * wholesale.
     */
    private void Declaration() {

        isWhatsAppInstalled = appInstalledOrNot("com.whatsapp");
        isInstagramInstalled = appInstalledOrNot("com.instagram.android");
        isFacebookInstalled = appInstalledOrNot("com.facebook.katana");

        // With a null or empty adapter the grid shows the no-image view instead.
        gridView.setEmptyView(findViewById(R.id.iv_no_image));

        utilityClass = new UtilityClass(MyAlbumActivity.this);

        File files[] = utilityClass.MyGalleryPath().listFiles();
        // listFiles() returns null when the gallery folder is missing or unreadable
        if (files == null) {
            files = new File[0];
        }
        // File ordering compares pathnames, so for a.jpg and b.jpg in the folder, position 0 is
        // a.jpg and position 1 is b.jpg.
        Arrays.sort(files);

        all_photo_list = new String[files.length];

        for (int k = 0; k < files.length; k++) {
            Log.e("" + k, files[k].toString());
            all_photo_list[k] = files[k].getAbsolutePath();
        }

        // An empty folder sets the adapter to null so a previous adapter holding deleted paths is
        // dropped and the empty view appears.
        if (all_photo_list.length > 0) {

            galleryGridAdapter = new GalleryGridAdapter(MyAlbumActivity.this, all_photo_list);
            gridView.setAdapter(galleryGridAdapter);
        } else {
            gridView.setAdapter(null);
        }

    }


    private void Initialisation() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View parentView, int position, long id) {
                // The tapped grid position becomes the pager's starting page, which is valid
                // because both views read all_photo_list.
                SetViewPagerEvent(position);
                Log.e(TAG + " Click", "" + position);
            }
        });

        // Modal multiple choice lets a long press start a contextual action mode; below Honeycomb
        // no multi-select is set up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
            gridView.setMultiChoiceModeListener(multiChoiceModeListener);
        }


        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                Log.e(TAG + " longClick", "" + position);
                v.setSelected(true);
                // Returning true consumes the long click so no normal click follows it.
                return true;
            }
        });

    }


    /**
     * A new pager adapter is built on every open so it sees the current all_photo_list after any
     * reload.
     */
    public void SetViewPagerEvent(int position) {

        rl_grid.setVisibility(View.GONE);
        rl_viewpager.setVisibility(View.VISIBLE);
        myPhotoAdapter = new MyPhotoAdapter(MyAlbumActivity.this, all_photo_list);
        viewPager.setAdapter(myPhotoAdapter);
        viewPager.setCurrentItem(position);

    }

    AbsListView.MultiChoiceModeListener multiChoiceModeListener = new AbsListView.MultiChoiceModeListener() {
        @Override
        public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
            Log.e(TAG, "ItemCheckedStateChanged");

            // The path is toggled rather than set from checked; for example, checking items 0 and
            // 3 gives two paths and the title 2 Selected, and unchecking 3 gives 1 Selected.
            if (selectedImages.contains(all_photo_list[position])) {
                selectedImages.remove(all_photo_list[position]);
            } else {
                selectedImages.add(all_photo_list[position]);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                mode.setTitle(selectedImages.size() + " Selected");
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            Log.e(TAG, "CreateActionMode");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

                MenuInflater inflater = mode.getMenuInflater();
                inflater.inflate(R.menu.menu_context, menu);
            }

            // Reset here because the framework calls onCreateActionMode before any check change of
            // a session.
            selectedImages = new ArrayList<>();

            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            Log.e(TAG, "PrepareActionMode");
            // Returning false tells the framework the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            Log.e(TAG, "ActionItemClicked");

            // Each selected path is deleted in turn; after each successful delete the list is
            // reread from disk, the grid gets a new adapter, and the mode is finished while the
            // loop goes on over the remaining paths.
            if (item.getItemId() == R.id.delete) {
                for (int i = 0; i < selectedImages.size(); i++) {
                    File file = new File(selectedImages.get(i));
                    boolean deleted = file.delete();
                    if (deleted) {
                        Log.e(TAG + " file deleted", selectedImages.get(i));
                        gridView.invalidate();
                        Declaration();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                            mode.finish();
                    }
                }
            }
            // Returning false reports the item as not handled to the framework.
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            Log.e(TAG, "DestroyActionMode");
        }
    };


    /**
     * The confirmation dialog is only built on Honeycomb or later; on older versions the icon does
     * nothing.
     */
    public void DeleteImage() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            AlertDialog.Builder builder = new AlertDialog.Builder(MyAlbumActivity.this, android.R.style.Theme_DeviceDefault_Dialog);
            builder.setMessage("Do you want to Delete image?").setCancelable(true)
                    .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            // The pager's page is read when Delete is pressed, and because the
                            // pager indexes all_photo_list it maps straight to a path.
                            int position = viewPager.getCurrentItem();

                            File file = new File(all_photo_list[position]);
                            file.delete();
                            gridView.invalidate();

                            // With the pager visible, onBackPressed swaps back to the grid;
                            // Declaration then reloads the folder so the deleted file leaves the
                            // grid.
                            onBackPressed();
                            Declaration();

                        }
                    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * FileProvider turns the path into a content URI under the given authority, and getUriForFile
     * throws if no provider configured for that authority covers the file. The read-grant flag
     * lets the receiving app open the URI.
     */
    public void ShareImage() {

        int currentItem = viewPager.getCurrentItem();

        Intent share_intent = new Intent(Intent.ACTION_SEND);
        File file = new File(all_photo_list[currentItem]);
        share_intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(), "com.TalneTec.ChristmasPhotoEditor.Activities", file));
        share_intent.setType("image/*");
        share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share_intent, "Share image File"));
    }

    /**
     * setPackage limits the chooser to the one named package; the installed flag from Declaration
     * decides between sharing and a toast.
     */
    public void WhatsappShare() {

        if (isWhatsAppInstalled) {
            int currentItem = viewPager.getCurrentItem();
            Intent share_intent = new Intent(Intent.ACTION_SEND);
            File file = new File(all_photo_list[currentItem]);
            share_intent.setPackage("com.whatsapp");
            share_intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(), "com.TalneTec.ChristmasPhotoEditor.Activities", file));
            share_intent.setType("image/*");
            share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share_intent, "Share image File"));
        } else {
            Toast.makeText(this, "Whatsapp is not installed on device", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as WhatsappShare with a different package and a fixed JPEG type; no read-grant
     * flag is added here.
     */
    public void FacebookShare() {

        if (isFacebookInstalled) {
            int currentItem = viewPager.getCurrentItem();

            Intent share_intent = new Intent(Intent.ACTION_SEND);

            share_intent.setPackage("com.facebook.katana");
            share_intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(), "com.TalneTec.ChristmasPhotoEditor.Activities", new File(all_photo_list[currentItem])));
            share_intent.setType("image/jpeg");
            startActivity(Intent.createChooser(share_intent, "Share image File"));
        } else {
            Toast.makeText(this, "FaceBook is not installed on your device", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as WhatsappShare aimed at its own package.
     */
    public void InstaShare() {

        if (isInstagramInstalled) {
            int currentItem = viewPager.getCurrentItem();

            Intent share_intent = new Intent(Intent.ACTION_SEND);
            File file = new File(all_photo_list[currentItem]);

            share_intent.setPackage("com.instagram.android");
            share_intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(), "com.TalneTec.ChristmasPhotoEditor.Activities", file));
            share_intent.setType("image/*");
            share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share_intent, "Share image File"));
        } else {
            Toast.makeText(this, "Instagram is not installed on device", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Returns true only when the package manager finds the package.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            // GET_ACTIVITIES only widens what is returned; the answer comes from whether the
            // lookup throws.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow acts as back, so from the pager it first returns to the grid;
            // there is no break, and super still runs.
            case android.R.id.home:
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back has two levels: from the pager it returns to the grid and scrolls the grid to the last
     * viewed item, so viewing page 7 brings grid item 7 into view; from the grid it leaves the
     * activity.
     */
    @Override
    public void onBackPressed() {
        if (rl_viewpager.getVisibility() == View.VISIBLE) {
            rl_viewpager.setVisibility(View.GONE);
            rl_grid.setVisibility(View.VISIBLE);
            gridView.smoothScrollToPosition(viewPager.getCurrentItem());
        } else {
            super.onBackPressed();
        }
    }
}
