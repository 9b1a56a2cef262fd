/*
 * Holds direct references to the views of layout_image_anim: a header text, a GIF view, eight
 * image icons, six Lottie animation views, eight text views, a content container, a toolbar and a
 * nested StatsBinding for an included block. Either inflate overload creates the tree and hands it
 * to bind. bind resolves every child by ID in a fixed order, builds the nested binding from the
 * included view, and calls the private constructor only after every lookup succeeds. A failed
 * lookup ends the chain at once and reports the ID that was missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.airbnb.lottie.LottieAnimationView;

import pl.droidsonroids.gif.GifImageView;

public final class ImageAnimBinding {
  /**
   * Root of the bound tree; bind casts the view it is given to RelativeLayout, so only a
   * RelativeLayout root can be bound.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animFive;

  @NonNull
  public final LottieAnimationView animFour;

  /**
   * animOne through animSix are Lottie views bound to anim_one through anim_six, and bind looks
   * them up in that order right after the icons.
   */
  @NonNull
  public final LottieAnimationView animOne;

  @NonNull
  public final LottieAnimationView animSix;

  @NonNull
  public final LottieAnimationView animThree;

  @NonNull
  public final LottieAnimationView animTwo;

  @NonNull
  public final AppCompatImageView iconEight;

  @NonNull
  public final AppCompatImageView iconFive;

  @NonNull
  public final AppCompatImageView iconFour;

  /**
   * Bound to icon_one, while iconTwo is bound to back_icon, and iconThree through iconEight to
   * icon_three through icon_eight.
   */
  @NonNull
  public final AppCompatImageView iconOne;

  @NonNull
  public final AppCompatImageView iconSeven;

  @NonNull
  public final AppCompatImageView iconSix;

  @NonNull
  public final AppCompatImageView iconThree;

  @NonNull
  public final AppCompatImageView iconTwo;

  /**
   * Not a view itself: the view with ID stats_include is passed whole to StatsBinding.bind, and
   * the returned binding is stored here.
   */
  @NonNull
  public final StatsBinding innerBinding;

  /**
   * Bound to layout_content; its lookup comes after the nested StatsBinding, so it is never
   * checked when stats_include is missing.
   */
  @NonNull
  public final RelativeLayout layoutContent;

  /**
   * Bound to gif_image; GifImageView comes from the pl.droidsonroids.gif package and is found like
   * any other view.
   */
  @NonNull
  public final GifImageView gifImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView textEight;

  @NonNull
  public final AppCompatTextView textFive;

  @NonNull
  public final AppCompatTextView textFour;

  @NonNull
  public final AppCompatTextView textOne;

  @NonNull
  public final AppCompatTextView textSeven;

  @NonNull
  public final AppCompatTextView textSix;

  @NonNull
  public final AppCompatTextView textThree;

  @NonNull
  public final AppCompatTextView textTwo;

  /**
   * Bound to the view with ID text_header, the first one bind looks up.
   */
  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Private, so instances exist only through bind, which passes only values it has checked for
   * null or built from checked views.
   */
  private ImageAnimBinding(@NonNull final RelativeLayout rootView,
      @NonNull final AppCompatTextView titleText, @NonNull final GifImageView gifImage,
      @NonNull final AppCompatImageView iconOne, @NonNull final AppCompatImageView iconTwo,
      @NonNull final AppCompatImageView iconThree, @NonNull final AppCompatImageView iconFour,
      @NonNull final AppCompatImageView iconFive, @NonNull final AppCompatImageView iconSix,
      @NonNull final AppCompatImageView iconSeven, @NonNull final AppCompatImageView iconEight,
      @NonNull final LottieAnimationView animOne, @NonNull final LottieAnimationView animTwo,
      @NonNull final LottieAnimationView animThree, @NonNull final LottieAnimationView animFour,
      @NonNull final LottieAnimationView animFive, @NonNull final LottieAnimationView animSix,
      @NonNull final StatsBinding innerBinding, @NonNull final RelativeLayout layoutContent,
      @NonNull final Toolbar toolbar, @NonNull final AppCompatTextView textOne,
      @NonNull final AppCompatTextView textTwo, @NonNull final AppCompatTextView textThree,
      @NonNull final AppCompatTextView textFour, @NonNull final AppCompatTextView textFive,
      @NonNull final AppCompatTextView textSix, @NonNull final AppCompatTextView textSeven,
      @NonNull final AppCompatTextView textEight) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.gifImage = gifImage;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.iconSix = iconSix;
    this.iconSeven = iconSeven;
    this.iconEight = iconEight;
    this.animOne = animOne;
    this.animTwo = animTwo;
    this.animThree = animThree;
    this.animFour = animFour;
    this.animFive = animFive;
    this.animSix = animSix;
    this.innerBinding = innerBinding;
    this.layoutContent = layoutContent;
    this.toolbar = toolbar;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
  }

  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout given to bind; when inflated, this is the layout root, never
    // the parent.
    return rootView;
  }

  @NonNull
  public static ImageAnimBinding inflate(@NonNull final LayoutInflater inflater) {
    // With a null parent and false, the view is created detached, and no container supplies layout
    // parameters for its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageAnimBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root itself. Attaching
    // happens afterwards with addView, which needs a non-null parent whenever attachToParent is
    // true.
    final View root = inflater.inflate(R.layout.layout_image_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so a missing view throws with the root already added
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static ImageAnimBinding bind(@NonNull final View rootView) {
    // viewId is overwritten before each lookup, so once any lookup returns null it still holds the
    // failing ID, and every enclosing if falls through to the throw at the end.
    int viewId = R.id.text_header;
    // findChildViewById searches only descendants of rootView and returns null when none has the
    // ID. The result is cast to the declared type, so a view of another class raises
    // ClassCastException.
    final AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, viewId);
    if (titleText != null) {
      viewId = R.id.gif_image;
      final GifImageView gifImage = ViewBindings.findChildViewById(rootView, viewId);
      if (gifImage != null) {
        viewId = R.id.icon_one;
        final AppCompatImageView iconOne = ViewBindings.findChildViewById(rootView, viewId);
        if (iconOne != null) {
          // Here the back_icon ID fills iconTwo, between icon_one and icon_three in the lookup
          // order.
          viewId = R.id.back_icon;
          final AppCompatImageView iconTwo = ViewBindings.findChildViewById(rootView, viewId);
          if (iconTwo != null) {
            viewId = R.id.icon_three;
            final AppCompatImageView iconThree = ViewBindings.findChildViewById(rootView, viewId);
            if (iconThree != null) {
              viewId = R.id.icon_four;
              final AppCompatImageView iconFour = ViewBindings.findChildViewById(rootView, viewId);
              if (iconFour != null) {
                viewId = R.id.icon_five;
                final AppCompatImageView iconFive = ViewBindings.findChildViewById(rootView, viewId);
                if (iconFive != null) {
                  viewId = R.id.icon_six;
                  final AppCompatImageView iconSix = ViewBindings.findChildViewById(rootView, viewId);
                  if (iconSix != null) {
                    viewId = R.id.icon_seven;
                    final AppCompatImageView iconSeven = ViewBindings.findChildViewById(rootView, viewId);
                    if (iconSeven != null) {
                      viewId = R.id.icon_eight;
                      final AppCompatImageView iconEight = ViewBindings.findChildViewById(rootView, viewId);
                      if (iconEight != null) {
                        viewId = R.id.anim_one;
                        final LottieAnimationView animOne = ViewBindings.findChildViewById(rootView, viewId);
                        if (animOne != null) {
                          viewId = R.id.anim_two;
                          final LottieAnimationView animTwo = ViewBindings.findChildViewById(rootView, viewId);
                          if (animTwo != null) {
                            viewId = R.id.anim_three;
                            final LottieAnimationView animThree = ViewBindings.findChildViewById(rootView, viewId);
                            if (animThree != null) {
                              viewId = R.id.anim_four;
                              final LottieAnimationView animFour = ViewBindings.findChildViewById(rootView, viewId);
                              if (animFour != null) {
                                viewId = R.id.anim_five;
                                final LottieAnimationView animFive = ViewBindings.findChildViewById(rootView, viewId);
                                if (animFive != null) {
                                  viewId = R.id.anim_six;
                                  final LottieAnimationView animSix = ViewBindings.findChildViewById(rootView, viewId);
                                  if (animSix != null) {
                                    viewId = R.id.stats_include;
                                    // The included block is fetched as a plain View, with no cast,
                                    // and then passed whole to StatsBinding.bind.
                                    final View viewGroup = ViewBindings.findChildViewById(rootView, viewId);
                                    if (viewGroup != null) {
                                      // The nested binding is built before layout_content and the
                                      // remaining views are checked. If one of those is missing,
                                      // the nested binding is discarded along with the rest, and
                                      // the error names that later ID.
                                      final StatsBinding innerBinding = StatsBinding.bind(viewGroup);
                                      viewId = R.id.layout_content;
                                      final RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, viewId);
                                      if (layoutContent != null) {
                                        viewId = R.id.toolbar;
                                        final Toolbar toolbar = ViewBindings.findChildViewById(rootView, viewId);
                                        if (toolbar != null) {
                                          // Text views text_one to text_eight are resolved last.
                                          // For example, if only text_eight is absent, all 26
                                          // earlier lookups and the nested bind have run before
                                          // the throw reports text_eight.
                                          viewId = R.id.text_one;
                                          final AppCompatTextView textOne = ViewBindings.findChildViewById(rootView, viewId);
                                          if (textOne != null) {
                                            viewId = R.id.text_two;
                                            final AppCompatTextView textTwo = ViewBindings.findChildViewById(rootView, viewId);
                                            if (textTwo != null) {
                                              viewId = R.id.text_three;
                                              final AppCompatTextView textThree = ViewBindings.findChildViewById(rootView, viewId);
                                              if (textThree != null) {
                                                viewId = R.id.text_four;
                                                final AppCompatTextView textFour = ViewBindings.findChildViewById(rootView, viewId);
                                                if (textFour != null) {
                                                  viewId = R.id.text_five;
                                                  final AppCompatTextView textFive = ViewBindings.findChildViewById(rootView, viewId);
                                                  if (textFive != null) {
                                                    viewId = R.id.text_six;
                                                    final AppCompatTextView textSix = ViewBindings.findChildViewById(rootView, viewId);
                                                    if (textSix != null) {
                                                      viewId = R.id.text_seven;
                                                      final AppCompatTextView textSeven = ViewBindings.findChildViewById(rootView, viewId);
                                                      if (textSeven != null) {
                                                        viewId = R.id.text_eight;
                                                        final AppCompatTextView textEight = ViewBindings.findChildViewById(rootView, viewId);
                                                        if (textEight != null) {
                                                          // Constructor arguments follow lookup order, not
                                                          // field declaration order, and each view argument is
                                                          // already known to be non-null here.
                                                          return new ImageAnimBinding((RelativeLayout) rootView, titleText, gifImage, iconOne, iconTwo, iconThree, iconFour, iconFive, iconSix, iconSeven, iconEight, animOne, animTwo, animThree, animFour, animFive, animSix, innerBinding, layoutContent, toolbar, textOne, textTwo, textThree, textFour, textFive, textSix, textSeven, textEight);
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
        }
      }
    }
    // getResourceName gives the full package:type/entry form of the failing ID, which is appended
    // to a fixed prefix in the NullPointerException message.
    final String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
