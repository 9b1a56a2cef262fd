package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * View lookups of the bindings: each searches the children of rootView (never rootView itself)
 * and answers null when no child has the id.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static View findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static View findView(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static View findViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
