/*
 * Debug logging that puts a fixed placeholder tag in place of an empty tag.
 */
package com.TalneTec.ChristmasPhotoEditor.UtilClass;

public class Log {
	public static void Debug(String tag,String message){
		android.util.Log.d(tag.isEmpty() ? "********" : tag, message);
	}
}
