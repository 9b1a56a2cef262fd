/*
 * Holds direct references to the views of layout_recycler_empty: two constraint containers, an
 * image view, loading and empty Lottie animations, a progress bar, a recycler, a toolbar, two text
 * views, and two nested bindings for included blocks. Either inflate overload builds the tree and
 * passes it to bind. bind looks each child up by ID in a fixed order, turns the two included views
 * into LayoutRecyclerEmptyviewBinding and StatsBinding objects, and only then calls the private
 * constructor. Any missing view stops the chain and is reported by its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.airbnb.lottie.LottieAnimationView;
import com.common.module.databinding.LayoutRecyclerEmptyviewBinding;
import com.common.module.view.CustomRecyclerView;

public final class RecyclerEmptyBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout constraintBottom;

  @NonNull
  public final ConstraintLayout constraintTop;

  @NonNull
  public final LottieAnimationView emptyAnimation;

  /**
   * The view with ID empty_view is passed whole to LayoutRecyclerEmptyviewBinding.bind, and the
   * returned binding is stored here.
   */
  @NonNull
  public final LayoutRecyclerEmptyviewBinding emptyBinding;

  /**
   * Bound to the view with ID back_icon; titleText and messageText come from text_title and
   * text_message.
   */
  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Built by StatsBinding.bind from the stats_include view, which is looked up right after
   * progress_bar.
   */
  @NonNull
  public final StatsBinding innerBinding;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final CustomRecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView titleText;

  private RecyclerEmptyBinding(@NonNull final RelativeLayout rootView,
      @NonNull final ConstraintLayout constraintTop,
      @NonNull final ConstraintLayout constraintBottom,
      @NonNull final LayoutRecyclerEmptyviewBinding emptyBinding,
      @NonNull final AppCompatImageView imageView,
      @NonNull final LottieAnimationView loadingAnimation,
      @NonNull final LottieAnimationView emptyAnimation, @NonNull final ProgressBar progressBar,
      @NonNull final StatsBinding innerBinding, @NonNull final CustomRecyclerView recyclerView,
      @NonNull final Toolbar toolbar, @NonNull final AppCompatTextView titleText,
      @NonNull final AppCompatTextView messageText) {
    this.rootView = rootView;
    this.constraintTop = constraintTop;
    this.constraintBottom = constraintBottom;
    this.emptyBinding = emptyBinding;
    this.imageView = imageView;
    this.loadingAnimation = loadingAnimation;
    this.emptyAnimation = emptyAnimation;
    this.progressBar = progressBar;
    this.innerBinding = innerBinding;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerEmptyBinding inflate(@NonNull final LayoutInflater inflater) {
    // Detached inflation: there is no parent, so nothing supplies layout parameters for the root
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerEmptyBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root. A true attachToParent
    // needs a non-null parent, because addView is called on it before bind runs.
    final View root = inflater.inflate(R.layout.layout_recycler_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerEmptyBinding bind(@NonNull final View rootView) {
    // viewId tracks the ID of the current lookup, so when one returns null the final throw reports
    // exactly that ID. For example, a missing recycler_view yields a message naming recycler_view,
    // even though both nested bindings were already built.
    int viewId = R.id.constraint_top;
    final ConstraintLayout constraintTop = ViewBindings.findChildViewById(rootView, viewId);
    if (constraintTop != null) {
      viewId = R.id.constraint_bottom;
      final ConstraintLayout constraintBottom = ViewBindings.findChildViewById(rootView, viewId);
      if (constraintBottom != null) {
        viewId = R.id.empty_view;
        // Fetched as a plain View because only the nested binding uses it; the empty_view root is
        // not kept as a field of its own.
        final View emptyView = ViewBindings.findChildViewById(rootView, viewId);
        if (emptyView != null) {
          final LayoutRecyclerEmptyviewBinding emptyBinding = LayoutRecyclerEmptyviewBinding.bind(emptyView);
          viewId = R.id.back_icon;
          final AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, viewId);
          if (imageView != null) {
            viewId = R.id.loading_animation;
            final LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, viewId);
            if (loadingAnimation != null) {
              viewId = R.id.empty_animation;
              final LottieAnimationView emptyAnimation = ViewBindings.findChildViewById(rootView, viewId);
              if (emptyAnimation != null) {
                viewId = R.id.progress_bar;
                final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, viewId);
                if (progressBar != null) {
                  viewId = R.id.stats_include;
                  final View viewGroup = ViewBindings.findChildViewById(rootView, viewId);
                  if (viewGroup != null) {
                    final StatsBinding innerBinding = StatsBinding.bind(viewGroup);
                    viewId = R.id.recycler_view;
                    final CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, viewId);
                    if (recyclerView != null) {
                      viewId = R.id.toolbar;
                      final Toolbar toolbar = ViewBindings.findChildViewById(rootView, viewId);
                      if (toolbar != null) {
                        viewId = R.id.text_title;
                        final AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, viewId);
                        if (titleText != null) {
                          viewId = R.id.text_message;
                          final AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, viewId);
                          if (messageText != null) {
                            // Reached only after all twelve lookups succeed; constructor arguments
                            // follow lookup order, and the cast requires a RelativeLayout root.
                            return new RecyclerEmptyBinding((RelativeLayout) rootView, constraintTop, constraintBottom, emptyBinding, imageView, loadingAnimation, emptyAnimation, progressBar, innerBinding, recyclerView, toolbar, titleText, messageText);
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
      }
    }
    // getResourceName renders the failing ID as package:type/entry, and the result is appended to
    // a fixed prefix.
    final String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
