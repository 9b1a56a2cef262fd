/*
 * Binds the recycler_screen layout: inflate builds the tree from LayoutIds.recycler_screen and
 * hands its root to bind. bind resolves an empty-state include, four icons, a content layout, a
 * nested stats header, a recycler view and a toolbar. Each lookup throws at the first missing id,
 * and the two included views are wrapped in their own binding classes. Only after all lookups
 * succeed is the root cast to RelativeLayout and the instance built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.module.databinding.LayoutRecyclerEmptyviewBinding;
import com.common.module.view.CustomRecyclerView;

import res.LayoutIds;
import res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class RecyclerScreenBinding {

    private final RelativeLayout rootView;
    /**
     * Nested binding over the view under ViewIds.empty_view, created with
     * LayoutRecyclerEmptyviewBinding.bind. Inside bind the local holding it is named binding.
     */
    public final LayoutRecyclerEmptyviewBinding emptyView;
    /**
     * iconOne to iconFour hold the views under left_icon, right_icon, back_icon and menu_icon, in
     * that order.
     */
    public final AppCompatImageView iconOne;
    public final AppCompatImageView iconTwo;
    public final AppCompatImageView iconThree;
    public final AppCompatImageView iconFour;
    /**
     * Found under ViewIds.loading_container and cast to ConstraintLayout, so that id must name a
     * ConstraintLayout in this layout.
     */
    public final ConstraintLayout contentLayout;
    public final StatsBinding headerBinding;
    public final CustomRecyclerView recyclerView;
    public final Toolbar toolbar;

    private RecyclerScreenBinding(
            RelativeLayout rootView,
            LayoutRecyclerEmptyviewBinding emptyView,
            AppCompatImageView iconOne,
            AppCompatImageView iconTwo,
            AppCompatImageView iconThree,
            AppCompatImageView iconFour,
            ConstraintLayout contentLayout,
            StatsBinding headerBinding,
            CustomRecyclerView recyclerView,
            Toolbar toolbar) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.contentLayout = contentLayout;
        this.headerBinding = headerBinding;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout params from a
     * container.
     */
    public static RecyclerScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecyclerScreenBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached, with parent used for layout params, then added by hand when
        // attachToParent is true. That case requires a non-null parent.
        View root = inflater.inflate(LayoutIds.recycler_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup below finds a descendant by id, casts it, and throws from missingId on null. The
     * first absent id in this order ends binding, and a view of another type throws
     * ClassCastException at its cast.
     */
    public static RecyclerScreenBinding bind(View rootView) {
        View emptyView = ViewBindings.findChildViewById(rootView, ViewIds.empty_view);
        if (emptyView == null) {
            throw missingId(rootView, ViewIds.empty_view);
        }
        LayoutRecyclerEmptyviewBinding binding = LayoutRecyclerEmptyviewBinding.bind(emptyView);

        AppCompatImageView iconOne = (AppCompatImageView) ViewBindings.findChildViewById(rootView, ViewIds.left_icon);
        if (iconOne == null) {
            throw missingId(rootView, ViewIds.left_icon);
        }

        AppCompatImageView iconTwo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, ViewIds.right_icon);
        if (iconTwo == null) {
            throw missingId(rootView, ViewIds.right_icon);
        }

        AppCompatImageView iconThree = (AppCompatImageView) ViewBindings.findChildViewById(rootView, ViewIds.back_icon);
        if (iconThree == null) {
            throw missingId(rootView, ViewIds.back_icon);
        }

        AppCompatImageView iconFour = (AppCompatImageView) ViewBindings.findChildViewById(rootView, ViewIds.menu_icon);
        if (iconFour == null) {
            throw missingId(rootView, ViewIds.menu_icon);
        }

        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, ViewIds.loading_container);
        if (contentLayout == null) {
            throw missingId(rootView, ViewIds.loading_container);
        }

        // Passed as a plain View to StatsBinding.bind. The instance keeps the nested binding, not
        // this view.
        View headerView = ViewBindings.findChildViewById(rootView, ViewIds.header_layout);
        if (headerView == null) {
            throw missingId(rootView, ViewIds.header_layout);
        }
        StatsBinding headerBinding = StatsBinding.bind(headerView);

        CustomRecyclerView recyclerView = (CustomRecyclerView) ViewBindings.findChildViewById(rootView, ViewIds.recycler_view);
        if (recyclerView == null) {
            throw missingId(rootView, ViewIds.recycler_view);
        }

        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, ViewIds.toolbar);
        if (toolbar == null) {
            throw missingId(rootView, ViewIds.toolbar);
        }

        // rootView is cast here, after all lookups, so a root that is not a RelativeLayout fails
        // only once every id has been found.
        return new RecyclerScreenBinding(
                (RelativeLayout) rootView,
                binding,
                iconOne,
                iconTwo,
                iconThree,
                iconFour,
                contentLayout,
                headerBinding,
                recyclerView,
                toolbar);
    }

    /**
     * Builds the exception for the caller to throw, naming the id through getResourceName.
     */
    private static NullPointerException missingId(View rootView, int id) {
        String idName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + idName);
    }
}
