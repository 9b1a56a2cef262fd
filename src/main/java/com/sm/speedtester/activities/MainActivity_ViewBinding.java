/*
 * Binds MainActivity to its home layout. It stores the toolbar, drawer, navigation view, native-ad
 * container, page title and a set of icon and card views in the activity. Three toolbar icons and
 * seven cards get debounced listeners that all forward to the activity's single onClick(View), so
 * the activity tells the taps apart by view id. The inner icons of the cards get no listener, so
 * taps on a feature tile reach onClick with the card as v. unbind() clears all twenty-two stored
 * fields, then detaches the ten listeners through saved references, and rejects any later call.
 */
package com.sm.speedtester.activities;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.sm.speedtester.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while bound; unbind() reads it into a local, sets it to null, and a null
   * here means the binding has already been cleared.
   */
  private MainActivity target;

  /**
   * Each of the ten saved view fields mirrors one listener set in the constructor, so adding a
   * clickable view means adding a matching field and a matching detach in unbind().
   */
  private View viewIvSetting;

  private View viewIvInApp;

  private View viewIvAppCenter;

  private View viewCvSpeedTest;

  private View viewCvHistory;

  private View viewCvNetworkTest;

  private View viewCvWifiSignal;

  private View viewCvWifiSecurity;

  private View viewCvNetworkInfo;

  private View viewCvBoostInternet;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // If ivSetting is missing or of another type, binding stops here with a message naming the
    // field and the handler.
    view = Utils.findRequiredView(source, R.id.ivSetting, "field 'ivSetting' and method 'onClick'");
    target.ivSetting = Utils.castView(view, R.id.ivSetting, "field 'ivSetting'", AppCompatImageView.class);
    viewIvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this class calls the same onClick, so one switch on the id of v in the
        // activity handles all ten views.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivInApp, "field 'ivInApp' and method 'onClick'");
    target.ivInApp = Utils.castView(view, R.id.ivInApp, "field 'ivInApp'", AppCompatImageView.class);
    viewIvInApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAppCenter, "field 'ivAppCenter' and method 'onClick'");
    target.ivAppCenter = Utils.castView(view, R.id.ivAppCenter, "field 'ivAppCenter'", AppCompatImageView.class);
    viewIvAppCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The toolbar, ad container, navigation view, drawer and title are looked up only for field
    // access and need no listener cleanup.
    target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
    target.flNativeAd = Utils.findRequiredViewAsType(source, R.id.flNativeAd, "field 'flNativeAd'", FrameLayout.class);
    // The layout id nav_view maps to the field navView, and drawer_layout maps to drawerLayout, so
    // renaming either side needs both updated.
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", AppCompatTextView.class);
    // Each feature icon is stored separately from its card; clicks are attached to the card, so
    // the image is there only for direct access by the activity.
    target.ivSpeedTest = Utils.findRequiredViewAsType(source, R.id.ivSpeedTest, "field 'ivSpeedTest'", AppCompatImageView.class);
    // The speed-test card, like the five cards after it, is bound both as a field and as a
    // listener source, with its view saved for unbind().
    view = Utils.findRequiredView(source, R.id.cvSpeedTest, "field 'cvSpeedTest' and method 'onClick'");
    target.cvSpeedTest = Utils.castView(view, R.id.cvSpeedTest, "field 'cvSpeedTest'", CardView.class);
    viewCvSpeedTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivHistory = Utils.findRequiredViewAsType(source, R.id.ivHistory, "field 'ivHistory'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.cvHistory, "field 'cvHistory' and method 'onClick'");
    target.cvHistory = Utils.castView(view, R.id.cvHistory, "field 'cvHistory'", CardView.class);
    viewCvHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivNetworkTest = Utils.findRequiredViewAsType(source, R.id.ivNetworkTest, "field 'ivNetworkTest'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.cvNetworkTest, "field 'cvNetworkTest' and method 'onClick'");
    target.cvNetworkTest = Utils.castView(view, R.id.cvNetworkTest, "field 'cvNetworkTest'", CardView.class);
    viewCvNetworkTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivWifiSignal = Utils.findRequiredViewAsType(source, R.id.ivWifiSignal, "field 'ivWifiSignal'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.cvWifiSignal, "field 'cvWifiSignal' and method 'onClick'");
    target.cvWifiSignal = Utils.castView(view, R.id.cvWifiSignal, "field 'cvWifiSignal'", CardView.class);
    viewCvWifiSignal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivWifiSecurity = Utils.findRequiredViewAsType(source, R.id.ivWifiSecurity, "field 'ivWifiSecurity'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.cvWifiSecurity, "field 'cvWifiSecurity' and method 'onClick'");
    target.cvWifiSecurity = Utils.castView(view, R.id.cvWifiSecurity, "field 'cvWifiSecurity'", CardView.class);
    viewCvWifiSecurity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivNetworkInfo = Utils.findRequiredViewAsType(source, R.id.ivNetworkInfo, "field 'ivNetworkInfo'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.cvNetworkInfo, "field 'cvNetworkInfo' and method 'onClick'");
    target.cvNetworkInfo = Utils.castView(view, R.id.cvNetworkInfo, "field 'cvNetworkInfo'", CardView.class);
    viewCvNetworkInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivBoostInternet = Utils.findRequiredViewAsType(source, R.id.ivBoostInternet, "field 'ivBoostInternet'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.cvBoostInternet, "field 'cvBoostInternet' and method 'onClick'");
    target.cvBoostInternet = Utils.castView(view, R.id.cvBoostInternet, "field 'cvBoostInternet'", CardView.class);
    viewCvBoostInternet = view;
    // The last card follows the same pattern, so onClick must also handle the boost card's id, or
    // taps on it do nothing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind() fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The twenty-two activity fields are cleared first, so the activity cannot use stale views
    // after unbinding.
    target.ivSetting = null;
    target.ivInApp = null;
    target.ivAppCenter = null;
    target.tbMain = null;
    target.flNativeAd = null;
    target.navView = null;
    target.drawerLayout = null;
    target.tvPageTitle = null;
    target.ivSpeedTest = null;
    target.cvSpeedTest = null;
    target.ivHistory = null;
    target.cvHistory = null;
    target.ivNetworkTest = null;
    target.cvNetworkTest = null;
    target.ivWifiSignal = null;
    target.cvWifiSignal = null;
    target.ivWifiSecurity = null;
    target.cvWifiSecurity = null;
    target.ivNetworkInfo = null;
    target.cvNetworkInfo = null;
    target.ivBoostInternet = null;
    target.cvBoostInternet = null;

    // Each anonymous listener holds the activity through target, so detaching all ten keeps the
    // views from holding the activity after it is unbound.
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewIvInApp.setOnClickListener(null);
    viewIvInApp = null;
    viewIvAppCenter.setOnClickListener(null);
    viewIvAppCenter = null;
    viewCvSpeedTest.setOnClickListener(null);
    viewCvSpeedTest = null;
    viewCvHistory.setOnClickListener(null);
    viewCvHistory = null;
    viewCvNetworkTest.setOnClickListener(null);
    viewCvNetworkTest = null;
    viewCvWifiSignal.setOnClickListener(null);
    viewCvWifiSignal = null;
    viewCvWifiSecurity.setOnClickListener(null);
    viewCvWifiSecurity = null;
    viewCvNetworkInfo.setOnClickListener(null);
    viewCvNetworkInfo = null;
    viewCvBoostInternet.setOnClickListener(null);
    viewCvBoostInternet = null;
  }
}
