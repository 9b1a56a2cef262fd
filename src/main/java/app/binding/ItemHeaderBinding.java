/*
 * Binds a small include layout: bind checks header_container, intro_layout and start_button in
 * turn with nested ifs and returns a binding only when all three exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * The start panel include (R.layout.item_header): a banner container over the intro with its
 * start button.
 */
public final class ItemHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final LinearLayout introLayout;

  @NonNull
  public final AppCompatTextView startButton;

  private ItemHeaderBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout headerContainer,
      @NonNull LinearLayout introLayout, @NonNull AppCompatTextView startButton) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.introLayout = introLayout;
    this.startButton = startButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument inflate exists here; the layout is inflated without attaching so bind
   * receives its own root, and parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderBinding bind(@NonNull View rootView) {
    // id is reassigned before each deeper lookup, so when an if fails it holds the id that was not
    // found.
    int id = R.id.header_container;
    FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
    if (headerContainer != null) {
      id = R.id.intro_layout;
      LinearLayout introLayout = ViewBindings.findChildViewById(rootView, id);
      if (introLayout != null) {
        id = R.id.start_button;
        AppCompatTextView startButton = ViewBindings.findChildViewById(rootView, id);
        if (startButton != null) {
          // The root cast requires a LinearLayout.
          return new ItemHeaderBinding((LinearLayout) rootView, headerContainer, introLayout, startButton);
        }
      }
    }
    // Reached when any of the three lookups returns null, e.g. a missing intro_layout after
    // header_container was found leaves id at intro_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
