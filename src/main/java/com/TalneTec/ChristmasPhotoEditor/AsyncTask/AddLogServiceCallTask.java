package com.TalneTec.ChristmasPhotoEditor.AsyncTask;

import com.TalneTec.ChristmasPhotoEditor.UtilClass.ConstantClass;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.UrlRequestParameter;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Sends one entry to the log service as soon as it is constructed; the request runs on the
 * client's own threads and its answer is only logged.
 */
public class AddLogServiceCallTask {

    public AddLogServiceCallTask(String ia, String type, String ap, String page, String error,
                                 String p6, String p7, String p8, String p9) {
        // The constructor returns before the post finishes, and callers get no result. Success and
        // failure only reach logcat.
        new AsyncHttpClient().post(ConstantClass.ADD_LOG_RECORD_DETAIL,
                UrlRequestParameter.getAddLogParams(ia, type, ap, page, error, p6, p7, p8, p9), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                android.util.Log.d("AddLogServiceCallTask", "log sent: " + statusCode);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                android.util.Log.e("AddLogServiceCallTask", "log not sent: " + error);
            }
        });
    }
}
