// A stand-in for Google's ads SDK (com.google.android.gms.ads), which no registry here serves:
// the callback the app overrides.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
