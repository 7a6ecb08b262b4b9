// A stand-in for Google's ads SDK (com.google.android.gms.ads), which no registry here serves:
// a plain, empty view for layouts; loading an ad into it shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
