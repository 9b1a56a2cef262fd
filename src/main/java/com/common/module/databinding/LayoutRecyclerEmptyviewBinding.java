/*
 * Wraps the inflated layout_recycler_emptyview, whose LinearLayout root is both getRoot and
 * llEmptyViewMain. inflate inflates without attaching and adds the root to parent when asked. bind
 * only casts the root, so it throws ClassCastException for a view that is not a LinearLayout.
 */
package com.common.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.module.ResourceIds;

/**
 * The empty view of the lists (layout_recycler_emptyview): its root, llEmptyViewMain, is what the
 * screens show and hide; an include's own id replaces the root's.
 */
public final class LayoutRecyclerEmptyviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEmptyViewMain;

  /**
   * llEmptyViewMain aliases rootView, so showing or hiding either one acts on the same view.
   */
  private LayoutRecyclerEmptyviewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.llEmptyViewMain = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerEmptyviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.layout_recycler_emptyview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerEmptyviewBinding bind(@NonNull View rootView) {
    return new LayoutRecyclerEmptyviewBinding((LinearLayout) rootView);
  }
}
