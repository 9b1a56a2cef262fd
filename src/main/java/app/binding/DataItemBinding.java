/*
 * Holds the views of one list row so callers reach them as fields. inflate builds the layout and
 * hands its root to bind, which looks up eight children by id in a fixed order and either returns
 * a binding with every field set or throws naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * One app row of the data usage list (R.layout.data_item).
 */
public final class DataItemBinding implements ViewBinding {
  /**
   * The inflated root, reached through getRoot; bind casts it, so the layout root must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView appIcon;

  @NonNull
  public final AppCompatTextView appNameText;

  @NonNull
  public final AppCompatImageView primaryIcon;

  @NonNull
  public final AppCompatTextView primaryValue;

  @NonNull
  public final AppCompatTextView primaryUnit;

  @NonNull
  public final AppCompatImageView secondaryIcon;

  @NonNull
  public final AppCompatTextView secondaryValue;

  @NonNull
  public final AppCompatTextView secondaryUnit;

  private DataItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView appIcon,
      @NonNull AppCompatTextView appNameText,
      @NonNull AppCompatImageView primaryIcon,
      @NonNull AppCompatTextView primaryValue,
      @NonNull AppCompatTextView primaryUnit,
      @NonNull AppCompatImageView secondaryIcon,
      @NonNull AppCompatTextView secondaryValue,
      @NonNull AppCompatTextView secondaryUnit) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appNameText = appNameText;
    this.primaryIcon = primaryIcon;
    this.primaryValue = primaryValue;
    this.primaryUnit = primaryUnit;
    this.secondaryIcon = secondaryIcon;
    this.secondaryValue = secondaryValue;
    this.secondaryUnit = secondaryUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and nothing attached; the caller adds getRoot to a view tree itself.
   */
  @NonNull
  public static DataItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, since with attaching it would return the parent; attaching
    // happens below so bind always gets this layout's own root, and the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.data_item, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block; falling off its end cannot happen
    // because the last step returns.
    missingId: {
      id = R.id.app_icon;
      AppCompatImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_name_text;
      AppCompatTextView appNameText = ViewBindings.findChildViewById(rootView, id);
      if (appNameText == null) {
        break missingId;
      }

      id = R.id.primary_icon;
      AppCompatImageView primaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (primaryIcon == null) {
        break missingId;
      }

      id = R.id.primary_value;
      AppCompatTextView primaryValue = ViewBindings.findChildViewById(rootView, id);
      if (primaryValue == null) {
        break missingId;
      }

      id = R.id.primary_unit;
      AppCompatTextView primaryUnit = ViewBindings.findChildViewById(rootView, id);
      if (primaryUnit == null) {
        break missingId;
      }

      id = R.id.secondary_icon;
      AppCompatImageView secondaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondaryIcon == null) {
        break missingId;
      }

      id = R.id.secondary_value;
      AppCompatTextView secondaryValue = ViewBindings.findChildViewById(rootView, id);
      if (secondaryValue == null) {
        break missingId;
      }

      id = R.id.secondary_unit;
      AppCompatTextView secondaryUnit = ViewBindings.findChildViewById(rootView, id);
      if (secondaryUnit == null) {
        break missingId;
      }
      // All eight lookups succeeded; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new DataItemBinding((LinearLayout) rootView,
          appIcon, appNameText, primaryIcon, primaryValue, primaryUnit, secondaryIcon, secondaryValue, secondaryUnit);
    }
    // Turns the numeric id into its resource name, so a missing primary_unit is reported by that
    // name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
