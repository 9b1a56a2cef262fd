/*
 * Holds direct references to the views of layout_speedometer, including a PointerSpeedometer
 * gauge, a scroll view, a panel, three text views, two icons, a toolbar and a nested StatsBinding.
 * Either inflate overload creates the tree and passes it to bind. bind resolves each child by ID
 * in a fixed order and calls the private constructor only after all of them are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.github.anastr.speedviewlib.PointerSpeedometer;

public final class SpeedometerBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final StatsBinding innerBinding;

  @NonNull
  public final LinearLayout panel;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final PointerSpeedometer speedometer;

  /**
   * Bound to the ID scroll_view, not to the stats_include view, which bind keeps in a local also
   * named scrollView.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatImageView helpIcon;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Bound to the ID text_message; valueText comes from value_text, and labelText from label_text.
   */
  @NonNull
  public final AppCompatTextView unitText;

  @NonNull
  public final AppCompatTextView valueText;

  private SpeedometerBinding(@NonNull final RelativeLayout rootView,
      @NonNull final AppCompatImageView backIcon, @NonNull final AppCompatImageView helpIcon,
      @NonNull final LinearLayout panel, @NonNull final PointerSpeedometer speedometer,
      @NonNull final StatsBinding innerBinding, @NonNull final ScrollView scrollView,
      @NonNull final Toolbar toolbar, @NonNull final AppCompatTextView valueText,
      @NonNull final AppCompatTextView unitText, @NonNull final AppCompatTextView labelText) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.helpIcon = helpIcon;
    this.panel = panel;
    this.speedometer = speedometer;
    this.innerBinding = innerBinding;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.valueText = valueText;
    this.unitText = unitText;
    this.labelText = labelText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedometerBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedometerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root. A true attachToParent
    // needs a non-null parent, and addView runs before bind.
    final View root = inflater.inflate(R.layout.layout_speedometer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedometerBinding bind(@NonNull final View rootView) {
    // viewId is reassigned before every lookup, so on a null result it still names the failing ID
    // for the throw at the end. For example, a missing help_icon stops the chain after back_icon
    // and reports help_icon.
    int viewId = R.id.back_icon;
    final AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, viewId);
    if (backIcon != null) {
      viewId = R.id.help_icon;
      final AppCompatImageView helpIcon = ViewBindings.findChildViewById(rootView, viewId);
      if (helpIcon != null) {
        viewId = R.id.panel;
        final LinearLayout panel = ViewBindings.findChildViewById(rootView, viewId);
        if (panel != null) {
          viewId = R.id.speedometer;
          final PointerSpeedometer speedometer = ViewBindings.findChildViewById(rootView, viewId);
          if (speedometer != null) {
            viewId = R.id.stats_include;
            // The local named scrollView holds the stats_include view; it is passed whole to
            // StatsBinding.bind and not stored, while the field scrollView receives scrollView_
            // from scroll_view.
            final View scrollView = ViewBindings.findChildViewById(rootView, viewId);
            if (scrollView != null) {
              final StatsBinding innerBinding = StatsBinding.bind(scrollView);
              viewId = R.id.scroll_view;
              final ScrollView scrollView_ = ViewBindings.findChildViewById(rootView, viewId);
              if (scrollView_ != null) {
                viewId = R.id.toolbar;
                final Toolbar toolbar = ViewBindings.findChildViewById(rootView, viewId);
                if (toolbar != null) {
                  viewId = R.id.value_text;
                  final AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, viewId);
                  if (valueText != null) {
                    viewId = R.id.text_message;
                    final AppCompatTextView unitText = ViewBindings.findChildViewById(rootView, viewId);
                    if (unitText != null) {
                      viewId = R.id.label_text;
                      final AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, viewId);
                      if (labelText != null) {
                        // All ten lookups have succeeded here; arguments follow lookup order, and
                        // the cast requires a RelativeLayout root.
                        return new SpeedometerBinding((RelativeLayout) rootView, backIcon, helpIcon, panel, speedometer, innerBinding, scrollView_, toolbar, valueText, unitText, labelText);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName turns the failing ID into package:type/entry form, which is appended to a
    // fixed prefix in the NullPointerException message.
    final String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
