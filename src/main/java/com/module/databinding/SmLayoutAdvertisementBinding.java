/*
 * Binds the views of one advertisement layout to typed fields so callers can reach them without
 * repeated lookups. Callers either inflate the layout through one of the inflate methods, which
 * hand the new root to bind, or call bind on a view they already hold. bind resolves all seventeen
 * child views by ID, and the first one not found aborts with an exception naming that ID, so a
 * binding object exists only when every one was found. The root must be a RelativeLayout, and it
 * is stored twice: as the root and as rlAdLayout.
 */
package com.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.module.ModuleResources;

import androidx.viewbinding.ViewBindings;

public final class SmLayoutAdvertisementBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addPrivacy;

  @NonNull
  public final ImageView ivAds1;

  @NonNull
  public final ImageView ivAds2;

  @NonNull
  public final ImageView ivAds3;

  @NonNull
  public final ImageView ivAds4;

  @NonNull
  public final LinearLayout llAds1;

  @NonNull
  public final LinearLayout llAds2;

  @NonNull
  public final LinearLayout llAds3;

  @NonNull
  public final LinearLayout llAds4;

  @NonNull
  public final LinearLayout llHorizontal1;

  @NonNull
  public final LinearLayout llHorizontal2;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so it is the same object as
   * rootView.
   */
  @NonNull
  public final RelativeLayout rlAdLayout;

  @NonNull
  public final RelativeLayout rlPolicy;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvAds1;

  @NonNull
  public final TextView tvAds2;

  @NonNull
  public final TextView tvAds3;

  @NonNull
  public final TextView tvAds4;

  /**
   * Private, so bind is the only place instances are made, and bind passes only views it has
   * already checked for null.
   */
  private SmLayoutAdvertisementBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addPrivacy, @NonNull ImageView ivAds1, @NonNull ImageView ivAds2,
      @NonNull ImageView ivAds3, @NonNull ImageView ivAds4, @NonNull LinearLayout llAds1,
      @NonNull LinearLayout llAds2, @NonNull LinearLayout llAds3, @NonNull LinearLayout llAds4,
      @NonNull LinearLayout llHorizontal1, @NonNull LinearLayout llHorizontal2,
      @NonNull RelativeLayout rlAdLayout, @NonNull RelativeLayout rlPolicy,
      @NonNull TextView textView, @NonNull TextView tvAds1, @NonNull TextView tvAds2,
      @NonNull TextView tvAds3, @NonNull TextView tvAds4) {
    this.rootView = rootView;
    this.addPrivacy = addPrivacy;
    this.ivAds1 = ivAds1;
    this.ivAds2 = ivAds2;
    this.ivAds3 = ivAds3;
    this.ivAds4 = ivAds4;
    this.llAds1 = llAds1;
    this.llAds2 = llAds2;
    this.llAds3 = llAds3;
    this.llAds4 = llAds4;
    this.llHorizontal1 = llHorizontal1;
    this.llHorizontal2 = llHorizontal2;
    this.rlAdLayout = rlAdLayout;
    this.rlPolicy = rlPolicy;
    this.textView = textView;
    this.tvAds1 = tvAds1;
    this.tvAds2 = tvAds2;
    this.tvAds3 = tvAds3;
    this.tvAds4 = tvAds4;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmLayoutAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmLayoutAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand afterwards, so root is the layout's
    // own top view rather than the parent, which bind needs in order to cast it to RelativeLayout.
    View root = inflater.inflate(ModuleResources.layout.sm_layout_advertisement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmLayoutAdvertisementBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: any break skips the return and falls through to the exception code below it.
    missingId: {
      id = ModuleResources.id.addPrivacy;
      ImageView addPrivacy = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addPrivacy == null) {
        break missingId;
      }

      id = ModuleResources.id.ivAds1;
      ImageView ivAds1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAds1 == null) {
        break missingId;
      }

      id = ModuleResources.id.ivAds2;
      ImageView ivAds2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAds2 == null) {
        break missingId;
      }

      id = ModuleResources.id.ivAds3;
      ImageView ivAds3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAds3 == null) {
        break missingId;
      }

      id = ModuleResources.id.ivAds4;
      ImageView ivAds4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAds4 == null) {
        break missingId;
      }

      id = ModuleResources.id.llAds1;
      LinearLayout llAds1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAds1 == null) {
        break missingId;
      }

      id = ModuleResources.id.llAds2;
      LinearLayout llAds2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAds2 == null) {
        break missingId;
      }

      id = ModuleResources.id.llAds3;
      LinearLayout llAds3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAds3 == null) {
        break missingId;
      }

      id = ModuleResources.id.llAds4;
      LinearLayout llAds4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAds4 == null) {
        break missingId;
      }

      id = ModuleResources.id.llHorizontal1;
      LinearLayout llHorizontal1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHorizontal1 == null) {
        break missingId;
      }

      id = ModuleResources.id.llHorizontal2;
      LinearLayout llHorizontal2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHorizontal2 == null) {
        break missingId;
      }

      // Cast rather than searched, because the root itself is the ad layout; a root that is not a
      // RelativeLayout fails here with ClassCastException.
      RelativeLayout rlAdLayout = (RelativeLayout) rootView;

      id = ModuleResources.id.rlPolicy;
      RelativeLayout rlPolicy = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPolicy == null) {
        break missingId;
      }

      id = ModuleResources.id.textView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = ModuleResources.id.tvAds1;
      TextView tvAds1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAds1 == null) {
        break missingId;
      }

      id = ModuleResources.id.tvAds2;
      TextView tvAds2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAds2 == null) {
        break missingId;
      }

      id = ModuleResources.id.tvAds3;
      TextView tvAds3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAds3 == null) {
        break missingId;
      }

      id = ModuleResources.id.tvAds4;
      TextView tvAds4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAds4 == null) {
        break missingId;
      }

      return new SmLayoutAdvertisementBinding((RelativeLayout) rootView, addPrivacy, ivAds1, ivAds2,
          ivAds3, ivAds4, llAds1, llAds2, llAds3, llAds4, llHorizontal1, llHorizontal2, rlAdLayout,
          rlPolicy, textView, tvAds1, tvAds2, tvAds3, tvAds4);
    }
    // Reached only through a break; getResourceName turns the numeric ID back into its resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
