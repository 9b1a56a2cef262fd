/*
 * Shows a web page in a WebView below a toolbar that has a back icon, loading the address passed
 * in the intent extra "url". onCreate inflates the binding and fits the layout around the system
 * bars, then runs init, setUpToolbar and loadUrl in that order. Below API 35 the toolbar is padded
 * by hand under a transparent status bar; from API 35 the root view is padded by the system bar
 * insets.
 */
package com.common.module.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.common.module.ResourceIds;
import com.common.module.databinding.CommanActivityWebviewAllBinding;

@SuppressLint("SetJavaScriptEnabled")
public class PrivacyPolicyActivity extends AppCompatActivity {

    /**
     * Set in onCreate before init, setUpToolbar and loadUrl, all of which read it, so those calls
     * must come after inflation.
     */
    private CommanActivityWebviewAllBinding binding;

    /**
     * The privacy page that the drawer opens. The system property "privacy.url" points a run or a
     * test at another server (on this machine).
     */
    public static String policyUrl() {
        // System.getProperty returns the given default whenever the property is unset, so this
        // never returns null.
        return System.getProperty("privacy.url", "http://policy.example:8081/consent/policy/info");
    }

    private void init(){

        binding.ivSettings.setVisibility(View.VISIBLE);
        binding.ivSettings.setOnClickListener(v -> onBackPressed());

        getWindow().setStatusBarColor(ContextCompat.getColor(this, ResourceIds.color.colorPrimary));

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.wvAll.getLayoutParams();
        // The margins are raw pixels, 20 on each side, not dp, so their visible size changes with
        // screen density.
        params.setMargins(20, 0, 20, 0);

        binding.wvAll.setLayoutParams(params);

    }

    private void loadUrl() {

        if (getIntent() == null)
            finish();

        WebView webView = binding.wvAll;

        webView.clearCache(true);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);

        // A scale of 1 together with overview mode and a wide viewport makes the page open zoomed
        // out to fit the screen width.
        webView.setInitialScale(1);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.loadUrl(getIntent().getStringExtra("url"));

    }

    private void setUpToolbar() {
        binding.tvToolbarTitle.setText(getString(ResourceIds.string.privacy_policy));
    }

    public int getStatusBarHeight(Context context) {
        int result = 0;
        // getIdentifier returns 0 when no such resource exists, so the result stays 0 and no
        // padding is added.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = CommanActivityWebviewAllBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            setWindowFullScreen(binding.tbMain);
        } else {
            ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                    Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                    return insets;
                }
            });
        }

        // init runs after setWindowFullScreen, so its colorPrimary status bar colour replaces the
        // transparent one set there.
        init();
        setUpToolbar();
        loadUrl();

    }

    public void setWindowFlag(Activity activity, final int bits, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            // With on true the given bits are ORed in, and with on false only those bits are
            // cleared; the other window flags are left as they were.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * 设置窗口全屏
     *
     * @param tool_bar 头布局
     */
    public void setWindowFullScreen(View tool_bar) {
        // Lets the content draw behind the status bar; the toolbar padding below keeps the title
        // from sitting under it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);

        getWindow().setStatusBarColor(Color.TRANSPARENT);
        tool_bar.setPadding(0, getStatusBarHeight(this), 0, 0);
    }
}
