/*
 * Tests DB_CardShop and SaveSharedPreference through their public methods, against the SQLite
 * database and shared preferences that Robolectric gives the app.
 */
package com.TalneTec.ChristmasPhotoEditor;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.TalneTec.ChristmasPhotoEditor.Database.DB_CardShop;
import com.TalneTec.ChristmasPhotoEditor.GetterSetter.MoreAppsModel;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.SaveSharedPreference;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DataTest extends AppTest {

    private static List<String> columns(SQLiteDatabase sql, String table) {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = sql.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (cursor.moveToNext()) names.add(cursor.getString(1));
        }
        return names;
    }

    /** DB_CardShop: more-apps rows stored, read back, looked up by id (a nameless row counts as absent), counted, deleted. */
    @Test
    public void moreAppsTable() {
        DB_CardShop db = new DB_CardShop(app);
        db.add_MoreApp_Detail(new MoreAppsModel("1", "Snow Globe", "com.example.snow", "snow.png", "Shake it"));
        // A second row whose name is empty, so the lookup by id below treats it as absent.
        db.add_MoreApp_Detail(new MoreAppsModel("2", "", "com.example.blank", "", "No name"));
        // Expects rows in insertion order, so the first row read back is the "1" row.
        MoreAppsModel first = db.getAllDetail().get(0);
        assertEquals(Arrays.asList("1", "Snow Globe", "com.example.snow", "snow.png", "Shake it"), Arrays.asList(first.getAssignAppID(),
                first.getAssignAppName(), first.getAssignAppPackage(), first.getAssignAppIcon(), first.getAssignAppDescription()));
        // Both rows count here, the nameless one included; only the id lookup ignores it.
        assertEquals(2, db.getAllDetail().size());
        assertEquals(2, db.count_moreApp_row());
        assertTrue(db.check_M_ID_Available("1"));
        // Id "2" is present but has an empty name, so it reports false just as the missing id "3"
        // does.
        assertFalse(db.check_M_ID_Available("2"));
        assertFalse(db.check_M_ID_Available("3"));
        db.Delete_moreapp_table_Data();
        assertEquals(0, db.count_moreApp_row());
        assertTrue(db.getAllDetail().isEmpty());
    }

    /** DB_CardShop.CheckUpgraddataBase: a missing table is created and an old-shaped table gets its missing columns. */
    @Test
    public void upgradeAddsMissingTableAndColumns() {
        DB_CardShop db = new DB_CardShop(app);
        SQLiteDatabase sql = db.getWritableDatabase();
        // Dropping both tables and recreating one with two columns mimics a database from an older
        // schema.
        sql.execSQL("DROP TABLE More_Apps");
        sql.execSQL("DROP TABLE Card_shop_Images");
        sql.execSQL("CREATE TABLE Card_shop_Images(ID text primary key, Image_Name text)");
        db.CheckUpgraddataBase();
        // Shows that the upgrade creates More_Apps with all five columns, in this order.
        assertEquals(Arrays.asList("Assignapp_ID", "Assignapp_Package", "App_Name", "App_Icon", "Description"), columns(sql, "More_Apps"));
        // ALTER TABLE ADD COLUMN appends, so the two old columns come first and the added ones
        // after them.
        assertEquals(Arrays.asList("ID", "Image_Name", "CatID", "SubCat_Image"), columns(sql, "Card_shop_Images"));
    }

    /** SaveSharedPreference: the defaults the app relies on; clearShare_Count clears the share count alone. */
    @Test
    public void preferenceDefaultsAndClear() {
        SaveSharedPreference prefs = new SaveSharedPreference(app);
        // Fresh preferences: interval 7, version date "NULL", both first-install flags true,
        // version "1", push notifications on.
        assertEquals(7, prefs.getServiceCallIntervalTime());
        assertEquals("NULL", prefs.getVersionServiceCallDate());
        assertTrue(prefs.getFirstTimeInstall());
        assertTrue(prefs.getIsFirstTimeInstalled());
        assertEquals("1", prefs.getAPP_Version());
        assertTrue(prefs.getIsPushNotification());

        prefs.setAPP_Version("3");
        // These setters are static and take the context, unlike the instance methods on prefs.
        SaveSharedPreference.setShare_Count(app, 4);
        SaveSharedPreference.setImage_Delete(app, "a.png");
        SaveSharedPreference.setDisplay_date(app, 9);
        // Only the share count goes back to 0; the image name, display date and app version set
        // just before must survive.
        SaveSharedPreference.clearShare_Count(app);
        assertEquals(0, SaveSharedPreference.getShare_Count(app));
        assertEquals("a.png", SaveSharedPreference.getImage_Delete(app));
        assertEquals(9, SaveSharedPreference.getDisplay_date(app));
        assertEquals("3", prefs.getAPP_Version());
    }
}
