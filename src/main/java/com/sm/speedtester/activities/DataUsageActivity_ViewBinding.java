/*
 * Wires a DataUsageActivity to views found under a given root view. The constructor looks up each
 * view by id, casts it, and stores it in a field of the activity. It attaches debounced click
 * listeners to the back icon and the two data labels, and all three forward to the activity's
 * onViewClicked(View). unbind() undoes this exactly once: it clears those activity fields, then
 * removes the listeners from the view references this object kept.
 */
package com.sm.speedtester.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.module.view.CustomRecyclerView;
import com.github.mikephil.charting.charts.LineChart;
import com.sm.speedtester.R;

public class DataUsageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while the binding is live; unbind() sets it to null and uses that null to reject
   * a second unbind.
   */
  private DataUsageActivity target;

  /**
   * Kept only so that unbind() can detach the listener from the same view it was set on, because
   * the activity field is cleared first.
   */
  private View viewIvBack;

  private View viewTvDurationData;

  private View viewTvTotalData;

  public DataUsageActivity_ViewBinding(final DataUsageActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method that need this id, so a layout without
    // ivBack fails here with a message saying what was missing.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    viewIvBack = view;
    // All three clickable views share one handler, so onViewClicked must tell them apart by the id
    // of v. The debouncing wrapper swallows repeat taps that arrive before the previous click has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", AppCompatTextView.class);
    target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
    // The chart and list are only located here; filling them with data is left to the activity.
    target.dataUsageChart = Utils.findRequiredViewAsType(source, R.id.dataUsageChart, "field 'dataUsageChart'", LineChart.class);
    target.rvApps = Utils.findRequiredViewAsType(source, R.id.rvApps, "field 'rvApps'", CustomRecyclerView.class);
    target.llEmptyViewMain = Utils.findRequiredViewAsType(source, R.id.llEmptyViewMain, "field 'llEmptyViewMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvDurationData, "field 'tvDurationData' and method 'onViewClicked'");
    target.tvDurationData = Utils.castView(view, R.id.tvDurationData, "field 'tvDurationData'", AppCompatTextView.class);
    viewTvDurationData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTotalData, "field 'tvTotalData' and method 'onViewClicked'");
    target.tvTotalData = Utils.castView(view, R.id.tvTotalData, "field 'tvTotalData'", AppCompatTextView.class);
    viewTvTotalData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a field only, with no click handler, so unbind() has nothing to detach for it.
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DataUsageActivity target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvToolbarTitle = null;
    target.tbMain = null;
    target.dataUsageChart = null;
    target.rvApps = null;
    target.llEmptyViewMain = null;
    target.tvDurationData = null;
    target.tvTotalData = null;
    target.rlAds = null;

    // The anonymous listeners capture target, so leaving them attached would keep the activity
    // reachable from its views after unbinding.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvDurationData.setOnClickListener(null);
    viewTvDurationData = null;
    viewTvTotalData.setOnClickListener(null);
    viewTvTotalData = null;
  }
}
