/*
 * Binds the sm_item_add_view layout: a RelativeLayout root with two AppCompatImageViews
 * ivAdvAppIcon and ivIcon, a RelativeLayout rlApp and an AppCompatTextView tvAdvAppName. inflate
 * builds the tree, optionally adds it to a parent and passes it to bind. bind resolves each child
 * by id and either returns a binding with all four set or throws, naming the first id not found.
 */
package com.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.module.ModuleResources;

import androidx.viewbinding.ViewBindings;

public final class SmItemAddViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivAdvAppIcon;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final RelativeLayout rlApp;

  @NonNull
  public final AppCompatTextView tvAdvAppName;

  private SmItemAddViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivAdvAppIcon, @NonNull AppCompatImageView ivIcon,
      @NonNull RelativeLayout rlApp, @NonNull AppCompatTextView tvAdvAppName) {
    this.rootView = rootView;
    this.ivAdvAppIcon = ivAdvAppIcon;
    this.ivIcon = ivIcon;
    this.rlApp = rlApp;
    this.tvAdvAppName = tvAdvAppName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmItemAddViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false lets the inflater build the root's layout
   * parameters from that parent while leaving attachment to the caller.
   */
  @NonNull
  public static SmItemAddViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ModuleResources.layout.sm_item_add_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmItemAddViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup, which is what lets the error path after the block
      // report the failing child rather than the last one found.
      id = ModuleResources.id.ivAdvAppIcon;
      AppCompatImageView ivAdvAppIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAdvAppIcon == null) {
        break missingId;
      }
      id = ModuleResources.id.ivIcon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }
      id = ModuleResources.id.rlApp;
      RelativeLayout rlApp = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlApp == null) {
        break missingId;
      }
      id = ModuleResources.id.tvAdvAppName;
      AppCompatTextView tvAdvAppName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdvAppName == null) {
        break missingId;
      }
      return new SmItemAddViewBinding((RelativeLayout) rootView, ivAdvAppIcon, ivIcon, rlApp,
          tvAdvAppName);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message;
    // a missing ivIcon, for example, yields a name ending in id/ivIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
