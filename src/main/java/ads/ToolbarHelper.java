package ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.common.module.storage.AppPref;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The app's own ad helper, used by every screen: a banner into a container, an interstitial loaded
 * ahead and shown when a screen is left. canShowAds is the consent result (set by
 * BillingAdActivity); nothing is loaded or shown once the ad-free purchase is stored.
 */
public abstract class ToolbarHelper {
    public static boolean canShowAds = false;
    static final String BANNER_UNIT = "ca-app-pub-0000000000000000/0000000001";
    static final String INTERSTITIAL_UNIT = "ca-app-pub-0000000000000000/0000000002";
    private static InterstitialAd interstitialAd;

    private static boolean allowed(Context context) {
        return canShowAds && !AppPref.getInstance(context).getValue("REMOVE_ADS_KEY", false);
    }

    /** Adds a banner to the container (a ViewGroup); the banner is taken out again when it gets no ad. */
    public static void showBanner(View container, Activity activity) {
        if (!(container instanceof ViewGroup) || !allowed(activity)) return;
        final ViewGroup slot = (ViewGroup) container;
        final AdView adView = new AdView(activity);
        adView.setAdUnitId(BANNER_UNIT);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                slot.removeView(adView);
                adView.destroy();
            }
        });
        slot.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** Loads the interstitial that the next leaving screen shows. */
    public static void prepare(Context context) {
        if (!allowed(context) || interstitialAd != null) return;
        InterstitialAd.load(context, INTERSTITIAL_UNIT, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError error) {
                interstitialAd = null;
            }
        });
    }

    /** Shows the loaded interstitial, if any, as a screen is left. */
    public static void onLeave(Activity activity) {
        if (interstitialAd != null && allowed(activity)) {
            InterstitialAd ad = interstitialAd;
            interstitialAd = null;
            ad.show(activity);
        }
    }

    // The names the screens call for the same three jobs.

    public static void loadBannerAd(View container, Activity activity) {
        showBanner(container, activity);
    }

    public static void attach(View container, Activity activity) {
        showBanner(container, activity);
    }

    public static void loadInterstitialAd(Activity activity) {
        prepare(activity);
    }

    public static void onBackNavigated(Activity activity) {
        onLeave(activity);
    }

    public static void onBack(Activity activity) {
        onLeave(activity);
    }

    public static void onExit(Activity activity) {
        onLeave(activity);
    }
}
