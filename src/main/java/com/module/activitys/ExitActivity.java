/*
 * Shows an exit confirmation screen that, unless the ad-free flag is stored, also offers up to
 * four randomly chosen house-ad tiles read from a locally cached JSON file, plus an optional
 * native ad. onCreate binds the views and sets the button labels. Every onResume reloads the
 * native ad and, when ads are allowed, re-reads the cache and reshuffles the tiles through
 * getServerData and displayAdds. The tile click handlers read positionForAds1 to positionForAds4,
 * which displayAdds fills from getRandom, and lstAdsThisCategory, which getServerData replaces.
 */
package com.module.activitys;

import android.animation.LayoutTransition;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.common.module.activity.PrivacyPolicyActivity;
import com.common.module.model.AdDataResponse;
import com.common.module.model.AdsOfThisCategory;
import com.common.module.storage.AppPref;
import com.common.module.utils.AdUtils;
import com.common.module.utils.CommonUtils;
import com.common.module.utils.FileUtils;
import com.google.gson.Gson;
import com.module.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ExitActivity extends AppCompatActivity {


    AppCompatTextView btnNo, btnYes;
    RelativeLayout rlContent, rlpolicy, rlAdLayout;
    ImageView ivAds1, ivAds2, ivAds3, ivAds4;
    TextView tvAds1, tvAds2, tvAds3, tvAds4;
    LinearLayout llAds1, llAds2, llAds3, llAds4, llExitButtonLayout, llHorizontal1, llHorizontal2;
    FrameLayout flNativeAd;
    /**
     * Ads of the first category in the cached response. It starts empty so that displayAdds and
     * the click handlers can check its size before any data has been read.
     */
    List<AdsOfThisCategory> lstAdsThisCategory = new ArrayList<>();
    /**
     * Indexes into lstAdsThisCategory that displayAdds picks for the four tiles. They stay 0 until
     * a tile is filled, and the click handlers read them only when the list is non-empty.
     */
    int positionForAds1 = 0;
    int positionForAds2 = 0;
    int positionForAds3 = 0;
    int positionForAds4 = 0;
    RelativeLayout rlExitActivityRoot;
    /**
     * Parsed cache. It is null until getServerData finds a non-empty file, and sendIntentToWebView
     * returns early while it is null.
     */
    AdDataResponse adDataResponse;
    /**
     * Unicode code points that getEmojiByUnicode turns into text for the Yes and No labels.
     */
    int sad = 0x1F61E;
    int happy = 0x1F60A;

    /**
     * Each ad image gets its own Animation instance, so each view runs the zoom from its own start
     * time instead of sharing one instance's timing.
     */
    Animation zoomAnimationIvAdd1;
    Animation zoomAnimationIvAdd2;
    Animation zoomAnimationIvAdd3;
    Animation zoomAnimationIvAdd4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before any content is set, so this call comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        // Sizes the window to fill the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
        // The root layout must already carry a LayoutTransition, or getLayoutTransition returns
        // null. CHANGING is off by default; enabling it also animates children that move or
        // resize, for example when displayAdds hides a row.
        rlExitActivityRoot.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

        zoomAnimationIvAdd1 = AnimationUtils.loadAnimation(this, R.anim.ad_zoom);
        zoomAnimationIvAdd2 = AnimationUtils.loadAnimation(this, R.anim.ad_zoom);
        zoomAnimationIvAdd3 = AnimationUtils.loadAnimation(this, R.anim.ad_zoom);
        zoomAnimationIvAdd4 = AnimationUtils.loadAnimation(this, R.anim.ad_zoom);
        btnYes.setText(" Yes " + getEmojiByUnicode(sad));
        btnNo.setText(" No " + getEmojiByUnicode(happy));
    }

    private void initView() {

        btnYes = findViewById(R.id.btnYes);
        btnNo = findViewById(R.id.btnNo);
        rlContent = findViewById(R.id.rlContent);
        rlExitActivityRoot = findViewById(R.id.rlExitActivityRoot);
        rlpolicy = findViewById(R.id.rlPolicy);
        ivAds1 = findViewById(R.id.ivAds1);
        tvAds1 = findViewById(R.id.tvAds1);
        llAds1 = findViewById(R.id.llAds1);
        ivAds2 = findViewById(R.id.ivAds2);
        tvAds2 = findViewById(R.id.tvAds2);
        llAds2 = findViewById(R.id.llAds2);

        ivAds3 = findViewById(R.id.ivAds3);
        tvAds3 = findViewById(R.id.tvAds3);
        llAds3 = findViewById(R.id.llAds3);

        ivAds4 = findViewById(R.id.ivAds4);
        tvAds4 = findViewById(R.id.tvAds4);
        llAds4 = findViewById(R.id.llAds4);

        llExitButtonLayout = findViewById(R.id.llExitButtonLayout);
        llHorizontal1 = findViewById(R.id.llHorizontal1);
        llHorizontal2 = findViewById(R.id.llHorizontal2);
        flNativeAd = findViewById(R.id.flNativeAd);

        rlAdLayout = findViewById(R.id.rlAdLayout);

        // No and the Back key finish only this activity. Yes uses finishAffinity, which also
        // finishes the activities below it in the task that share its affinity.
        btnNo.setOnClickListener(v -> finish());
        btnYes.setOnClickListener(v -> finishAffinity());
        // Each tile opens the ad at the index displayAdds stored for it. The size check prevents a
        // get on an empty list when no data has been loaded.
        llAds1.setOnClickListener(v -> {
            if (lstAdsThisCategory.size() > 0) {
                openPlayStore(lstAdsThisCategory.get(positionForAds1));
            }

        });
        llAds2.setOnClickListener(v -> {
            if (lstAdsThisCategory.size() > 0) {
                openPlayStore(lstAdsThisCategory.get(positionForAds2));
            }

        });

        llAds3.setOnClickListener(v -> {
            if (lstAdsThisCategory.size() > 0) {
                openPlayStore(lstAdsThisCategory.get(positionForAds3));
            }

        });

        llAds4.setOnClickListener(v -> {
            if (lstAdsThisCategory.size() > 0) {
                openPlayStore(lstAdsThisCategory.get(positionForAds4));
            }

        });

        // Does nothing until a cached response has been parsed, because sendIntentToWebView needs
        // its privacy URL.
        rlpolicy.setOnClickListener(v -> {
            sendIntentToWebView();
        });


    }

    /**
     * Character.toChars returns one char for a code point in the Basic Multilingual Plane and a
     * surrogate pair above it, so the String is right in either case.
     */
    public String getEmojiByUnicode(int unicode) {
        return new String(Character.toChars(unicode));
    }

    /**
     * Reads the cached JSON through FileUtils and keeps only the ads of the first entry in
     * getData. On an empty file the previous list stays in place (at first the empty one), and
     * displayAdds then hides the ad block.
     */
    private void getServerData() {
        String jsonString = FileUtils.readeDataFromFile(this);
        if (!TextUtils.isEmpty(jsonString)) {
            adDataResponse = new Gson().fromJson(jsonString, AdDataResponse.class);
            lstAdsThisCategory = adDataResponse.getData().get(0).getAdsOfThisCategory();
        }
        displayAdds();
    }


    @Override
    protected void onResume() {
        boolean isRemoveAdd;

        // The native ad reloads on every resume whatever the ad-free flag says; only the stored
        // consent flag controls it.
        loadAd();
        AppPref appPref = AppPref.getInstance(this);
        // House ads show unless the ad-free purchase is stored.
        isRemoveAdd = appPref.getValue("REMOVE_ADS_KEY", false);

        if (!isRemoveAdd) {
            getServerData();
        } else {
            // With ads removed, the exit buttons get new params that center them in the parent.
            // WRAP_CONTENT keeps the row only as tall as its buttons.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);

            llExitButtonLayout.setLayoutParams(params);
        }
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Fills the tiles with distinct random ads and chooses which rows show. With 5 ads, slot 1
     * might get index 3, and slot 2 redraws until it is not 3. Slots 3 and 4 redraw until they
     * differ from every earlier slot, so four distinct indexes from 0 to 4 appear.
     */
    public void displayAdds() {

        rlAdLayout.setVisibility(View.VISIBLE);
        // Two or more ads fill the top row. The redraw loop always ends because at least one other
        // index exists.
        if (lstAdsThisCategory.size() >= 2) {
            positionForAds1 = getRandom();
            FileUtils.loadImageFromPath(ivAds1, lstAdsThisCategory.get(positionForAds1).getAppLogo(),
                    lstAdsThisCategory.get(positionForAds1).getAppName(), tvAds1, this);
            positionForAds2 = getRandom();
            while ((positionForAds1 == positionForAds2)) {
                positionForAds2 = getRandom();
            }
            FileUtils.loadImageFromPath(ivAds2, lstAdsThisCategory.get(positionForAds2).getAppLogo(),
                    lstAdsThisCategory.get(positionForAds2).getAppName(), tvAds2, this);

        }
        // Only lists of four or more fill the second row, so a three-item list shows just two
        // tiles. With four or more items, each loop can always find an unused index.
        if (lstAdsThisCategory.size() > 3) {
            positionForAds3 = getRandom();
            while ((positionForAds1 == positionForAds3) || (positionForAds2 == positionForAds3)) {
                positionForAds3 = getRandom();
            }
            FileUtils.loadImageFromPath(ivAds3, lstAdsThisCategory.get(positionForAds3).getAppLogo(),
                    lstAdsThisCategory.get(positionForAds3).getAppName(), tvAds3, this);


            positionForAds4 = getRandom();
            while ((positionForAds1 == positionForAds4) || (positionForAds2 == positionForAds4) || (positionForAds3 == positionForAds4)) {
                positionForAds4 = getRandom();
            }
            FileUtils.loadImageFromPath(ivAds4, lstAdsThisCategory.get(positionForAds4).getAppLogo(),
                    lstAdsThisCategory.get(positionForAds4).getAppName(), tvAds4, this);


        }


        // Sizes 0 and 1 fall to the else branch and hide the whole ad block.
        if (lstAdsThisCategory.size() > 3) {

            llHorizontal1.setVisibility(View.VISIBLE);
            llHorizontal2.setVisibility(View.VISIBLE);
        } else if ((lstAdsThisCategory.size()) >= 2) {
            llHorizontal1.setVisibility(View.VISIBLE);
            llHorizontal2.setVisibility(View.GONE);
        } else {
            rlAdLayout.setVisibility(View.GONE);
            llHorizontal1.setVisibility(View.VISIBLE);
            llHorizontal2.setVisibility(View.GONE);

        }
        // The zoom starts on all four images even when their row is hidden.
        ivAds1.startAnimation(zoomAnimationIvAdd1);
        ivAds4.startAnimation(zoomAnimationIvAdd4);
        ivAds2.startAnimation(zoomAnimationIvAdd2);
        ivAds3.startAnimation(zoomAnimationIvAdd3);

    }


    /**
     * Returns a uniform index from 0 to size minus 1: with 5 ads, nextInt(5) gives 0 to 4. Callers
     * use it only when the list holds at least two items, since nextInt(0) throws.
     */
    public int getRandom() {

        int min = 0;
        int max = lstAdsThisCategory.size() - 1;

        Random random = new Random();
        return random.nextInt(max - min + 1) + min;
    }


    /**
     * Opens PrivacyPolicyActivity, passing the response's privacy URL under the extra key url.
     */
    private void sendIntentToWebView() {
        if (adDataResponse == null) {
            return;
        }
        Intent intent = new Intent(this, PrivacyPolicyActivity.class);
        intent.putExtra("url", adDataResponse.getPrivacyUrl());
        startActivity(intent);
    }


    /**
     * Shows a confirmation dialog first. Only the dialog's listener opens the ad's Play Store URL
     * with ACTION_VIEW; it skips empty URLs and ignores any exception from startActivity, such as
     * no app handling the URI.
     */
    private void openPlayStore(AdsOfThisCategory adsOfThisCategory) {
        CommonUtils.showNavigateToPlaystoreDialog(this, adsOfThisCategory, v -> {
            if (!TextUtils.isEmpty(adsOfThisCategory.getPlayStoreUrl())) {
                try {
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                    goToMarket.setData(Uri.parse(adsOfThisCategory.getPlayStoreUrl()));
                    startActivity(goToMarket);
                } catch (Exception ignored) {

                }
            }
        });
    }

    /**
     * Shows a native ad in flNativeAd only when the consent flag is stored as true. Otherwise the
     * frame is hidden so it takes no space.
     */
    private void loadAd() {
        if (AppPref.getInstance(this).getValue("ADS_CONSENT_SET_KEY", false)) {
            AdUtils.displayNativeAdForExitAcititity(flNativeAd, this);
        } else {
            flNativeAd.setVisibility(View.GONE);
        }




    }

}
