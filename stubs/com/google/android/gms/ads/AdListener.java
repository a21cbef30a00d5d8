// Stand-in for the ad service's listener: the ad library is not rebuilt here. No ad ever loads, so
// nothing calls onAdLoaded.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
