package com.TalneTec.ChristmasPhotoEditor.UtilClass;

import com.loopj.android.http.RequestParams;

/**
 * Builds request parameter sets; the key names must match what the web service expects.
 */
public class UrlRequestParameter {
	
	// Create Parameters for the user details request.
		public static RequestParams getUserDetailsParams(String ia, String ap){
			RequestParams params = new RequestParams();
			params.put("Ia", ia);
			params.put("Ap", ap);
			return params;
		}
		
		// Create Parameters for loading a limited page of images of a subcategory.
		public static RequestParams getLimitedImagesParams(
				String Subcategoryid, int offset, int Limit){
			RequestParams params = new RequestParams();
			params.put("subcategoryid", Subcategoryid);
			params.put("offset", offset);
			params.put("limit", Limit);
			return params;
		}
		
		// Create Parameters for loading a page of the more apps list.
		public static RequestParams getMoreAppsParams(
				String ia, String ap, int position, int numberOfRecordLoad){
			RequestParams params = new RequestParams();
			params.put("Ia", ia);
			params.put("Ap", ap);
			params.put("Ot", position);
			params.put("Lt", numberOfRecordLoad);
			return params;
		}
		
		// Create Parameters for one entry of the log service.
		public static RequestParams getAddLogParams(String ia, String type, String ap, String page,
				String error, String p6, String p7, String p8, String p9){
			RequestParams params = new RequestParams();
			params.put("Ia", ia);
			params.put("Type", type);
			params.put("Ap", ap);
			params.put("Page", page);
			params.put("Error", error);
			params.put("P6", p6);
			params.put("P7", p7);
			params.put("P8", p8);
			params.put("P9", p9);
			return params;
		}
}
