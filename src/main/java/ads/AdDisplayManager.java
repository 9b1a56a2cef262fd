package ads;

import android.content.Context;

/**
 * Refreshes the ads when the app comes back from the background (BillingAdActivity.onResume).
 */
public class AdDisplayManager {
    private static AdDisplayManager instance;
    private final Context context;

    private AdDisplayManager(Context context) {
        this.context = context;
    }

    /** Null until the application exists. */
    public static AdDisplayManager getInstance(Context context) {
        if (context == null) return null;
        if (instance == null || instance.context != context) instance = new AdDisplayManager(context);
        return instance;
    }

    /** Loads a fresh interstitial for store installs whose ads are allowed. */
    public void refreshAds(boolean isFromStore, boolean reload, boolean adsAllowed) {
        if (isFromStore && reload && adsAllowed) {
            ToolbarHelper.prepare(context);
        }
    }
}
