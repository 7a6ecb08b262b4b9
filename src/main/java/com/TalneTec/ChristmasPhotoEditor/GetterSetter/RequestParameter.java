/*
 * Pairs a request URL with a response code; a new object starts with an empty URL and a code of
 * -1.
 */
package com.TalneTec.ChristmasPhotoEditor.GetterSetter;

public class RequestParameter {
    String ReqUrl = "";
    int ResponseCode = -1;

    public String getReqUrl() {
        return ReqUrl;
    }

    public void setReqUrl(String reqUrl) {
        ReqUrl = reqUrl;
    }

    public int getResponseCode() {
        return ResponseCode;
    }

    public void setResponseCode(int responseCode) {
        ResponseCode = responseCode;
    }

    /**
     * Index 0 holds the URL and index 1 holds the code boxed as an Integer, so callers must cast
     * each entry.
     */
    public Object[] GetRequestParameter() {
        return new Object[]{ReqUrl, ResponseCode};
    }

    public void SetRequestParameter(String reqURL, int ResponseCode) {
        ReqUrl = reqURL;
        this.ResponseCode = ResponseCode;
    }
}
