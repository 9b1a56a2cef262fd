/*
 * Binds the exit screen's three child views under a RelativeLayout root; bind finds container,
 * noButton and yesButton in that order and throws, naming the id, at the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of the exit screen (R.layout.exit_activity); container animates its layout changes.
 */
public final class ExitActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The lookup's result is cast to LinearLayout on assignment, so a container of another type
   * throws ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatTextView noButton;

  @NonNull
  public final AppCompatTextView yesButton;

  private ExitActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container,
      @NonNull AppCompatTextView noButton,
      @NonNull AppCompatTextView yesButton) {
    this.rootView = rootView;
    this.container = container;
    this.noButton = noButton;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so bind always receives this layout's root; attaching, if asked,
    // follows by hand.
    View root = inflater.inflate(R.layout.exit_activity, parent, false);
    // parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitActivityBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out to the error path below.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.no_button;
      AppCompatTextView noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.yes_button;
      AppCompatTextView yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }
      // All three found; the root cast needs a RelativeLayout.
      return new ExitActivityBinding((RelativeLayout) rootView,
          container, noButton, yesButton);
    }
    // getResourceName gives the id's full resource name for the message, so the report reads as a
    // name, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
