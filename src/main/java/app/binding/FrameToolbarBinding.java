/*
 * Holds direct references to the views of layout_frame_toolbar so callers can reach them without
 * repeated lookups. Either inflate overload builds the view tree and passes it to bind. bind finds
 * each required child by ID in a fixed order and calls the private constructor only once every
 * lookup has succeeded. The object keeps no state beyond these final references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class FrameToolbarBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Bound to the view with ID back_icon; iconSecond, iconThird and iconFourth come from
   * option_icon_one, option_icon_two and option_icon_three.
   */
  @NonNull
  public final AppCompatImageView iconFirst;

  @NonNull
  public final AppCompatImageView iconFourth;

  @NonNull
  public final AppCompatImageView iconSecond;

  @NonNull
  public final AppCompatImageView iconThird;

  @NonNull
  public final RelativeLayout itemOne;

  @NonNull
  public final RelativeLayout itemThree;

  @NonNull
  public final RelativeLayout itemTwo;

  @NonNull
  public final Toolbar toolbar;

  private FrameToolbarBinding(@NonNull final RelativeLayout rootView,
      @NonNull final FrameLayout frameContainer, @NonNull final AppCompatImageView iconFirst,
      @NonNull final AppCompatImageView iconSecond, @NonNull final AppCompatImageView iconThird,
      @NonNull final AppCompatImageView iconFourth, @NonNull final RelativeLayout itemOne,
      @NonNull final RelativeLayout itemTwo, @NonNull final RelativeLayout itemThree,
      @NonNull final Toolbar toolbar) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.iconFourth = iconFourth;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.itemThree = itemThree;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameToolbarBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameToolbarBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root rather than the
    // parent. A true attachToParent therefore needs a non-null parent, or addView fails.
    final View root = inflater.inflate(R.layout.layout_frame_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameToolbarBinding bind(@NonNull final View rootView) {
    // viewId is reassigned before each lookup, so after a null result it still names the view that
    // failed, and control falls through to the throw.
    int viewId = R.id.frame_container;
    // findChildViewById searches only the descendants of rootView, and its result is cast to the
    // declared type, so a matching ID on a view of another class raises ClassCastException.
    final FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, viewId);
    if (frameContainer != null) {
      viewId = R.id.back_icon;
      final AppCompatImageView iconFirst = ViewBindings.findChildViewById(rootView, viewId);
      if (iconFirst != null) {
        viewId = R.id.option_icon_one;
        final AppCompatImageView iconSecond = ViewBindings.findChildViewById(rootView, viewId);
        if (iconSecond != null) {
          viewId = R.id.option_icon_two;
          final AppCompatImageView iconThird = ViewBindings.findChildViewById(rootView, viewId);
          if (iconThird != null) {
            viewId = R.id.option_icon_three;
            final AppCompatImageView iconFourth = ViewBindings.findChildViewById(rootView, viewId);
            if (iconFourth != null) {
              viewId = R.id.option_item_one;
              final RelativeLayout itemOne = ViewBindings.findChildViewById(rootView, viewId);
              if (itemOne != null) {
                viewId = R.id.option_item_two;
                final RelativeLayout itemTwo = ViewBindings.findChildViewById(rootView, viewId);
                if (itemTwo != null) {
                  viewId = R.id.option_item_three;
                  final RelativeLayout itemThree = ViewBindings.findChildViewById(rootView, viewId);
                  if (itemThree != null) {
                    viewId = R.id.toolbar;
                    final Toolbar toolbar = ViewBindings.findChildViewById(rootView, viewId);
                    if (toolbar != null) {
                      // Reached only when all nine lookups succeed; the cast requires the root to
                      // be a RelativeLayout.
                      return new FrameToolbarBinding((RelativeLayout) rootView, frameContainer, iconFirst, iconSecond, iconThird, iconFourth, itemOne, itemTwo, itemThree, toolbar);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // For example, if frame_container is found but back_icon is not, viewId is back_icon, and
    // getResourceName yields its full package:type/entry name for the message.
    final String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
