package viewutil;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Child lookup of the bindings: searches the children of rootView (never rootView itself) and
 * answers null when no child has the id.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static View findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
