/*
 * Base activity that subclasses extend to get Google Play Billing for the one-time "ad_free"
 * product, the UMP consent flow, server ad fetching and some window and toast helpers. Billing and
 * consent results are stored in AppPref under REMOVE_ADS_KEY, EEA_USER and IS_PURCHASE_PENDING,
 * and mirrored in the static ToolbarHelper.canShowAds. A typical path runs initBillingClient, then
 * queryExistingPurchases, onQueryPurchasesResponse and handlePurchases; the connectivity receiver
 * instead runs queryPurchases, onPurchasesRestored and, when nothing is owned, requestConsentInfo.
 * Most of these paths end in notifyOnUiThread, which hands control to the subclass's completion
 * listener. The billingClient field is shared by all the billing methods and is created lazily by
 * several of them.
 */
package com.sm.speedtester.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.common.module.model.AdDataResponse;
import com.common.module.model.AdsOfThisCategory;
import com.common.module.storage.AppPref;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.GsonBuilder;
import com.sm.speedtester.application.BaseApplication;
import com.sm.speedtester.datalayers.retrofit.ApiInterface;
import com.sm.speedtester.datalayers.retrofit.RetrofitProvider;
import com.sm.speedtester.datalayers.serverad.OnAdLoaded;

import ads.AdDataStore;
import ads.AdDisplayManager;
import ads.AppUtils;
import ads.ToolbarHelper;
import callback.ActivityCallback;
import logging.Logger;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BillingAdActivity extends AppCompatActivity
        implements PurchasesUpdatedListener, PurchasesResponseListener {

    final int permissionRequestCode = 1210;
    /**
     * Static, so it is shared by every instance; the next onResume of any subclass consumes it,
     * resetting it to false before refreshing ads.
     */
    public static boolean needsAdRefresh = false;
    private BillingClient billingClient;
    private Toast toast = null;
    String[] pendingKeys = new String[0];
    /**
     * Sends acknowledgement results from handlePurchases to onAcknowledged, where the ad-free
     * state is finally stored.
     */
    AcknowledgePurchaseResponseListener acknowledgeListener = this::onAcknowledged;
    /**
     * Registered in onStart and unregistered in onStop, so it only reacts while the activity is
     * visible. On each connectivity or Wi-Fi state broadcast it may reconnect billing and restore
     * purchases.
     */
    BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Does nothing when ads are already removed or already allowed; it only retries when
            // neither flag is set.
            if (AppPref.getInstance(BillingAdActivity.this).getValue("REMOVE_ADS_KEY", false)
                    || ToolbarHelper.canShowAds) return;
            // Created here with the same settings as initBillingClient, so the receiver works even
            // if that method never ran.
            if (billingClient == null) {
                billingClient = BillingClient.newBuilder(BillingAdActivity.this)
                        .setListener(BillingAdActivity.this)
                        .enablePendingPurchases(
                                PendingPurchasesParams.newBuilder()
                                        .enableOneTimeProducts()
                                        .build()
                        )
                        .build();
            }
            // A client that is already ready triggers no query here; only a fresh successful
            // connection reaches queryPurchases.
            if (!billingClient.isReady()) {
                billingClient.startConnection(new BillingClientStateListener() {
                    @Override
                    public void onBillingSetupFinished(@NonNull BillingResult result) {
                        // A non-OK setup result is dropped, so the next broadcast is what tries
                        // again.
                        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            queryPurchases();
                        }
                    }

                    @Override
                    public void onBillingServiceDisconnected() {
                    }
                });
            }
        }
    };

    public BillingAdActivity() {
    }

    /**
     * onCreate calls this twice, first for the null check and then for setContentView, so it
     * should return the same view each time.
     */
    protected abstract View getContentView();

    /**
     * May return null; invokeOnComplete and onAcknowledged check for that before calling
     * onComplete.
     */
    protected abstract ActivityCallback getOnCompleteListener();

    /**
     * Loads a consent form unconditionally and shows it. A load failure and the form's dismissal
     * both end in notifyOnUiThread.
     */
    public void requestConsent() {
        UserMessagingPlatform.loadConsentForm(
                this,
                BillingAdActivity.this::showConsentForm,
                BillingAdActivity.this::onConsentFormFailed
        );
    }

    /**
     * Single funnel to the subclass's completion listener, posted with runOnUiThread so callers on
     * any thread reach it on the UI thread.
     */
    void notifyOnUiThread(){
        runOnUiThread(this::invokeOnComplete);
    }

    /**
     * Only the toast last created by showToastIf can be cancelled, because each new toast
     * overwrites the field.
     */
    protected void cancelToast() {
        if (toast != null) toast.cancel();
    }

    /**
     * Consent is skipped for installs where IS_FROM_PLAY_STORE is false, and completion fires at
     * once. Otherwise an update success goes to loadConsentForm and then onConsentResult, and a
     * failure goes to onConsentUpdateFailed; both end in notifyOnUiThread.
     */
    public void requestConsentInfo() {
        boolean isInsPlayStore = AppPref.getInstance(this).getValue("IS_FROM_PLAY_STORE", false);
        if (!isInsPlayStore){
            notifyOnUiThread();
            return;
        }
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        ConsentInformation consentInfo = UserMessagingPlatform.getConsentInformation(this);
        consentInfo.requestConsentInfoUpdate(
                this,
                params,
                () -> BillingAdActivity.this
                        .loadConsentForm(consentInfo)
                ,
                BillingAdActivity.this::onConsentUpdateFailed
        );
    }

    /**
     * Replaces any existing client. After an OK setup, existing purchases are delivered to
     * onQueryPurchasesResponse and then to handlePurchases.
     */
    public void initBillingClient() {
        billingClient = BillingClient.newBuilder(this)
                .setListener(this)
                .enablePendingPurchases(
                        PendingPurchasesParams.newBuilder()
                                .enableOneTimeProducts()
                                .build()
                )
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult result) {
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryExistingPurchases();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Starts the purchase flow for "ad_free". With a new client the first call is not ready, so it
     * connects, and after an OK setup it calls itself again; that second call is ready, queries
     * the product details and launches the flow.
     */
    public void queryAdFreeProduct() {
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(this)
                    .setListener(this)
                    .enablePendingPurchases(
                            PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
                    )
                    .build();
        }
        if (billingClient != null && billingClient.isReady()) {
            QueryProductDetailsParams.Builder queryBuilder = QueryProductDetailsParams.newBuilder();
            ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<>();
            productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId("ad_free")
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
            );
            queryBuilder.setProductList(productList);
            billingClient.queryProductDetailsAsync(
                    queryBuilder.build(),
                    new ProductDetailsResponseListener() {
                        @Override
                        public void onProductDetailsResponse(
                                @NonNull BillingResult result,
                                @NonNull List<ProductDetails> productDetailsList
                        ) {
                            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                // A purchase flow is launched for each returned entry whose id
                                // matches; the query above asks only for "ad_free".
                                for (ProductDetails details : productDetailsList) {
                                    if ("ad_free".equals(details.getProductId())) {
                                        launchPurchase(details);
                                    }
                                }
                            }
                        }
                    }
            );
        } else {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult result) {
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        queryAdFreeProduct();
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                }
            });
        }
    }

    /**
     * Plain start with no shared element, animation, finish or ToolbarHelper call.
     */
    public void launchIntent(Intent intent) {
        launchIntentWithOptions(intent, null, "", false, false, false, 0, 0);
    }

    /**
     * With a shared view it uses a scene transition, skips overridePendingTransition and
     * ToolbarHelper.onLeave, and honours only shouldFinish. Without one it starts the activity,
     * then applies the optional animation, onLeave and finish in that order. Any exception is
     * printed and swallowed.
     */
    public void launchIntentWithOptions(
            Intent intent,
            View sharedView,
            String transitionName,
            boolean shouldAnimate,
            boolean shouldFinish,
            boolean applyToolbarHelper,
            int enterAnimation,
            int exitAnimation
    ) {
        try {
            if (sharedView != null) {
                startActivity(
                        intent,
                        ActivityOptionsCompat.makeSceneTransitionAnimation(this, sharedView, transitionName).toBundle()
                );
                if (shouldFinish) finish();
                return;
            }
            startActivity(intent);
            if (shouldAnimate) {
                // Called right after startActivity so the enter and exit animations apply to this
                // transition.
                overridePendingTransition(enterAnimation, exitAnimation);
            }
            if (applyToolbarHelper) {
                ToolbarHelper.onLeave(this);
            }
            if (shouldFinish) finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires billingClient to be created already. Results arrive in onQueryPurchasesResponse, so
     * unacknowledged purchases get acknowledged. Called after initBillingClient connects and when
     * a purchase reports ITEM_ALREADY_OWNED.
     */
    void queryExistingPurchases() {
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build(),
                BillingAdActivity.this
        );
    }

    /**
     * Unlike queryExistingPurchases, results go to onPurchasesRestored, which only checks
     * ownership and never acknowledges. If the client is null or not ready, completion fires
     * directly.
     */
    private void queryPurchases() {
        if (billingClient != null && billingClient.isReady()) {
            billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build(),
                    BillingAdActivity.this::onPurchasesRestored
            );
        } else {
            notifyOnUiThread();
        }
    }

    /**
     * Reads the stored flag, so callers must set REMOVE_ADS_KEY to true before calling this for
     * the token to be deleted.
     */
    private void clearPushToken() {
        if (AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false)) {
            FirebaseMessaging.getInstance().deleteToken();
        }
    }

    /**
     * Handles only purchases that contain "ad_free". PURCHASED and unacknowledged leads to
     * acknowledgement, with state saved later in onAcknowledged. PURCHASED and acknowledged saves
     * state now. UNSPECIFIED_STATE clears both flags, and PENDING marks the purchase pending. A
     * null list or other products change nothing and fire no completion.
     */
    private void handlePurchases(List<Purchase> purchases) {
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getProducts().contains("ad_free")
                        && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    if (!purchase.isAcknowledged()) {
                        AcknowledgePurchaseParams acknowledgeParams =
                                AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.getPurchaseToken())
                                        .build();
                        billingClient.acknowledgePurchase(acknowledgeParams, acknowledgeListener);
                    } else {
                        // REMOVE_ADS_KEY is written before clearPushToken, which depends on it.
                        AppPref.getInstance(this).setValue("EEA_USER", false);
                        AppPref.getInstance(this).setValue("REMOVE_ADS_KEY", true);
                        ToolbarHelper.canShowAds = false;
                        clearPushToken();
                        notifyOnUiThread();
                    }
                } else if (purchase.getProducts().contains("ad_free")
                        && purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                    AppPref.getInstance(this).setValue("REMOVE_ADS_KEY", false);
                    AppPref.getInstance(this).setValue("IS_PURCHASE_PENDING", false);
                } else if (purchase.getProducts().contains("ad_free")
                        && purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                    AppPref.getInstance(this).setValue("IS_PURCHASE_PENDING", true);
                }
            }
        }
    }

    /**
     * The form's dismissal goes to updateAdsConsent.
     */
    private void showConsentForm(ConsentForm consentForm) {
        consentForm.show(
                this,
                BillingAdActivity.this::updateAdsConsent
        );
    }

    /**
     * The error is ignored; canShowAds is re-read from the consent information in either case and
     * completion then fires.
     */
    private void updateAdsConsent(FormError formError) {
        ToolbarHelper.canShowAds = UserMessagingPlatform.getConsentInformation(this).canRequestAds();
        notifyOnUiThread();
    }

    private void onConsentFormFailed(FormError formError) {
        notifyOnUiThread();
    }

    /**
     * getOnCompleteListener is called twice, so it should return a stable value.
     */
    private void invokeOnComplete() {
        if (getOnCompleteListener() != null) getOnCompleteListener().onComplete();
    }

    /**
     * EEA_USER becomes true for every consent status except NOT_REQUIRED, for example REQUIRED,
     * OBTAINED or UNKNOWN.
     */
    private void onConsentResult(ConsentInformation consentInfo, FormError formError) {
        AppPref.getInstance(this).setValue(
                "EEA_USER",
                consentInfo.getConsentStatus() != ConsentInformation.ConsentStatus.NOT_REQUIRED
        );
        ToolbarHelper.canShowAds = consentInfo.canRequestAds();
        notifyOnUiThread();
    }

    /**
     * The form is shown only when the platform says consent is required. The callback reaches
     * onConsentResult with or without an error, so completion always follows.
     */
    private void loadConsentForm(ConsentInformation consentInfo) {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                this,
                formError -> BillingAdActivity.this
                        .onConsentResult(consentInfo, formError)
        );
    }

    private void onConsentUpdateFailed(FormError formError) {
        notifyOnUiThread();
    }

    /**
     * The result code is not checked. The first owned "ad_free" purchase sets the flags, fires
     * completion and returns. An empty list, or one with no such purchase, continues to the
     * consent flow. EEA_USER and IS_PURCHASE_PENDING are left untouched here.
     */
    private void onPurchasesRestored(BillingResult result, List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            if (purchase.getProducts().contains("ad_free")
                    && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                AppPref.getInstance(this).setValue("REMOVE_ADS_KEY", true);
                ToolbarHelper.canShowAds = false;
                clearPushToken();
                notifyOnUiThread();
                return;
            }
        }
        requestConsentInfo();
    }

    /**
     * Only an OK response stores the ad-free state. Any other code leaves the prefs as they were
     * and fires no completion. The listener is called directly, not through runOnUiThread.
     */
    private void onAcknowledged(BillingResult result) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            AppPref.getInstance(this).setValue("EEA_USER", false);
            AppPref.getInstance(this).setValue("REMOVE_ADS_KEY", true);
            ToolbarHelper.canShowAds = false;
            AppPref.getInstance(this).setValue("IS_PURCHASE_PENDING", false);
            clearPushToken();
            if (getOnCompleteListener() != null) getOnCompleteListener().onComplete();
        }
    }

    /**
     * Builds a single-product flow; the outcome is delivered to onPurchasesUpdated.
     */
    private void launchPurchase(ProductDetails details) {
        ArrayList<BillingFlowParams.ProductDetailsParams> params = new ArrayList<>();
        params.add(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(details)
                        .build()
        );
        billingClient.launchBillingFlow(
                this,
                BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(params)
                        .build()
        );
    }

    /**
     * Called from every onStart and paired with unregisterReceiver in onStop, so registrations
     * don't pile up.
     */
    private void registerConnectivityReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        registerReceiver(connectivityReceiver, filter);
    }

    /**
     * Offline, it returns without calling the listener at all. Otherwise adLoad(true) comes only
     * when the response has no error flag, has data and the first entry has at least one ad; the
     * store is then cleared and replaced. Every other outcome, including exceptions, reports
     * false.
     */
    public void fetchServerAds(final OnAdLoaded listener) {
        if (!AppUtils.isNetworkConnected(this)) return;
        ApiInterface api = RetrofitProvider.createAdService(ApiInterface.class);
        api.getServerAdsUsingAppKey("YOUR_AD_APP_KEY")
                .enqueue(new Callback<AdDataResponse>() {
                    @Override
                    public void onResponse(Call<AdDataResponse> call, Response<AdDataResponse> response) {
                        if (response.body() != null) {
                            try {
                                AdDataResponse adResponse = response.body();
                                if (adResponse != null && !adResponse.getIsError() && adResponse.getData() != null) {
                                    // Only the first data entry is inspected; an empty data list
                                    // throws here and is reported as false by the catch below.
                                    List<AdsOfThisCategory> adCategories = adResponse.getData().get(0).getAdsOfThisCategory();
                                    AppPref.getInstance(BillingAdActivity.this)
                                            .setValue("isStatusChanged", adResponse.getChangeStatus() != null);
                                    if (adCategories.size() > 0) {
                                        AdDataStore.clear(BillingAdActivity.this);
                                        // The whole response is saved as JSON, not just the
                                        // category list.
                                        String parsedAds = new GsonBuilder().create().toJson(adResponse);
                                        AdDataStore.save(BillingAdActivity.this, parsedAds);
                                        if (listener != null) listener.adLoad(true);
                                    } else {
                                        if (listener != null) listener.adLoad(false);
                                    }
                                } else {
                                    if (listener != null) listener.adLoad(false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (listener != null) listener.adLoad(false);
                            }
                        } else {
                            if (listener != null) listener.adLoad(false);
                        }
                    }

                    @Override
                    public void onFailure(Call<AdDataResponse> call, Throwable t) {
                        if (listener != null) listener.adLoad(false);
                        // Concatenating with "" turns a null message into the text "null" instead
                        // of failing.
                        Logger.log("error", "" + t.getMessage());
                    }
                });
    }

    public void showShortToast(String message) {
        showToastIf(message, true, Toast.LENGTH_SHORT);
    }

    /**
     * Shows the toast centred only when the condition holds, and keeps it for cancelToast.
     */
    public void showToastIf(String message, boolean condition, int duration) {
        if (!condition) return;
        toast = Toast.makeText(this, message, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void showToastIf(String message, boolean condition) {
        showToastIf(message, condition, Toast.LENGTH_SHORT);
    }

    /**
     * Looks up the platform dimension "status_bar_height" by name; returns 0 when the identifier
     * is not found.
     */
    public int getStatusBarHeight(Context context) {
        int resourceId = context.getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null view leaves layout setup to the subclass.
        if (getContentView() == null) return;
        setContentView(getContentView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            handlePurchases(purchases);
        } else if (result.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            queryExistingPurchases();
        }
        else {
            notifyOnUiThread();
        }
    }

    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult result, @NonNull List<Purchase> purchases) {
        handlePurchases(purchases);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needsAdRefresh) {
            needsAdRefresh = false;
            // Passes the Play Store flag, true, and whether ads may show, which needs both
            // REMOVE_ADS_KEY to be false and canShowAds to be true.
            AdDisplayManager adManager = AdDisplayManager.getInstance(BaseApplication.getInstance());
            if (adManager != null) {
                adManager.refreshAds(
                        AppPref.getInstance(this).getValue("IS_FROM_PLAY_STORE", false),
                        true,
                        !AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false) && ToolbarHelper.canShowAds
                );
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerConnectivityReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(connectivityReceiver);
    }

    /**
     * Sets or clears only the given bits. For example, flags 0b100 on existing 0b011 gives 0b111
     * when enabling; disabling clears just that bit and leaves 0b011.
     */
    public void setWindowFlag(Activity activity, final int flags, boolean enable) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (enable) {
            params.flags |= flags;
        } else {
            params.flags &= ~flags;
        }
        window.setAttributes(params);
    }

    /**
     * Lets the layout extend under the status bar and clears the translucent flag so the
     * transparent colour takes effect. The top padding, equal to the status bar height (or 0),
     * then keeps the view's content below the bar.
     */
    public void setWindowFullScreen(View view) {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
        setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        view.setPadding(0, getStatusBarHeight(this), 0, 0);
    }
}
