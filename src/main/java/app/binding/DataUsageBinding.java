/*
 * Binds the data usage screen's views: inflate builds the layout and bind resolves six children by
 * id, three of them includes whose found view goes straight to that include's own bind. The first
 * missing id stops the lookups and is named in the thrown exception; otherwise every field is set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;

import app.R;

/**
 * Views of the data usage screen (R.layout.data_usage).
 */
public final class DataUsageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from the view with id title_bar, not from an id named after this field.
   */
  @NonNull
  public final TitleBarBinding toolbar;

  @NonNull
  public final StatsBinding adLayout;

  @NonNull
  public final AppCompatTextView periodSelector;

  @NonNull
  public final AppCompatTextView networkTypeSelector;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final RecyclerTextBinding usageListLayout;

  private DataUsageBinding(@NonNull RelativeLayout rootView,
      @NonNull TitleBarBinding toolbar,
      @NonNull StatsBinding adLayout,
      @NonNull AppCompatTextView periodSelector,
      @NonNull AppCompatTextView networkTypeSelector,
      @NonNull LineChart lineChart,
      @NonNull RecyclerTextBinding usageListLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.adLayout = adLayout;
    this.periodSelector = periodSelector;
    this.networkTypeSelector = networkTypeSelector;
    this.lineChart = lineChart;
    this.usageListLayout = usageListLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataUsageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataUsageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to the code below, so root is always this layout's own root and bind
    // searches it rather than the parent.
    View root = inflater.inflate(R.layout.data_usage, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataUsageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // The include is bound right away, before the remaining lookups run.
      TitleBarBinding toolbar = TitleBarBinding.bind(toolbarView);

      id = R.id.ad_layout;
      View adLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutView == null) {
        break missingId;
      }
      StatsBinding adLayout = StatsBinding.bind(adLayoutView);

      id = R.id.period_selector;
      AppCompatTextView periodSelector = ViewBindings.findChildViewById(rootView, id);
      if (periodSelector == null) {
        break missingId;
      }

      id = R.id.network_type_selector;
      AppCompatTextView networkTypeSelector = ViewBindings.findChildViewById(rootView, id);
      if (networkTypeSelector == null) {
        break missingId;
      }

      id = R.id.line_chart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      // The list include carries id usage_list while its field is usageListLayout.
      id = R.id.usage_list;
      View usageListLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (usageListLayoutView == null) {
        break missingId;
      }
      RecyclerTextBinding usageListLayout = RecyclerTextBinding.bind(usageListLayoutView);
      // Every lookup succeeded; a root that is not a RelativeLayout throws ClassCastException
      // here.
      return new DataUsageBinding((RelativeLayout) rootView,
          toolbar, adLayout, periodSelector, networkTypeSelector, lineChart, usageListLayout);
    }
    // id still holds the lookup that failed, so the message names that view; when several are
    // missing only the first in this order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
