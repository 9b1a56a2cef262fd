/*
 * Binds the sm_dialog_buy_adfree layout, whose root is a LinearLayout, to typed fields: a
 * LinearLayout llapp and three AppCompatTextViews tvBuy, tvCancel and tvDesc. Callers get an
 * instance from inflate or bind. bind resolves the four children in order and throws with the
 * first missing id, so a returned binding has every field set.
 */
package com.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.module.ModuleResources;

import androidx.viewbinding.ViewBindings;

public final class SmDialogBuyAdfreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llapp;

  @NonNull
  public final AppCompatTextView tvBuy;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvDesc;

  private SmDialogBuyAdfreeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llapp,
      @NonNull AppCompatTextView tvBuy, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvDesc) {
    this.rootView = rootView;
    this.llapp = llapp;
    this.tvBuy = tvBuy;
    this.tvCancel = tvCancel;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmDialogBuyAdfreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmDialogBuyAdfreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the bind step identical for attached and
    // detached use; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(ModuleResources.layout.sm_dialog_buy_adfree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmDialogBuyAdfreeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ModuleResources.id.llapp;
      LinearLayout llapp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llapp == null) {
        break missingId;
      }
      id = ModuleResources.id.tvBuy;
      // The cast requires an AppCompatTextView; a plain TextView with this id would throw
      // ClassCastException, not the missing-view error.
      AppCompatTextView tvBuy = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }
      id = ModuleResources.id.tvCancel;
      AppCompatTextView tvCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }
      id = ModuleResources.id.tvDesc;
      AppCompatTextView tvDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }
      // rootView is cast to LinearLayout only here, after all four lookups, so a root of another
      // type fails only once every child was found.
      return new SmDialogBuyAdfreeBinding((LinearLayout) rootView, llapp, tvBuy, tvCancel, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
