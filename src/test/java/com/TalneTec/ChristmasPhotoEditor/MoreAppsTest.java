/*
 * Exercises the more-apps screen, which pages through the test server's apps.tsv, stores the rows
 * in DB_CardShop and lists them in a grid. apps() rewrites the file between steps and open()
 * builds a fresh activity. shown() and stored() read names from the adapter and the database, for
 * comparison with names(range(...)). Paging state comes from the activity's private loadMoreData
 * field, and listeners are fetched by reflection, so those field names must match the activity and
 * the support library.
 */
package com.TalneTec.ChristmasPhotoEditor;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.TalneTec.ChristmasPhotoEditor.Activities.MoreAppsActivity;
import com.TalneTec.ChristmasPhotoEditor.Database.DB_CardShop;
import com.TalneTec.ChristmasPhotoEditor.GetterSetter.MoreAppsModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MoreAppsTest extends AppTest {
    /**
     * Set by open; shown, idleUntilPagingEnds and the tests need open called first.
     */
    private MoreAppsActivity activity;
    private GridView grid;

    /** Rows from..to-1 in apps.tsv; those below iconless have no icon. */
    private static void apps(int from, int to, int iconless) throws Exception {
        StringBuilder tsv = new StringBuilder();
        for (int i = from; i < to; i++) {
            tsv.append(i).append("\tApp ").append(i).append("\tcom.example.app").append(i)
                    .append('\t').append(i < iconless ? "" : "icon" + i + ".png").append("\tAbout ").append(i).append('\n');
        }
        Files.write(new File(serverFolder, "apps.tsv").toPath(), tsv.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static List<String> names(int... rows) {
        List<String> names = new ArrayList<>();
        for (int row : rows) names.add("App " + row);
        return names;
    }

    private static int[] range(int from, int to) {
        int[] rows = new int[to - from];
        // For example, range(2, 5) gives {2, 3, 4}; from greater than to makes a negative array
        // size and throws.
        for (int i = from; i < to; i++) rows[i - from] = i;
        return rows;
    }

    private List<String> shown() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) {
            // Builds each row through the adapter rather than reading the grid's children, so rows
            // that are off-screen count too.
            names.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.rma_tvAppName)).getText().toString());
        }
        return names;
    }

    private List<String> stored() {
        List<String> names = new ArrayList<>();
        for (MoreAppsModel model : new DB_CardShop(app).getAllDetail()) names.add(model.getAssignAppName());
        return names;
    }

    private void open() {
        activity = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
        grid = activity.findViewById(R.id.aa_lvAssignApp);
    }

    /** Waits until no page is loading and paging has ended ("no record found"). */
    private void idleUntilPagingEnds() throws InterruptedException {
        View progress = activity.findViewById(R.id.aa_pbAssignAppList);
        // loadMoreData false means paging has ended; getField returns Object, hence the cast.
        idleUntil(() -> progress.getVisibility() == View.GONE && !(boolean) ReflectionHelpers.getField(activity, "loadMoreData"));
    }

    private static Snackbar.SnackbarLayout snackbar(View view) {
        if (view instanceof Snackbar.SnackbarLayout) return (Snackbar.SnackbarLayout) view;
        // Depth-first search of the view tree; gives the first SnackbarLayout found.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Snackbar.SnackbarLayout found = snackbar(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Pages of the more-apps service fill the grid and the database, a tap opens the store page, a downloading icon shows, pull to refresh reloads from the start; a failed refresh empties the grid and stops the spinner. */
    @Test
    public void moreAppsPageInOpenStoreAndRefresh() throws Exception {
        apps(0, 25, 0);
        open();
        // The first page holds 20 rows.
        idleUntil(() -> grid.getCount() == 20);
        assertEquals(names(range(0, 20)), stored());
        assertEquals(names(range(0, 20)), shown());
        // Selecting the last row fires the scroll listener, which loads the next page with the
        // remaining five rows.
        grid.setSelection(19);
        idleUntil(() -> grid.getCount() == 25);
        assertEquals(names(range(0, 25)), stored());
        assertEquals(names(range(0, 25)), shown());

        grid.performItemClick(grid.getAdapter().getView(22, null, grid), 22, 22);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is built from the tapped row's package.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app22", store.getDataString());

        // The icon file is written before the row's view is built, so the image request for it
        // finds the file.
        picture(new File(serverFolder, "icons/icon3.png"), 8, 8, Color.GREEN);
        ImageView icon = grid.getAdapter().getView(3, null, grid).findViewById(R.id.rma_ivAppIcon);
        System.gc();
        idleUntil(() -> {
            // Picasso hands loaded icons over in batches 200 ms apart, on the app's clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(4, 4) == Color.GREEN;
        });

        apps(100, 105, 0);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swip_r_moreapp);
        // Calls the refresh listener directly, as a pull gesture would.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        idleUntilPagingEnds();
        // A refresh replaces the stored and shown rows instead of appending to them.
        assertEquals(names(range(100, 105)), stored());
        assertEquals(names(range(100, 105)), shown());

        Files.write(new File(serverFolder, "apps.tsv").toPath(), new byte[]{(byte) 0xff, '\n'}); // answered with 500
        // The spinner is turned on so the test can see the failure turn it off.
        swipe.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        // The refresh empties the grid at once, before any reply arrives.
        assertEquals(0, grid.getCount());
        idleUntil(() -> !swipe.isRefreshing());
        // After the failed refresh loadMoreData stays true, unlike the ended state that
        // idleUntilPagingEnds waits for.
        assertTrue((boolean) ReflectionHelpers.getField(activity, "loadMoreData"));
    }

    /** MoreApps rules: snackbar only on an empty first page; iconless rows stored, not shown; next offset = rows the service sent; "no record found" ends paging. */
    @Test
    public void pagingRules() throws Exception {
        open();
        // The first page comes back empty here, which is the only case that shows the snackbar.
        idleUntil(() -> snackbar(activity.getWindow().getDecorView()) != null);
        assertEquals("Please check your internet settings!!!", ((TextView) snackbar(activity.getWindow().getDecorView())
                .findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
        // With an empty first page the grid stays hidden.
        assertEquals(View.GONE, grid.getVisibility());

        apps(0, 12, 2);
        open();
        idleUntilPagingEnds();
        assertEquals(names(range(2, 12)), shown());
        // Rows 0 and 1 have no icon: they are stored but not shown.
        assertEquals(names(range(0, 12)), stored());
        assertNull(snackbar(activity.getWindow().getDecorView()));

        apps(0, 30, 2);
        // A scroll that reaches the end of the 12 rows, after "no record found", starts no load,
        // even though the file now has 30 rows.
        ReflectionHelpers.<AbsListView.OnScrollListener>getField(grid, "mOnScrollListener").onScroll(grid, 0, 12, 12);
        assertEquals(View.GONE, activity.findViewById(R.id.aa_pbAssignAppList).getVisibility());
    }
}
