// Stand-in for the Google Mobile Ads listener: no ad ever loads here, so onAdLoaded is never called.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }
}
