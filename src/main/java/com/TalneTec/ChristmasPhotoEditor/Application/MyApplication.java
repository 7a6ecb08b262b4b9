package com.TalneTec.ChristmasPhotoEditor.Application;

import android.app.Application;

import com.TalneTec.ChristmasPhotoEditor.UtilClass.ConstantClass;

/**
 * The app's Application, named in the manifest; screens read the device address for the web
 * services through GetIp().
 */
public class MyApplication extends Application {

    /**
     * Returns the ConstantClass value; nothing is looked up at run time.
     */
    public String GetIp() {
        return ConstantClass.GET_IP;
    }
}
