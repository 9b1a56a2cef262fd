/*
 * Inflates or wraps the activity_advertisement layout and exposes its RelativeLayout root plus two
 * required children, a RelativeLayout and a CustomRecyclerView, as final fields. Both inflate
 * overloads end in bind. bind looks up each child by id and builds the binding only when all are
 * found; otherwise it throws, naming the first missing id.
 */
package com.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.module.view.CustomRecyclerView;
import com.module.ModuleResources;

import androidx.viewbinding.ViewBindings;

public final class ActivityAdvertisementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlAdsbyAdtorque;

  @NonNull
  public final CustomRecyclerView rvAdvertise;

  private ActivityAdvertisementBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlAdsbyAdtorque, @NonNull CustomRecyclerView rvAdvertise) {
    this.rootView = rootView;
    this.rlAdsbyAdtorque = rlAdsbyAdtorque;
    this.rvAdvertise = rvAdvertise;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so parent only supplies layout parameters; the
    // view is added afterwards by hand, which means a true flag needs a non-null parent.
    View root = inflater.inflate(ModuleResources.layout.activity_advertisement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvertisementBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path while id still holds the
    // identifier that failed; a missing rvAdvertise, for example, reports that id and not the
    // rlAdsbyAdtorque one.
    missingId: {
      id = ModuleResources.id.rlAdsbyAdtorque;
      RelativeLayout rlAdsbyAdtorque = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAdsbyAdtorque == null) {
        break missingId;
      }
      id = ModuleResources.id.rvAdvertise;
      CustomRecyclerView rvAdvertise = (CustomRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvAdvertise == null) {
        break missingId;
      }
      // Casting rootView throws ClassCastException when the bound view is not a RelativeLayout.
      return new ActivityAdvertisementBinding((RelativeLayout) rootView, rlAdsbyAdtorque,
          rvAdvertise);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
