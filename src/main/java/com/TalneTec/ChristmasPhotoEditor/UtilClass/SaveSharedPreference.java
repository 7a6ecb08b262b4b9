package com.TalneTec.ChristmasPhotoEditor.UtilClass;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

/**
 * Mixes two stores: static methods use the default preferences file, instance methods use the file
 * named by PREF_NAME. A key written through one is not visible through the other.
 */
public class SaveSharedPreference {
	private static SharedPreferences getSharedPreferences(Context ctx) {
		return PreferenceManager.getDefaultSharedPreferences(ctx);
	}

	private static final String Image_Delete	= "DeleteImage";
	private static final String Share_Count		= "ShareCount";

	public static void setImage_Delete(Context context, String text) {
		Editor edit = getSharedPreferences(context).edit();
		edit.putString(Image_Delete, text);
		edit.apply();
	}

	public static String getImage_Delete(Context context) {
		return getSharedPreferences(context).getString(Image_Delete, "");
	}

	public static void setShare_Count(Context context, int text) {
		Editor edit = getSharedPreferences(context).edit();
		edit.putInt(Share_Count, text);
		edit.apply();
	}

	public static int getShare_Count(Context context) {
		return getSharedPreferences(context).getInt(Share_Count, 0);
	}

	/**
	 * Removes only the share count; the delete image and display date values stay.
	 */
	public static void clearShare_Count(Context context) {
		Editor edit = getSharedPreferences(context).edit();
		edit.remove(Share_Count);
		edit.apply();
	}

	private SharedPreferences pref;
	private Context _context;
	/**
	 * Returned as the stored app version when none has been saved yet.
	 */
	private static final String KEY_VERSION = "1";
	private static final String KEY_APP_VERSION = "app_version";
	private static final String KEY_VERSIONUPDATE_CALL_PACKAGENAME = "version_update_packagename";
	private static final String KEY_VERSIONUPDATE_CALL_DESCRIPTION = "version_update_description";
	private static final String KEY_VERSION_CHECK_DATE = "version_check_date";
	private static final String KEY_SERVICE_CALL_INTERVAL = "service_call_interval";
	private static final String KEY_STORED_DATE_IF_SERVICE_CALL = "store_date_if_service_call";
	private static final String KEY_APP_FIRST_TIME_INSTALLED = "app_first_time_installed";
	private static final String KEY_PUSH_NOTIFICATION_ENABLE = "push_notification_enable";
	private static final String PREF_NAME = "THECARDSHOP";
	/**
	 * The display date returned when none has been stored.
	 */
	private static final int display_date= 0;
	private static String key_display_date="key_display";
	private static String key_first_time="first_key"; 
	private static boolean isFirstTime=true;



	// Constructor
	public SaveSharedPreference(Context context){
		this._context = context;
		pref = _context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public static void setDisplay_date(Context context, int text) {
		Editor edit = getSharedPreferences(context).edit();
		edit.putInt(key_display_date, text);
		edit.apply();
	}

	public static int getDisplay_date(Context context) {
		// Returns 0 when no display date has been stored.
		return getSharedPreferences(context).getInt(key_display_date, display_date);
	}

	// Method to save value in Shared Preference..
	public void setFirstTimeInstall(boolean value){
		Editor prefsEditor = pref.edit();
		prefsEditor.putBoolean(key_first_time, value);
		prefsEditor.apply();
	}

	// get value form shared preferance...
	public boolean getFirstTimeInstall(){
		// Defaults to true, so a fresh install reads as first time until false is stored.
		return pref.getBoolean(key_first_time, isFirstTime);
	}

	// set push notification status in shared preference..
	public void setIsPushNotification(boolean value){
		Editor prefsEditor = pref.edit();
		prefsEditor.putBoolean(KEY_PUSH_NOTIFICATION_ENABLE, value);
		prefsEditor.apply();
	}

	// get push notification status from shared preference..
	public boolean getIsPushNotification(){
		return pref.getBoolean(KEY_PUSH_NOTIFICATION_ENABLE, true);
	}

	// set service call interval time in shared preference
	public void setServiceCallIntervalTime(int value){
		Editor prefsEditor = pref.edit();
		prefsEditor.putInt(KEY_SERVICE_CALL_INTERVAL, value);
		prefsEditor.apply();
	}

	// get service call interval time from shared preference
	public int getServiceCallIntervalTime(){
		// Defaults to 7 when no interval has been stored.
		return pref.getInt(KEY_SERVICE_CALL_INTERVAL, 7);
	}

	// set value in sharedpreference that app is first time installed on device
	public void setIsFirstTimeInstalled(boolean value){
		Editor prefsEditor = pref.edit();
		prefsEditor.putBoolean(KEY_APP_FIRST_TIME_INSTALLED, value);
		prefsEditor.apply();
	}

	// get value in sharedpreference that app is first time installed on device
	public boolean getIsFirstTimeInstalled(){
		return pref.getBoolean(KEY_APP_FIRST_TIME_INSTALLED, true);
	}

	// set current date of service call in sharedpreference
	public void setStoreDateOfServiceCall(String date){
		Editor prefsEditor = pref.edit();
		prefsEditor.putString(KEY_STORED_DATE_IF_SERVICE_CALL, date);
		prefsEditor.apply();
	}

	// get date of service call in sharedpreference 
	public String getStoreDateOfServiceCall(){
		return pref.getString(KEY_STORED_DATE_IF_SERVICE_CALL, "");
	}

	// set APP_Varsion in sharedpreference 
	public void setAPP_Version(String appVarsion){
		Editor prefsEditor = pref.edit();
		prefsEditor.putString(KEY_APP_VERSION, appVarsion);
		prefsEditor.apply();
	}

	// get store App Varsion from sharedpreference
	public String getAPP_Version(){
		return pref.getString(KEY_APP_VERSION, KEY_VERSION);
	}

	public void setVersionUpdate_Description(String description){
		Editor prefsEditor = pref.edit();
		prefsEditor.putString(KEY_VERSIONUPDATE_CALL_DESCRIPTION, description);
		prefsEditor.apply();
	}

	public String getVersionUpdate_Description(){
		return pref.getString(KEY_VERSIONUPDATE_CALL_DESCRIPTION, "");
	}

	public void setVersionUpdate_PackageName(String packageName){
		Editor prefsEditor = pref.edit();
		prefsEditor.putString(KEY_VERSIONUPDATE_CALL_PACKAGENAME, packageName);
		prefsEditor.apply();
	}

	public String getVersionUpdate_PackageName(){
		return pref.getString(KEY_VERSIONUPDATE_CALL_PACKAGENAME, "");
	}

	// set version check service call date
	public void setVersionServiceCallDate(String value){
		Editor prefsEditor = pref.edit();
		prefsEditor.putString(KEY_VERSION_CHECK_DATE, value);
		prefsEditor.apply();
	}
	
	// get version check service call date
	public String getVersionServiceCallDate(){
		// The default is the four-letter string "NULL", not a null reference, so callers must
		// compare against that text.
		return pref.getString(KEY_VERSION_CHECK_DATE, "NULL");
	}
}
