/*
 * Holds the app's shared constants: hidden folder names and paths on external storage, preference
 * field names, icon resource IDs, grid column counts and a set of strings that native code
 * supplies. A static block loads the native library, and each native-backed field is filled once,
 * when the class is first initialized. Static initializers run in the order they appear in the
 * source. The library load therefore finishes before any field below calls a native method.
 */
package com.TalneTec.ChristmasPhotoEditor.UtilClass;

import android.annotation.SuppressLint;
import android.os.Environment;

import com.TalneTec.ChristmasPhotoEditor.R;

public class ConstantClass {
	public static final String thumb_Folder_Name = ".cardShop_nomedia_thumb";
	public static final String original_Folder_Name = ".cardShop_nomedia_original";
	public static final String moreApp_icon_Folder_Name = ".cardShop_more_app_icons";
	public static final String field_VersionCode = "VersionCode";
	public static final String field_VersionDetail = "VersionDetails";
	public static final String field_App_Link = "App_Link";

	public static final String play_store_path = "https://play.google.com/store/apps/details?id=";

	// The native library must be loaded before any native getter below is called
	static {
		System.loadLibrary("native-lib");
	}

	//Email
	public static native String GetIp();
	public static native String AddLogRecordDetail();
	public static native String GetSender();
	public static native String GetRecipiant();
	public static native String GetPass();

	/**
	 * Moving any of these native-backed fields above the static block would make its native call
	 * run before the library is loaded, and class initialization would then fail.
	 */
	public static String ADD_LOG_RECORD_DETAIL = AddLogRecordDetail();

	public static String GET_IP = GetIp();
	public static String SENDER_EMAIL = GetSender();
	public static String RECIPEANT_EMAIL = GetRecipiant();
	public static String PASSWORD = GetPass();
	public static String EMAIL_SUBJECT_ERROR = "ERROR:APP - ";

	//Async Method refer from here //
	public static String GET_METHOD = "GET";

	//Web Service CODE 
	public static native String CardService_url();
	public static native String user();
	public static native String version();
	public static native String more();
	public static native String more_Icon();
	public static native String cardsubcategory();
	public static native String endPoints();
	public static native String card_orig_image_url();
	public static native String card_thumb_image_url();

	public static final String CardService_url = CardService_url();

	public static final String cardsubcategory = cardsubcategory();

	public static final String endPoints = endPoints();

	public static final String card_orig_image_url = card_orig_image_url();

	public static final String card_thumb_image_url = card_thumb_image_url();

	//Web Service Call //
	public static final String get_user_details_url = user();

	public static final String get_version_update_url = version();

	public static final String get_more_apps_url = more();

	public static final String get_more_apps_icon_url = more_Icon();

	/**
	 * Unlike the final constants, this value and count are plain mutable statics, so any code can
	 * change them for the whole process.
	 */
	public static long notification_time = 120;
	@SuppressLint("UseValueOf")
	public static Integer notification_icon = R.drawable.notification_icon;
	@SuppressLint("UseValueOf")
	public static Integer header_icon = R.drawable.app_icon;
	@SuppressLint("UseValueOf")
	public static Integer loading_icon_image =  R.mipmap.ic_launcher;


	public static final int PORTRAIT_COLUMNS = 4;

	public static final int LANDSCAPE_COLUMNS = 6;

	//App Constants 
	public static int count = 0;

	public static final String Save_Image_folder_Name	= "The Card Shop";
	/**
	 * Each path ends with "/", so callers can append a file name directly. Each is computed once,
	 * when the class is initialized, so a later change to the storage root is not picked up.
	 */
	public static final String thumb_Folder_Path		= Environment.getExternalStorageDirectory() + "/" + thumb_Folder_Name + "/";
	public static final String original_Folder_Path		= Environment.getExternalStorageDirectory() + "/" + original_Folder_Name + "/";
	public static final String more_app_icon_folder_path= Environment.getExternalStorageDirectory() + "/" + moreApp_icon_Folder_Name + "/";
	public static final String TEMP_PHOTO_FILE_NAME 	= "temp_photo.jpg";

}
