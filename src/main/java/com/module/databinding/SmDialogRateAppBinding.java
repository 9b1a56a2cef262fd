/*
 * Binds the sm_dialog_rate_app layout to its RelativeLayout root and five required children: an
 * AppCompatImageView ivCancel, a LinearLayout llRateApp, a RelativeLayout rlMain, and two
 * AppCompatTextViews tvLater and tvRateApp. inflate creates the view tree and hands it to bind.
 * bind finds each child by id and stops at the first absent one, throwing a NullPointerException
 * that names it. Otherwise it returns a binding whose fields are all non-null.
 */
package com.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.module.ModuleResources;

import androidx.viewbinding.ViewBindings;

public final class SmDialogRateAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivCancel;

  @NonNull
  public final LinearLayout llRateApp;

  /**
   * rlMain is a separate view found by id, unlike the root, which is held privately and returned
   * by getRoot.
   */
  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final AppCompatTextView tvLater;

  @NonNull
  public final AppCompatTextView tvRateApp;

  private SmDialogRateAppBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivCancel, @NonNull LinearLayout llRateApp,
      @NonNull RelativeLayout rlMain, @NonNull AppCompatTextView tvLater,
      @NonNull AppCompatTextView tvRateApp) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.llRateApp = llRateApp;
    this.rlMain = rlMain;
    this.tvLater = tvLater;
    this.tvRateApp = tvRateApp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmDialogRateAppBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without layout parameters generated by a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmDialogRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ModuleResources.layout.sm_dialog_rate_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmDialogRateAppBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order ivCancel, llRateApp, rlMain, tvLater, tvRateApp; if both
    // tvLater and tvRateApp are absent, only tvLater is reported, because the lookups stop at the
    // first failure.
    missingId: {
      id = ModuleResources.id.ivCancel;
      AppCompatImageView ivCancel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }
      id = ModuleResources.id.llRateApp;
      LinearLayout llRateApp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRateApp == null) {
        break missingId;
      }
      id = ModuleResources.id.rlMain;
      RelativeLayout rlMain = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }
      id = ModuleResources.id.tvLater;
      AppCompatTextView tvLater = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLater == null) {
        break missingId;
      }
      id = ModuleResources.id.tvRateApp;
      AppCompatTextView tvRateApp = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRateApp == null) {
        break missingId;
      }
      return new SmDialogRateAppBinding((RelativeLayout) rootView, ivCancel, llRateApp, rlMain,
          tvLater, tvRateApp);
    }
    // For an absent rlMain the message reads: Missing required view with ID: package:id/rlMain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
