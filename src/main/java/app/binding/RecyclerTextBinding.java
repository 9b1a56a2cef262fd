/*
 * Binds an existing view tree whose root is a ConstraintLayout, holding its CustomRecyclerView
 * from list_recycler and its text view from empty_text. There is no inflate method, so callers
 * must supply an already-created view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.common.module.view.CustomRecyclerView;

public final class RecyclerTextBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView emptyView;

  @NonNull
  public final CustomRecyclerView recyclerView;

  private RecyclerTextBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final CustomRecyclerView recyclerView, @NonNull final AppCompatTextView emptyText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.emptyView = emptyText;
  }

  @NonNull
  public static RecyclerTextBinding bind(@NonNull final View rootView) {
    // The recycler is looked up first, so when both views are absent the error names
    // list_recycler; the root must be a ConstraintLayout for the cast below.
    int viewId = R.id.list_recycler;
    final CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, viewId);
    if (recyclerView != null) {
      viewId = R.id.empty_text;
      final AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, viewId);
      if (emptyText != null) {
        return new RecyclerTextBinding((ConstraintLayout) rootView, recyclerView, emptyText);
      }
    }
    final String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
