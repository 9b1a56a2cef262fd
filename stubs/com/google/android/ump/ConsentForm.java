/* Stand-in for Google's User Messaging Platform (consent SDK, not served here): no consent service to ask. */
package com.google.android.ump;

import android.app.Activity;

/** The stand-in's form has nothing to ask: showing it dismisses it at once, without error. */
public class ConsentForm {
    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        activity.runOnUiThread(() -> listener.onConsentFormDismissed(null));
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
