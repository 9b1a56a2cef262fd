/* Stand-in for Google Mobile Ads (play-services-ads, not served here): there is no ad network, so every load ends in "no fill". */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
