/*
 * Binds one ping history row: inflate creates the row and bind resolves nine children by id under
 * a FrameLayout root. The lookups run in a fixed order, each failure jumps to a single error path
 * that names the missing id, and a returned binding has every field non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * One row of the ping history list (R.layout.ping_item).
 */
public final class PingItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the row's root to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as plain View, so any view type with id row_background satisfies the lookup.
   */
  @NonNull
  public final View rowBackground;

  @NonNull
  public final AppCompatImageView selectedIcon;

  @NonNull
  public final AppCompatImageView typeIcon;

  @NonNull
  public final AppCompatTextView pingTypeText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView qualityText;

  @NonNull
  public final AppCompatTextView providerText;

  @NonNull
  public final AppCompatImageView mapIcon;

  private PingItemBinding(@NonNull FrameLayout rootView,
      @NonNull View rowBackground,
      @NonNull AppCompatImageView selectedIcon,
      @NonNull AppCompatImageView typeIcon,
      @NonNull AppCompatTextView pingTypeText,
      @NonNull AppCompatTextView dateText,
      @NonNull AppCompatTextView timeText,
      @NonNull AppCompatTextView qualityText,
      @NonNull AppCompatTextView providerText,
      @NonNull AppCompatImageView mapIcon) {
    this.rootView = rootView;
    this.rowBackground = rowBackground;
    this.selectedIcon = selectedIcon;
    this.typeIcon = typeIcon;
    this.pingTypeText = pingTypeText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.qualityText = qualityText;
    this.providerText = providerText;
    this.mapIcon = mapIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the row is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach so it returns the row itself, which bind needs; a parent
    // given here only supplies layout params.
    View root = inflater.inflate(R.layout.ping_item, parent, false);
    // A true attachToParent with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PingItemBinding bind(@NonNull View rootView) {
    // Carries the id of the current lookup into the error path.
    int id;
    // A failed lookup breaks out of this block; the block itself ends with a return, so the code
    // after it runs only on failure.
    missingId: {
      id = R.id.row_background;
      View rowBackground = ViewBindings.findChildViewById(rootView, id);
      if (rowBackground == null) {
        break missingId;
      }

      id = R.id.selected_icon;
      AppCompatImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      id = R.id.type_icon;
      AppCompatImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      id = R.id.ping_type_text;
      AppCompatTextView pingTypeText = ViewBindings.findChildViewById(rootView, id);
      if (pingTypeText == null) {
        break missingId;
      }

      id = R.id.date_text;
      AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.time_text;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.quality_text;
      AppCompatTextView qualityText = ViewBindings.findChildViewById(rootView, id);
      if (qualityText == null) {
        break missingId;
      }

      id = R.id.provider_text;
      AppCompatTextView providerText = ViewBindings.findChildViewById(rootView, id);
      if (providerText == null) {
        break missingId;
      }

      id = R.id.map_icon;
      AppCompatImageView mapIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapIcon == null) {
        break missingId;
      }
      // All nine views found; a root other than a FrameLayout throws ClassCastException here.
      return new PingItemBinding((FrameLayout) rootView,
          rowBackground, selectedIcon, typeIcon, pingTypeText, dateText, timeText, qualityText, providerText, mapIcon);
    }
    // The message names the first id missing in lookup order; with map_icon as the only absent
    // view, every other lookup passes and map_icon is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
