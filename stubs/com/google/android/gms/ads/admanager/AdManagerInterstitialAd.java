/* Stand-in for Google Mobile Ads (play-services-ads, not served here): there is no ad network, so every load ends in "no fill". */
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public abstract class AdManagerInterstitialAd extends InterstitialAd {
}
