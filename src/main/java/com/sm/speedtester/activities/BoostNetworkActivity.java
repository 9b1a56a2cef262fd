/*
 * Runs a network boost screen in two steps: a background load lists the running apps, then a tap
 * on the boost card passes them to AppUtils.boostApps and shows a result message. setupScreen
 * picks the starting state from connectivity and the recent-boost check, and starts the load only
 * when the device is online and has not boosted recently. LoadRunningAppsTask and BoostTask share
 * the runningApps field: the first replaces it and the second reads it. The card's click handler
 * starts a boost only once that list is non-empty. UI updates after each background step are
 * skipped once the activity is finishing.
 */
package com.sm.speedtester.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.common.module.storage.AppPref;
import com.common.module.view.CustomRecyclerView;
import com.sm.speedtester.R;
import com.sm.speedtester.adapters.RunningAppsAdapter;
import com.sm.speedtester.presenters.ActivityPresenter;
import com.sm.speedtester.models.RunningAppInfo;
import com.sm.speedtester.utils.AdManager;
import com.sm.speedtester.utils.AppUtils;

import java.util.ArrayList;

public class BoostNetworkActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.ivEmptyImage)
    AppCompatImageView ivEmptyImage;
    @BindView(R.id.pbLoader)
    ProgressBar pbLoader;
    @BindView(R.id.tvEmptyTitle)
    AppCompatTextView tvEmptyTitle;
    @BindView(R.id.tvEmptyDescription)
    AppCompatTextView tvEmptyDescription;
    @BindView(R.id.btnEmpty)
    AppCompatButton btnEmpty;
    @BindView(R.id.llEmptyViewMain)
    LinearLayout llEmptyViewMain;
    @BindView(R.id.rvRunningApp)
    CustomRecyclerView rvRunningApp;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    @BindView(R.id.rlAdapter)
    RelativeLayout rlAdapter;
    @BindView(R.id.cvBoost)
    CardView cvBoost;
    @BindView(R.id.lavBoostRecent)
    LottieAnimationView lavBoostRecent;
    @BindView(R.id.tvRecent)
    AppCompatTextView tvRecent;
    @BindView(R.id.llBoostRecent)
    LinearLayout llBoostRecent;
    @BindView(R.id.ivBoostNw)
    LottieAnimationView ivBoostNw;

    private RunningAppsAdapter adapter;
    private AppPref appPref;
    /**
     * LoadRunningAppsTask replaces this list on its worker thread. It stays the empty list until
     * that task finishes.
     */
    ArrayList<RunningAppInfo> runningApps = new ArrayList<>();
    /** The load task's wait dialog, here so that onDestroy can close it. */
    ProgressDialog progressDialog;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_boost_network;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupScreen();
    }

    /**
     * The adapter must exist before LoadRunningAppsTask can call updateList on it, so setupAdapter
     * runs before the task starts.
     */
    private void setupScreen() {
        AdManager.showBannerAd(rlAds, this);
        AdManager.loadInterstitial(this);
        setupToolbar(tbMain);

        appPref = AppPref.getInstance(this);

        setupAdapter();

        if (AppUtils.isNetworkAvailable(this)) {
            // Without a recent boost the app list loads. Otherwise the recent-boost message
            // replaces the boost card.
            if (!AppUtils.isBoostedRecently(appPref)) {
                new LoadRunningAppsTask().execute();
            } else {
                llBoostRecent.setVisibility(View.VISIBLE);

                tvRecent.setText(getString(R.string.internet_boost_recent));

                cvBoost.setVisibility(View.GONE);
            }
        } else {
            // Offline case: the no-connection text replaces the card. Unlike the recent-boost
            // case, the recent-boost animation is hidden too.
            llBoostRecent.setVisibility(View.VISIBLE);

            cvBoost.setVisibility(View.GONE);
            lavBoostRecent.setVisibility(View.GONE);
            tvRecent.setText(getString(R.string.no_connection));
        }
    }

    private void setupAdapter() {
        setupPlaceholder();
        adapter = new RunningAppsAdapter(this);
        rvRunningApp.setAdapter(adapter);
    }

    /**
     * Inner, non-static task, so it can reach the activity's dialog, list and adapter. The
     * annotation turns off lint's StaticFieldLeak check for it.
     */
    @SuppressLint("StaticFieldLeak")
    class LoadRunningAppsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled, so it covers the screen until onPostExecute or
            // onDestroy dismisses it.
            progressDialog = new ProgressDialog(BoostNetworkActivity.this);
            progressDialog.setTitle(getString(R.string.please_wait));
            progressDialog.setMessage(getString(R.string.data_gatting_message));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs off the main thread. AsyncTask makes this assignment visible to onPostExecute
            // and to later reads on the main thread.
            runningApps = AppUtils.getRunningApps();

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // While finishing, the list is not updated and the dialog is left to onDestroy. An
            // empty result leaves the adapter unchanged.
            if (!isFinishing()){
                progressDialog.dismiss();
                if (!runningApps.isEmpty()){
                    adapter.updateList(runningApps);
                }
            }
        }
    }

    /**
     * Wired to the three views by the view-binding class. ivBack goes through onBackPressed so the
     * interstitial still shows.
     */
    @OnClick({R.id.ivBack, R.id.cvBoost, R.id.tvRecent})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.cvBoost:
                // Ignored while runningApps is empty, so no boost starts before the load has
                // produced apps.
                if (!runningApps.isEmpty()) {
                    new BoostTask().execute();
                }
                break;
            case R.id.tvRecent:
                if (!tvRecent.getText().toString().equals(getResources().getString(R.string.no_connection))) {
                    if (tvRecent.getText().toString().equals(getResources().getString(R.string.internet_boost_recent))) {
                    }
                }
                break;
        }
    }

    /**
     * Hides the card and list and animates ivBoostNw while boostApps runs on a worker thread with
     * the loaded list.
     */
    @SuppressLint("StaticFieldLeak")
    class BoostTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            cvBoost.setVisibility(View.GONE);
            rvRunningApp.setVisibility(View.GONE);
            ivBoostNw.setVisibility(View.VISIBLE);
            ivBoostNw.startAnimation(AnimationUtils.loadAnimation(
                    BoostNetworkActivity.this, R.anim.exit_to_top));
        }

        @Override
        protected Void doInBackground(Void... voids) {
            AppUtils.boostApps(BoostNetworkActivity.this, runningApps);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (!isFinishing()){
                // The interval equals the duration, so the timer acts as a single 3-second delay
                // before the success message, and onTick has nothing to do.
                new CountDownTimer(3000, 3000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        // Checked again because the activity may start finishing during the
                        // 3-second wait.
                        if (!isFinishing()){
                            ivBoostNw.clearAnimation();
                            ivBoostNw.setVisibility(View.GONE);
                            llBoostRecent.setVisibility(View.VISIBLE);
                            tvRecent.setText(getString(R.string.boost_success));
                            rvRunningApp.setVisibility(View.GONE);
                            cvBoost.setVisibility(View.GONE);
                        }
                    }
                }.start();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first; AdManager is then asked to show the interstitial.
        super.onBackPressed();
        AdManager.showInterstitial(this);
    }

    @Override
    protected void onDestroy() {
        // A load still running when the screen goes leaves its dialog open; it closes with the
        // window it belongs to.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * This screen uses no presenter.
     */
    @Override
    protected ActivityPresenter createPresenter() {
        return null;
    }

    private void setupPlaceholder() {
    }
}
