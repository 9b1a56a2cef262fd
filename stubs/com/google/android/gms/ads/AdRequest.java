/* Stand-in for Google Mobile Ads (play-services-ads, not served here): there is no ad network, so every load ends in "no fill". */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
