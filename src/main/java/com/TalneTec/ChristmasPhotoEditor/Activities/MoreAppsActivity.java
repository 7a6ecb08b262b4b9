/*
 * Shows a grid of other apps, taken from the DB_CardShop cache or fetched page by page from a web
 * service and then cached. onCreate binds the views, then Initialization either fills the grid
 * from the cache or asks for the first page, and loadDataOnScrollGridView asks for the next page
 * whenever the end of the grid comes into view. The fetch, scroll and refresh code all share
 * assignAppList, countOffset and loadMoreData. Swipe-to-refresh empties the cache table, the icon
 * folder and the list, then starts again from offset 0.
 */
package com.TalneTec.ChristmasPhotoEditor.Activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.TalneTec.ChristmasPhotoEditor.Adapter.MoreAppsAdapter;
import com.TalneTec.ChristmasPhotoEditor.Application.MyApplication;
import com.TalneTec.ChristmasPhotoEditor.Database.DB_CardShop;
import com.TalneTec.ChristmasPhotoEditor.GetterSetter.MoreAppsModel;
import com.TalneTec.ChristmasPhotoEditor.GetterSetter.RequestParameter;
import com.TalneTec.ChristmasPhotoEditor.R;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.ConstantClass;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.SaveSharedPreference;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.UrlRequestParameter;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.UtilityClass;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoreAppsActivity extends AppCompatActivity {


    /**
     * Filled by ButterKnife.bind in onCreate and used as the anchor for the "no records" snackbar.
     */
    @Bind(R.id.ln_scroll_snkbar)
    LinearLayout ln_scroll_snkbar;
    UtilityClass utils;
    GridView gvAssignApp;
    ArrayList<MoreAppsModel> assignAppList;
    MoreAppsAdapter appListAdapter;
    MoreAppsModel appModel;
    ProgressBar pbAssignAppList;
    AsyncHttpClient getAssignAppListServiceData;
    MyApplication app;
    /**
     * Returned unchanged by getColumnWidth when the orientation is neither portrait nor landscape.
     */
    int colmnWidth = 251;
    /**
     * Gate for paging: true lets the next end-of-grid scroll send a request; it is set false while
     * a page request is out and after the service reports no records.
     */
    boolean loadMoreData = false;
    /**
     * LIMIT is the page size; the two request codes tell the response handler whether to build a
     * new adapter or refresh the existing one; countOffset is where the next page starts.
     */
    int LIMIT = 10, REQUEST_FIRST_TIME = 51, REQUEST_SCROL_TIME = 60, countOffset = 0;
    SwipeRefreshLayout swipeRefreshLayout;
    DB_CardShop db_cardShop;
    Toolbar toolbar;
    SaveSharedPreference saveSharedPreference;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_more_apps);
        // Must follow setContentView, because the layout has to exist before ln_scroll_snkbar can
        // be bound.
        ButterKnife.bind(this);

        // Declaration must run first, since it creates the views and db_cardShop that
        // Initialization uses.
        Declaration();
        Initialization();
        loadDataOnScrollGridView();
    }


    private void Declaration() {
        app = (MyApplication) getApplication();

        gvAssignApp = (GridView) findViewById(R.id.aa_lvAssignApp);
        pbAssignAppList = (ProgressBar) findViewById(R.id.aa_pbAssignAppList);
        swipeRefreshLayout=(SwipeRefreshLayout)findViewById(R.id.swip_r_moreapp);
        toolbar=(Toolbar)findViewById(R.id.tool_moreApp);
        db_cardShop = new DB_CardShop(this);
        saveSharedPreference = new SaveSharedPreference(this);



        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle("More Apps");
    }


    private void Initialization() {
        utils = new UtilityClass(this);

        gvAssignApp.setVisibility(View.GONE);

        assignAppList = new ArrayList<>();


        pbAssignAppList.setIndeterminate(true);
        pbAssignAppList.setVisibility(View.VISIBLE);

        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayShowHomeEnabled(true);

        clickOnListItem();



        // If the cache is empty, the first page is fetched at offset 0. Otherwise the cached rows
        // are shown at once, and loadMoreData is true so that scrolling to the end fetches more.
        assignAppList = db_cardShop.getAllDetail();
        if (assignAppList.size() == 0)
        {
            pbAssignAppList.setVisibility(View.VISIBLE);
            callServiceOfAssignAppList(getPackageName(), countOffset, LIMIT, REQUEST_FIRST_TIME);
        }
        else
        {
            loadMoreData=true;
            pbAssignAppList.setVisibility(View.GONE);
            gvAssignApp.setVisibility(View.VISIBLE);
            appListAdapter = new MoreAppsAdapter(this, assignAppList, getColumnWidth());
            gvAssignApp.setAdapter(appListAdapter);
        }



        //SwipeRefresh
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                // A refresh runs only when online and when no request is in progress, shown by the
                // progress bar being gone; otherwise the spinner is stopped.
                if(utils.isInternetConnection() && pbAssignAppList.getVisibility()==View.GONE)
                {
                    // The cached rows and icons are removed so that the reload rebuilds the cache
                    // from scratch.
                    db_cardShop.Delete_moreapp_table_Data();
                    File dir = new File(ConstantClass.more_app_icon_folder_path);
                    if (dir.exists())
                    {
                        Settings_Activity.deleteDir(dir);
                    }
                    assignAppList.clear();
                    if (appListAdapter != null)
                        appListAdapter.notifyDataSetChanged();

                    // Restarting with REQUEST_FIRST_TIME makes the response handler build a new
                    // adapter.
                    countOffset=0;
                    callServiceOfAssignAppList(getPackageName(), countOffset, LIMIT, REQUEST_FIRST_TIME);
                }
                else
                {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Sets the column count for the current orientation and returns the screen width divided among
     * the columns. val is 0 dip converted to pixels, which is 0, so the width is screen width /
     * columns; for example, 1080 px over 3 columns gives 360.
     */
    private int getColumnWidth() {
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            gvAssignApp.setNumColumns(ConstantClass.PORTRAIT_COLUMNS);
            float val = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, this.getResources().getDisplayMetrics());
            colmnWidth = (int) ((utils.getScreenWidth() - val * ConstantClass.PORTRAIT_COLUMNS - val) / ConstantClass.PORTRAIT_COLUMNS);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gvAssignApp.setNumColumns(ConstantClass.LANDSCAPE_COLUMNS);
            float val = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, this.getResources().getDisplayMetrics());
            colmnWidth = (int) ((utils.getScreenWidth() - val * ConstantClass.LANDSCAPE_COLUMNS - val) / ConstantClass.LANDSCAPE_COLUMNS);
        }
        return colmnWidth;
    }

    /**
     * When offline, this only hides the progress bar and shows a toast; no request is sent.
     */
    private void callServiceOfAssignAppList(final String strPackageName, int offset, int limit, final int callTeypeCode) {
        if (utils.isInternetConnection()) {
            getAssignAppListServiceData = new AsyncHttpClient();
            // Sends a GET request whose parameters carry the value of app.GetIp(), the package
            // name, the offset and the page size.
            getAssignAppListServiceData.get(ConstantClass.get_more_apps_url, UrlRequestParameter.getMoreAppsParams(app.GetIp(), strPackageName, offset, limit), new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    pbAssignAppList.setVisibility(View.GONE);

                    try {
                        String strResponse = new String(responseBody, "UTF-8");
                        // Keeps the text between the first "/\">" and the first "</", so `<string
                        // a="b/">[...]</string>` becomes `[...]`. If a marker is missing,
                        // substring throws and the catch block handles it.
                        strResponse = strResponse.substring(strResponse.indexOf("/\">") + 3, strResponse.indexOf("</"));

                        // The quoted text "no record found" means there are no further pages.
                        if (!strResponse.toLowerCase().equalsIgnoreCase("\"no record found\"")) {
                            JSONArray jsonArray = new JSONArray(strResponse);
                            gvAssignApp.setVisibility(View.VISIBLE);
                            loadMoreData = true;

                            // getString throws on a missing key, which abandons the rest of the
                            // page and goes to the catch block.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonobject = jsonArray.getJSONObject(i);
                                String assignAppID = jsonobject.getString("Assignapp_ID");
                                String appName = jsonobject.getString("App_Name");
                                String appPackage = jsonobject.getString("Assignapp_Package");
                                String appIcon = jsonobject.getString("App_Icon");
                                String appDiscription= jsonobject.getString("Description");


                                appModel = new MoreAppsModel(assignAppID, appName, appPackage, appIcon,appDiscription);

                                // Rows with an empty icon are still cached but are not shown in
                                // the grid.
                                if(!appIcon.equals(""))
                                assignAppList.add(appModel);

                                // storeDetailsInDatabase reads the appModel field, so it must come
                                // after appModel is assigned.
                                storeDetailsInDatabase();

                                // Counts every parsed row, including hidden ones, so the next page
                                // starts after the last row the service sent.
                                countOffset += 1;
                            }


                            if (callTeypeCode == REQUEST_FIRST_TIME) {
                                appListAdapter = new MoreAppsAdapter(MoreAppsActivity.this, assignAppList, getColumnWidth());
                                gvAssignApp.setAdapter(appListAdapter);
                            } else if (callTeypeCode == REQUEST_SCROL_TIME) {
                                appListAdapter.notifyDataSetChanged();
                            }
                        }
                        else
                        {
                            // Paging stops. The snackbar appears only when nothing has been
                            // counted yet, meaning the very first page came back empty.
                            loadMoreData = false;

                            if (countOffset==0)
                            {
                                utils.snackBar(ln_scroll_snkbar,"Please check your internet settings!!!");
                            }

                        }

                        pbAssignAppList.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);

                    } catch (Exception e) {
                        // Paging is turned back on so that a later scroll retries, and the
                        // exception is reported through SendErrorMail.
                        e.printStackTrace();
                        loadMoreData = true;
                        swipeRefreshLayout.setRefreshing(false);

                        utils.SendErrorMail(app.GetIp(), e.toString(), "callServiceOfAssignAppList onResponse", new RequestParameter());
                    }
                }


                // Paging is re-enabled, so a later scroll asks for the failed page again.
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    pbAssignAppList.setVisibility(View.GONE);
                    loadMoreData = true;
                    swipeRefreshLayout.setRefreshing(false);

                    utils.SendErrorMail(app.GetIp(), error.toString(),"callServiceOfAssignAppList onFailure", new RequestParameter());

                    // A message about a host with no address shows a "Wrong Url" toast; other
                    // failures show nothing to the user.
                    if (error.getMessage() != null && error.getMessage().toLowerCase().contains("no address associated with hostname"))
                        Toast.makeText(MoreAppsActivity.this, "Wrong Url", Toast.LENGTH_SHORT).show();
                }

            });
        } else {
            pbAssignAppList.setVisibility(View.GONE);
            Toast.makeText(this, "No Internet Connection, Please try again later", Toast.LENGTH_LONG).show();
        }

    }


    /**
     * Adds the current appModel only if its assignAppID is not already stored, so fetching a page
     * again does not create duplicate rows.
     */
    public void storeDetailsInDatabase()
    {
        boolean checkM_id=db_cardShop.check_M_ID_Available(appModel.getAssignAppID());
        if(!checkM_id)
            {
                db_cardShop.add_MoreApp_Detail(appModel);
            }
    }

    private void loadDataOnScrollGridView() {
        gvAssignApp.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last visible item reaches the end. For example, first 4 + visible
                // 6 >= total 10. A total of 0 is excluded so that an empty grid does not fire a
                // request.
                if ((firstVisibleItem + visibleItemCount >= totalItemCount) && totalItemCount != 0) {

                    if (loadMoreData) {
                        // Cleared before the request so that repeated onScroll calls while still
                        // at the bottom do not send duplicate requests.
                        loadMoreData = false;

                        // A grid filled from the cache has counted no rows yet: it goes on after
                        // the cached rows.
                        countOffset = Math.max(countOffset, assignAppList.size());

                        pbAssignAppList.setVisibility(View.VISIBLE);
                        callServiceOfAssignAppList(getPackageName(), countOffset, LIMIT, REQUEST_SCROL_TIME);
                    }
                }
            }
        });
    }


    private void clickOnListItem() {
        gvAssignApp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {


                Intent i = new Intent(Intent.ACTION_VIEW);
                // pos indexes assignAppList; the URL is play_store_path followed by that app's
                // package.
                String strUrl = ConstantClass.play_store_path + assignAppList.get(pos).getAssignAppPackage();
                i.setData(Uri.parse(strUrl));
                startActivity(i);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow closes this screen.
        if (id == android.R.id.home)
        {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }



}
