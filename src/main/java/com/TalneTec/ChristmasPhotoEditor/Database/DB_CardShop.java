/*
 * Manages an SQLite database with two tables: card shop images and a list of other apps. The
 * more-apps methods insert one model, read all rows back into models, clear the table, look up an
 * id and count rows. Parallel arrays hold each table's name, create statement, column names and
 * column types. CheckUpgraddataBase uses these arrays to create any missing table and then add any
 * missing column. Image queries hand the open cursor to the caller.
 */
package com.TalneTec.ChristmasPhotoEditor.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.TalneTec.ChristmasPhotoEditor.GetterSetter.MoreAppsModel;

import java.util.ArrayList;
import java.util.Arrays;

public class DB_CardShop extends SQLiteOpenHelper {
    private static final String CATAGORIES_ID="CatID";
    private static final String CATEGORY_ID_IMAGE="SubCat_Image";
    private static final String TABLE_CARDSHOP="Card_shop_Images";
    private static final String DATABASE_NAME = "CardShop_DB.db";
    private static final int DATABASE_VERSION = 1;
    private static final String ID="ID";
    private static final String IMAGE_NAME="Image_Name";
    private static final String KEY_TEXT = " TEXT";
    private static final String KEY_INT = " INTEGER";
    private static final String KEY_REAL = " REAL";
    private static final String KEY_NUMERIC = " NUMERIC";
    private static final String KEY_BLOB = " BLOB";
    private static final String TAG = "DB_CardShop";
    // more app
    private static final String TABLE_NAME_MORE_APP = "More_Apps";
    private static final String M_ASSIGN_ID = "Assignapp_ID";
    private static final String M_ASSIGN_PACKAGE = "Assignapp_Package";
    private static final String M_APP_NAME = "App_Name";
    private static final String M_APP_ICON = "App_Icon";
    private static final String M_DESCRIPTION = "Description";

    /**
     * The column order here matches Card_Shop_Images_table_column_array.
     */
    String Table_Cardshop_str_query="CREATE TABLE IF NOT EXISTS Card_shop_Images(ID text primary key, Image_Name text, CatID text, SubCat_Image text);";
    // more app
    String Table_More_App_str_query="CREATE TABLE IF NOT EXISTS More_Apps(Assignapp_ID text primary key, Assignapp_Package text, App_Name text, App_Icon text, Description text);";


    /**
     * In these arrays, index 0 is the card shop table and index 1 is More_Apps. The type strings
     * start with a space, so joining a name and its type gives, for example, "Image_Name TEXT".
     */
    String[] Card_Shop_Images_table_column_array={ID,IMAGE_NAME,CATAGORIES_ID,CATEGORY_ID_IMAGE};
    // more app
    String[] More_app_table_column_array={M_ASSIGN_ID,M_ASSIGN_PACKAGE,M_APP_NAME,M_APP_ICON,M_DESCRIPTION};

    String[][] All_Table_Column_Array={Card_Shop_Images_table_column_array,More_app_table_column_array};

    String[] Card_shop_image_Table_datatype={KEY_TEXT,KEY_TEXT,KEY_TEXT,KEY_TEXT};
    // more app
    String[] More_App_Datatype={KEY_TEXT,KEY_TEXT,KEY_TEXT,KEY_TEXT,KEY_TEXT};

    String[][] All_Table_DataType_Array={Card_shop_image_Table_datatype,More_App_Datatype};

    /**
     * Tablename_array[i] and Create_Table_Array[i] must share an index with the column and type
     * arrays. A new table must go in the same position in all four.
     */
    String[] Tablename_array={TABLE_CARDSHOP,TABLE_NAME_MORE_APP};
    String[] Create_Table_Array={Table_Cardshop_str_query,Table_More_App_str_query};


    public DB_CardShop(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase)
    {
        // IF NOT EXISTS lets these statements run again from onUpgrade and Add_new_Table without
        // error.
        sqLiteDatabase.execSQL(Table_Cardshop_str_query);
        sqLiteDatabase.execSQL(Table_More_App_str_query);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
    {
        // Dropping the tables discards all stored rows before they are recreated empty.
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_CARDSHOP);
        onCreate(database);

        database.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_MORE_APP);
        onCreate(database);
    }
    ////////////////////  For More Apps  ////////////////////
    public void add_MoreApp_Detail(MoreAppsModel MoreApps_Object)
    {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(M_ASSIGN_ID, MoreApps_Object.getAssignAppID());
        values.put(M_ASSIGN_PACKAGE, MoreApps_Object.getAssignAppPackage());
        values.put(M_APP_NAME, MoreApps_Object.getAssignAppName());
        values.put(M_APP_ICON, MoreApps_Object.getAssignAppIcon());
        values.put(M_DESCRIPTION, MoreApps_Object.getAssignAppDescription());
        // Assignapp_ID is the primary key. SQLiteDatabase.insert returns -1 instead of throwing
        // when the id already exists, so a duplicate is simply not stored.
        db.insert(DB_CardShop.TABLE_NAME_MORE_APP, null, values);
        db.close();
    }
    public ArrayList<MoreAppsModel> getAllDetail()
    {
        ArrayList<MoreAppsModel> List_item = new ArrayList<MoreAppsModel>();
        SQLiteDatabase db = this.getWritableDatabase();

        String sqlquery = "SELECT * FROM "+TABLE_NAME_MORE_APP;
        Cursor cursor = db.rawQuery(sqlquery, null);
        // On an empty table moveToFirst returns false, and the method returns an empty list.
        if (cursor.moveToFirst())
        {
            do {
                MoreAppsModel moreAppsModelObj = new MoreAppsModel();
                // These positional reads rely on SELECT * returning columns in the order of the
                // create statement.
                moreAppsModelObj.setAssignAppID(cursor.getString(0));
                moreAppsModelObj.setAssignAppPackage(cursor.getString(1));
                moreAppsModelObj.setAssignAppName(cursor.getString(2));
                moreAppsModelObj.setAssignAppIcon(cursor.getString(3));
                moreAppsModelObj.setAssignAppDescription(cursor.getString(4));
                List_item.add(moreAppsModelObj);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return List_item;
    }


    public void Delete_moreapp_table_Data()
    {
        SQLiteDatabase readData = this.getReadableDatabase();
        String query = "DELETE FROM "+TABLE_NAME_MORE_APP;
        // This removes every row but keeps the table, so later inserts need no schema step.
        readData.execSQL(query);
    }

    public boolean check_M_ID_Available(String m_id)
    {
        String Name_check="";
        SQLiteDatabase db = this.getWritableDatabase();
        String countQuery = "select * from "+TABLE_NAME_MORE_APP+" where "+M_ASSIGN_ID+"=?";

        // The id is bound as a query argument rather than concatenated into the SQL.
        Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(m_id)});

        if (cursor.moveToFirst())
        {
            do
            {
                // Keeps App_Name (index 2) of the last matching row. The id is the primary key, so
                // at most one row matches.
                Name_check=cursor.getString(2);

            } while (cursor.moveToNext());
        }
        cursor.close();
        boolean ruturnvalue=false;
        // The method returns true only when a row matched and its name is non-empty. A matching
        // row whose name is "" counts as absent.
        if(!Name_check.equals(""))
        {
            ruturnvalue=true;
        }
        return ruturnvalue;
    }
    public int count_moreApp_row()
    {
        SQLiteDatabase db = this.getReadableDatabase();
        String countQuery = "SELECT "+M_ASSIGN_ID+" FROM " + TABLE_NAME_MORE_APP;
        Cursor cursor = db.rawQuery(countQuery, null);
        // getCount gives the number of rows in the result, which is the table's row count.
        int count = cursor.getCount();
        cursor.close();
        return  count;

    }
    public void addImagesInDB(int id,int catid,int subcatid,String imagename,String catname,String subcat,int isupdateavaible) throws SQLiteException
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        try
        {
            db.insert(TABLE_CARDSHOP, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The caller owns the returned cursor and must close it.
     */
    public Cursor get_all_imgName()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor=db.rawQuery("select "+IMAGE_NAME+" from "+TABLE_CARDSHOP+" ORDER BY "+IMAGE_NAME,null);
        return cursor;
    }

    public Cursor getWallpapaerForOfflineFromDB(int catid)
    {
        SQLiteDatabase sql = this.getWritableDatabase();

        // catid is passed as a string argument and compared against the text column CatID.
        Cursor cur = sql.rawQuery("select * from "+TABLE_CARDSHOP+" where "+CATAGORIES_ID+" = ?", new String[]{String.valueOf(catid)});
        return cur;
    }
    public void CheckUpgraddataBase()
    {
        // Tables are created first because Add_new_Column queries every table in Tablename_array.
        Add_new_Table();
        Add_new_Column();
    }
    public void Add_new_Table()
    {
        SQLiteDatabase sqliteDatabase=this.getReadableDatabase();
        ArrayList<String> arrayList=new ArrayList<>();
        // sqlite_master lists every table. android_metadata is the table Android adds itself, and
        // it is skipped so only app tables are compared.
        Cursor dbcursor = sqliteDatabase.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
        while (dbcursor.moveToNext()) {
            String dbname=dbcursor.getString(0);
            if (dbname.equals("android_metadata")) {

            }else {
                arrayList.add(dbname);
            }

        }
        dbcursor.close();

        // create any known table that is missing from the database
        for (int i = 0; i <Tablename_array.length ; i++) {

            if (!arrayList.contains(Tablename_array[i])) {
                sqliteDatabase.execSQL(Create_Table_Array[i]);
            }

        }
    }
    public void Add_new_Column()
    {
        SQLiteDatabase sqliteDatabase=this.getReadableDatabase();

        for (int i=0;i<All_Table_Column_Array.length;i++)
        {
            // Passing null for the columns selects all of them. Only the column names are needed,
            // so the cursor is closed straight away.
            Cursor cursor = sqliteDatabase.query(Tablename_array[i], null, null, null, null, null, null);
            String[] columnNames = cursor.getColumnNames();
            cursor.close();

            for (int j = 0; j < All_Table_Column_Array[i].length ; j++)
            {

                if (Arrays.asList(columnNames).contains(All_Table_Column_Array[i][j]))
                {
                    Log.d("tag", "checkData:  present");
                }else
                {
                    // Appends the column with its type, for example "ALTER TABLE More_Apps ADD
                    // COLUMN Description TEXT". Existing rows get NULL in the new column.
                    sqliteDatabase.execSQL("ALTER TABLE "+ Tablename_array[i] +" ADD COLUMN "+All_Table_Column_Array[i][j]+All_Table_DataType_Array[i][j]);
                }
            }
        }
    }
}
