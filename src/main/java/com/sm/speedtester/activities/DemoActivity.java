/*
 * Shows a promotion screen built from ad data stored as JSON: an app logo, a description, an
 * optional title and a button whose label comes from the same field. The Play Store button opens
 * the stored URL, Continue opens MainActivity and closes this screen, and Back closes the whole
 * task.
 */
package com.sm.speedtester.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.common.module.model.AdDataResponse;
import com.common.module.model.ChangeStatus;
import com.google.gson.Gson;

import ads.AdDataStore;
import app.binding.DemoActivityBinding;
import callback.ActivityCallback;

public class DemoActivity extends BillingAdActivity {

    private DemoActivityBinding binding;
    AdDataResponse adDataResponse;

    @Override
    protected ActivityCallback getOnCompleteListener() {
        return null;
    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and those below it in the task, so Back leaves the
        // app instead of returning to an earlier screen.
        finishAffinity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DemoActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        init();
    }

    public void bindListeners() {
        binding.playStoreButton.setOnClickListener(this::onPlayStoreClick);
        binding.continueButton.setOnClickListener(this::onContinueClick);
    }

    private void init() {
        bindListeners();
        // Requires stored JSON that yields a response with a non-null change status, since both
        // are used directly.
        String dataString = AdDataStore.load(this);
        Gson gson = new Gson();
        adDataResponse = gson.fromJson(dataString, AdDataResponse.class);
        ChangeStatus changeStatus = adDataResponse.getChangeStatus();

        try {
            // Exceptions thrown while starting the image load are printed, and the rest of the
            // screen still fills in.
            Glide.with(this).load(changeStatus.getAppLogo()).into(binding.logo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.descriptionText.setText(changeStatus.getDescription());
        // Text like "Title##Install" is split into a title and a button label; anything that does
        // not split into exactly two parts goes to the button unchanged, such as "A##B##C", or
        // "Title##", where split drops the trailing empty part and leaves one.
        if (changeStatus.getButtonText().split("##").length == 2) {
            String[] splitString = changeStatus.getButtonText().split("##");
            binding.titleText.setText(splitString[0]);
            binding.playStoreButton.setText(splitString[1]);
        } else {
            binding.playStoreButton.setText(changeStatus.getButtonText());
        }
    }

    private void onPlayStoreClick(View view) {
        openUrl(adDataResponse.getChangeStatus().getPlayStoreUrl());
    }

    private void onContinueClick(View view) {
        openMainActivity();
    }

    private void openUrl(String url) {
        // Empty or null URLs are ignored, and any exception from parsing or starting the viewer,
        // such as no app handling the link, is discarded.
        if (!TextUtils.isEmpty(url)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    private void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // Tells MainActivity it was opened from this screen; finish then takes this screen off the
        // back stack.
        intent.putExtra("comeFromDemo", true);
        startActivity(intent);
        finish();
    }
}
