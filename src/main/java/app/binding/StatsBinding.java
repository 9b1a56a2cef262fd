/*
 * Wraps the inflated layout_stats view, whose FrameLayout root is also exposed as container.
 * inflate inflates without attaching, adds the root to parent itself when asked, then hands it to
 * bind, which only casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.R;

/**
 * The ad-container include (R.layout.layout_stats): its root is the container that a banner is
 * put into.
 */
public final class StatsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * container and rootView are the same object, because the layout's root is itself the slot.
   */
  private StatsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.container = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsBinding bind(@NonNull View rootView) {
    return new StatsBinding((FrameLayout) rootView);
  }
}
