/*
 * Binds the demo page's five views: inflate creates the layout and bind finds the logo, two texts
 * and two button texts by id, in that order. A missing view ends the lookups with an exception
 * naming its id; otherwise all fields are non-null.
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
 * Views of the demo page (R.layout.demo_activity).
 */
public final class DemoActivityBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView playStoreButton;

  @NonNull
  public final AppCompatTextView continueButton;

  private DemoActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView logo,
      @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView descriptionText,
      @NonNull AppCompatTextView playStoreButton,
      @NonNull AppCompatTextView continueButton) {
    this.rootView = rootView;
    this.logo = logo;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.playStoreButton = playStoreButton;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attaching, because the inflater would then return the parent
    // and bind would search the wrong root.
    View root = inflater.inflate(R.layout.demo_activity, parent, false);
    // A null parent with attachToParent true throws on this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoActivityBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failure path can name the missing view.
    int id;
    missingId: {
      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.description_text;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.play_store_button;
      AppCompatTextView playStoreButton = ViewBindings.findChildViewById(rootView, id);
      if (playStoreButton == null) {
        break missingId;
      }

      id = R.id.continue_button;
      AppCompatTextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }
      // Reached only when every lookup found its view; the cast throws ClassCastException for a
      // root of another type.
      return new DemoActivityBinding((LinearLayout) rootView,
          logo, titleText, descriptionText, playStoreButton, continueButton);
    }
    // For a missing continue_button, id still holds R.id.continue_button and the message carries
    // that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
