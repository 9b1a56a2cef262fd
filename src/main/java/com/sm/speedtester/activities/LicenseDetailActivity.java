/*
 * Shows the app's license text in a WebView. onCreate inflates the web-view layout, sets it as the
 * content and adjusts for the system bars. init then sets the toolbar title, wires the visible
 * ivSettings icon as a back button, adds side margins, colours the status bar and loads a bundled
 * HTML page. init must run after binding is assigned, because every step reads views from it.
 */
package com.sm.speedtester.activities;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.common.module.databinding.CommanActivityWebviewAllBinding;

import callback.ActivityCallback;
import res.ColorRes;
import res.StringRes;

public class LicenseDetailActivity extends BillingAdActivity {
    String assetDir = "license";
    String pathSeparator ="/";
    private CommanActivityWebviewAllBinding binding;



    @Override
    protected ActivityCallback getOnCompleteListener() {
        return null;
    }

    @Override
    protected View getContentView() {
        return null;
    }

    private void onBackClick(View view) {
        onBackPressed();
    }



    private void init() {
        setUpToolbar();
        setupListeners();
        // The cast needs the WebView's parent to supply margin-capable layout params. The 20
        // values are raw pixels, not density-scaled, and they only take effect once written back
        // with setLayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.wvAll.getLayoutParams();
        layoutParams.setMargins(20, 0, 20, 0);

        binding.wvAll.setLayoutParams(layoutParams);

        getWindow().setStatusBarColor(ContextCompat.getColor(this, ColorRes.statusBarColor));
        loadUrl();
    }

    private void loadUrl() {

        // Clearing the cache first makes each visit load the asset page fresh.
        binding.wvAll.clearCache(true);
        binding.wvAll.getSettings().setBuiltInZoomControls(true);
        // setInitialScale takes a percentage, so 2 requests a 2% starting scale. It works together
        // with the overview-mode and wide-viewport settings, and the built-in zoom controls let
        // the reader enlarge the text.
        binding.wvAll.setInitialScale(2);
        binding.wvAll.getSettings().setLoadWithOverviewMode(true);
        binding.wvAll.getSettings().setUseWideViewPort(true);
        String url = "file:///android_asset" + pathSeparator + assetDir + pathSeparator + "license.html";
        binding.wvAll.loadUrl(url);
    }

    private void setUpToolbar() {
        binding.tvToolbarTitle.setText(getString(StringRes.licenses));
        binding.ivSettings.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CommanActivityWebviewAllBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // adjust toolbar when system bars overlap
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            setWindowFullScreen(binding.tbMain);
        } else {
            // On Android 15 and later, the root view is padded by the system-bar insets so that
            // content stays clear of the status and navigation bars. Returning the insets
            // unconsumed lets child views still see them.
            ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {

                    Insets systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    view.setPadding(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right,

                            systemBarsInsets.bottom);

                    return insets;
                }
            });

        }
        init();
    }

    public void setupListeners() {
        binding.ivSettings.setOnClickListener(view -> onBackClick(view));
    }




}
