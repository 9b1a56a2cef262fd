package com.sm.speedtester.datalayers.serverad;

/**
 * Told by BillingAdActivity.fetchServerAds whether the ad server's data was stored.
 */
public interface OnAdLoaded {
    void adLoad(boolean isAdLoaded);
}
