/*
 * Connects BoostNetworkActivity's annotated fields to views under a given root, routes clicks on
 * three of those views to its onClick, and undoes all of it in unbind. The constructor looks up
 * each id in source, checks the view's type and assigns the field. ivBack, cvBoost and tvRecent
 * also get a debouncing click listener, and their views are kept here so unbind can detach those
 * listeners. unbind may run only once: it clears the target reference, nulls every bound field and
 * removes the listeners.
 */
package com.sm.speedtester.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.common.module.view.CustomRecyclerView;
import com.sm.speedtester.R;

public class BoostNetworkActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this, and a null value marks the bindings as already released.
   */
  private BoostNetworkActivity target;

  private View ivBackView;

  private View cvBoostView;

  private View tvRecentView;

  /**
   * findRequiredView throws if source has no view with the id, and castView or
   * findRequiredViewAsType throws if the view is not the named class. The quoted strings name the
   * field and method in those error messages.
   */
  public BoostNetworkActivity_ViewBinding(final BoostNetworkActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs the re-enable it
    // posts after an accepted click, so a double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
    target.ivEmptyImage = Utils.findRequiredViewAsType(source, R.id.ivEmptyImage, "field 'ivEmptyImage'", AppCompatImageView.class);
    target.pbLoader = Utils.findRequiredViewAsType(source, R.id.pbLoader, "field 'pbLoader'", ProgressBar.class);
    target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tvEmptyTitle, "field 'tvEmptyTitle'", AppCompatTextView.class);
    target.tvEmptyDescription = Utils.findRequiredViewAsType(source, R.id.tvEmptyDescription, "field 'tvEmptyDescription'", AppCompatTextView.class);
    target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.btnEmpty, "field 'btnEmpty'", AppCompatButton.class);
    target.llEmptyViewMain = Utils.findRequiredViewAsType(source, R.id.llEmptyViewMain, "field 'llEmptyViewMain'", LinearLayout.class);
    target.rvRunningApp = Utils.findRequiredViewAsType(source, R.id.rvRunningApp, "field 'rvRunningApp'", CustomRecyclerView.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
    target.rlAdapter = Utils.findRequiredViewAsType(source, R.id.rlAdapter, "field 'rlAdapter'", RelativeLayout.class);
    // Follows the ivBack pattern: the view is kept for unbind, and its clicks reach the shared
    // onClick, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.cvBoost, "field 'cvBoost' and method 'onClick'");
    target.cvBoost = Utils.castView(view, R.id.cvBoost, "field 'cvBoost'", CardView.class);
    cvBoostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.lavBoostRecent = Utils.findRequiredViewAsType(source, R.id.lavBoostRecent, "field 'lavBoostRecent'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.tvRecent, "field 'tvRecent' and method 'onClick'");
    target.tvRecent = Utils.castView(view, R.id.tvRecent, "field 'tvRecent'", AppCompatTextView.class);
    tvRecentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.llBoostRecent = Utils.findRequiredViewAsType(source, R.id.llBoostRecent, "field 'llBoostRecent'", LinearLayout.class);
    target.ivBoostNw = Utils.findRequiredViewAsType(source, R.id.ivBoostNw, "field 'ivBoostNw'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    BoostNetworkActivity target = this.target;
    // A second call throws because the target reference is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity keeps no views after unbinding.
    target.ivBack = null;
    target.tbMain = null;
    target.ivEmptyImage = null;
    target.pbLoader = null;
    target.tvEmptyTitle = null;
    target.tvEmptyDescription = null;
    target.btnEmpty = null;
    target.llEmptyViewMain = null;
    target.rvRunningApp = null;
    target.rlAds = null;
    target.rlAdapter = null;
    target.cvBoost = null;
    target.lavBoostRecent = null;
    target.tvRecent = null;
    target.llBoostRecent = null;
    target.ivBoostNw = null;

    // Listeners are removed through the stored views because the target's fields are already null
    // at this point.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    cvBoostView.setOnClickListener(null);
    cvBoostView = null;
    tvRecentView.setOnClickListener(null);
    tvRecentView = null;
  }
}
