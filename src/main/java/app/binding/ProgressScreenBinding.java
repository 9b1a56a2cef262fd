/*
 * Binds the progress_screen layout: inflate builds the tree from LayoutIds.progress_screen and
 * passes the root to bind. bind finds a content layout, three icons, a progress bar, a nested
 * stats header, a toolbar and a title, and throws at the first one that is missing. The root is
 * cast to RelativeLayout only when the binding is built, after all lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import res.LayoutIds;
import res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ProgressScreenBinding {

    private final RelativeLayout rootView;
    /**
     * Found under ViewIds.progress_content_layout, not content_layout.
     */
    public final ConstraintLayout contentLayout;
    public final AppCompatImageView iconOne;
    /**
     * Set from the view under ViewIds.left_icon, while iconOne and iconThree use icon_one and
     * icon_three.
     */
    public final AppCompatImageView iconTwo;
    public final AppCompatImageView iconThree;
    public final ProgressBar progressBar;
    /**
     * Bound from the view whose id is header_layout, the same id that
     * ListScreenBinding uses for headerBinding.
     */
    public final StatsBinding headerBinding;
    public final Toolbar toolbar;
    /**
     * Found under ViewIds.progress_title_text.
     */
    public final AppCompatTextView titleText;

    /**
     * Private, so instances come only from bind, after every view has been null-checked.
     */
    private ProgressScreenBinding(
            RelativeLayout rootView,
            ConstraintLayout contentLayout,
            AppCompatImageView iconOne,
            AppCompatImageView iconTwo,
            AppCompatImageView iconThree,
            ProgressBar progressBar,
            StatsBinding headerBinding,
            Toolbar toolbar,
            AppCompatTextView titleText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.progressBar = progressBar;
        this.headerBinding = headerBinding;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ProgressScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProgressScreenBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated detached, with parent used only for its layout params, and is added
        // by addView when attachToParent is true. That case needs a non-null parent.
        View root = inflater.inflate(LayoutIds.progress_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup finds a descendant by id and throws the exception from missingId when it is
     * null, so the first absent id in this order is the one reported. A view of the wrong type
     * makes its cast throw ClassCastException instead.
     */
    public static ProgressScreenBinding bind(View rootView) {
        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, ViewIds.progress_content_layout);
        if (contentLayout == null) {
            throw missingId(rootView, ViewIds.progress_content_layout);
        }

        AppCompatImageView iconOne = (AppCompatImageView) ViewBindings.findChildViewById(rootView, ViewIds.icon_one);
        if (iconOne == null) {
            throw missingId(rootView, ViewIds.icon_one);
        }

        AppCompatImageView iconTwo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, ViewIds.left_icon);
        if (iconTwo == null) {
            throw missingId(rootView, ViewIds.left_icon);
        }

        AppCompatImageView iconThree = (AppCompatImageView) ViewBindings.findChildViewById(rootView, ViewIds.icon_three);
        if (iconThree == null) {
            throw missingId(rootView, ViewIds.icon_three);
        }

        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, ViewIds.progress_bar);
        if (progressBar == null) {
            throw missingId(rootView, ViewIds.progress_bar);
        }

        // Found as a plain View and passed to StatsBinding.bind. The binding it returns is stored,
        // not the view.
        View headerView = ViewBindings.findChildViewById(rootView, ViewIds.header_layout);
        if (headerView == null) {
            throw missingId(rootView, ViewIds.header_layout);
        }
        StatsBinding headerBinding = StatsBinding.bind(headerView);

        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, ViewIds.toolbar);
        if (toolbar == null) {
            throw missingId(rootView, ViewIds.toolbar);
        }

        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.progress_title_text);
        if (titleText == null) {
            throw missingId(rootView, ViewIds.progress_title_text);
        }

        return new ProgressScreenBinding(
                (RelativeLayout) rootView,
                contentLayout,
                iconOne,
                iconTwo,
                iconThree,
                progressBar,
                headerBinding,
                toolbar,
                titleText);
    }

    /**
     * Returns the exception for the caller to throw, with the id rendered by getResourceName as
     * its full resource name.
     */
    private static NullPointerException missingId(View rootView, int id) {
        String idName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + idName);
    }
}
