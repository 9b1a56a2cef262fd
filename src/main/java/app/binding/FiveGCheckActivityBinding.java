/*
 * Binds the 5G check screen: inflate creates the layout and bind resolves eight children by id,
 * one of them an include passed to StatsBinding.bind. Lookups run in a fixed order and the first
 * missing id ends them with an exception naming it, so a returned binding has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of the 5G check screen (R.layout.five_g_check_activity).
 */
public final class FiveGCheckActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the Toolbar found under id full_screen_view.
   */
  @NonNull
  public final Toolbar fullScreenView;

  @NonNull
  public final AppCompatImageView backButton;

  /**
   * Filled from the include with id ad_layout; its own children are reached through this
   * StatsBinding.
   */
  @NonNull
  public final StatsBinding headerBinding;

  @NonNull
  public final LinearLayout loadingContainer;

  @NonNull
  public final AppCompatImageView supportedView;

  @NonNull
  public final AppCompatImageView notSupportedView;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView messageText;

  private FiveGCheckActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Toolbar fullScreenView,
      @NonNull AppCompatImageView backButton,
      @NonNull StatsBinding headerBinding,
      @NonNull LinearLayout loadingContainer,
      @NonNull AppCompatImageView supportedView,
      @NonNull AppCompatImageView notSupportedView,
      @NonNull AppCompatTextView statusText,
      @NonNull AppCompatTextView messageText) {
    this.rootView = rootView;
    this.fullScreenView = fullScreenView;
    this.backButton = backButton;
    this.headerBinding = headerBinding;
    this.loadingContainer = loadingContainer;
    this.supportedView = supportedView;
    this.notSupportedView = notSupportedView;
    this.statusText = statusText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FiveGCheckActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiveGCheckActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching through the inflater would make it return parent, so attaching is done below and
    // bind always gets this layout's root.
    View root = inflater.inflate(R.layout.five_g_check_activity, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiveGCheckActivityBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress; after a break it still names the view that was missing.
    int id;
    missingId: {
      id = R.id.full_screen_view;
      // A view with this id of another type throws ClassCastException when assigned here, since
      // the lookup's result is cast to Toolbar.
      Toolbar fullScreenView = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenView == null) {
        break missingId;
      }

      id = R.id.back_button;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The header is found by id ad_layout, and the include's bind runs at once, before
      // loading_container and the rest are looked up.
      id = R.id.ad_layout;
      View headerBindingView = ViewBindings.findChildViewById(rootView, id);
      if (headerBindingView == null) {
        break missingId;
      }
      StatsBinding headerBinding = StatsBinding.bind(headerBindingView);

      id = R.id.loading_container;
      LinearLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.supported_view;
      AppCompatImageView supportedView = ViewBindings.findChildViewById(rootView, id);
      if (supportedView == null) {
        break missingId;
      }

      id = R.id.not_supported_view;
      AppCompatImageView notSupportedView = ViewBindings.findChildViewById(rootView, id);
      if (notSupportedView == null) {
        break missingId;
      }

      id = R.id.status_text;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.message_text;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }
      // Every lookup succeeded; the root must be a RelativeLayout or this cast throws.
      return new FiveGCheckActivityBinding((RelativeLayout) rootView,
          fullScreenView, backButton, headerBinding, loadingContainer, supportedView, notSupportedView, statusText, messageText);
    }
    // Only the first missing id in lookup order is named, e.g. with both status_text and
    // message_text absent the message names status_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
