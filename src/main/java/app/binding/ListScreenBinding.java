/*
 * Binds the list_screen layout to typed fields. inflate creates the tree from
 * LayoutIds.list_screen and passes its root to bind, which can also be used on a tree inflated
 * elsewhere. bind resolves twenty descendants in a fixed order and throws at the first missing id.
 * Two of them, empty_view and header_layout, are wrapped in their own binding classes, so their
 * inner views are reached through nested fields. The root must be a RelativeLayout, and it is cast
 * only when the instance is built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.module.databinding.LayoutRecyclerEmptyviewBinding;
import com.common.module.view.CustomRecyclerView;

import res.LayoutIds;
import res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ListScreenBinding {

    /**
     * Root of the tree, returned by getRoot. Unlike the other fields it is not looked up by id; it
     * is the view passed into bind.
     */
    private final RelativeLayout rootView;
    public final ConstraintLayout contentLayout;
    /**
     * Nested binding over the view found under ViewIds.empty_view, built in bind through
     * LayoutRecyclerEmptyviewBinding.bind.
     */
    public final LayoutRecyclerEmptyviewBinding emptyView;
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final AppCompatImageView backIcon;
    public final AppCompatImageView searchIcon;
    public final AppCompatImageView menuIcon;
    /**
     * Found under ViewIds.loading_container and cast to LinearLayout.
     */
    public final LinearLayout loadingContainer;
    /**
     * Nested binding over the view under ViewIds.header_layout, built by StatsBinding.bind.
     */
    public final StatsBinding headerBinding;
    /**
     * Cast to CustomRecyclerView, so the view under ViewIds.recycler_view must be that class or a
     * subclass of it.
     */
    public final CustomRecyclerView recyclerView;
    public final Toolbar toolbar;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView actionText;
    public final AppCompatTextView countText;
    public final AppCompatTextView labelText;
    public final AppCompatTextView valueText;
    public final AppCompatTextView statusText;
    public final AppCompatTextView hintText;
    public final AppCompatTextView footerText;

    /**
     * Private, so the only way to get an instance is bind, which has already null-checked every
     * view. The constructor stores its arguments in the order given.
     */
    private ListScreenBinding(
            RelativeLayout rootView,
            ConstraintLayout contentLayout,
            LayoutRecyclerEmptyviewBinding emptyView,
            AppCompatImageView leftIcon,
            AppCompatImageView rightIcon,
            AppCompatImageView backIcon,
            AppCompatImageView searchIcon,
            AppCompatImageView menuIcon,
            LinearLayout loadingContainer,
            StatsBinding headerBinding,
            CustomRecyclerView recyclerView,
            Toolbar toolbar,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            AppCompatTextView actionText,
            AppCompatTextView countText,
            AppCompatTextView labelText,
            AppCompatTextView valueText,
            AppCompatTextView statusText,
            AppCompatTextView hintText,
            AppCompatTextView footerText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.emptyView = emptyView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.backIcon = backIcon;
        this.searchIcon = searchIcon;
        this.menuIcon = menuIcon;
        this.loadingContainer = loadingContainer;
        this.headerBinding = headerBinding;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        this.countText = countText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.statusText = statusText;
        this.hintText = hintText;
        this.footerText = footerText;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root is created with no layout params
     * from a container.
     */
    public static ListScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListScreenBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets parent only to build the root's layout params. Attaching is done by
        // the explicit addView, so bind always receives the list_screen root. A true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(LayoutIds.list_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup below finds a descendant by id, casts it, and throws the exception from
     * missingId if it is null. The first absent id in this order stops binding, so later ids are
     * never looked at.
     */
    public static ListScreenBinding bind(View rootView) {
        // If the view under content_layout is not a ConstraintLayout, this cast throws
        // ClassCastException rather than the missing-view exception.
        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, ViewIds.content_layout);
        if (contentLayout == null) {
            throw missingId(rootView, ViewIds.content_layout);
        }

        // Kept as a plain View because it is only handed to LayoutRecyclerEmptyviewBinding.bind,
        // which exposes its inner views.
        View emptyView = ViewBindings.findChildViewById(rootView, ViewIds.empty_view);
        if (emptyView == null) {
            throw missingId(rootView, ViewIds.empty_view);
        }
        // The local is named binding, but the constructor stores it in the emptyView field.
        LayoutRecyclerEmptyviewBinding binding = LayoutRecyclerEmptyviewBinding.bind(emptyView);

        AppCompatImageView leftIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, ViewIds.left_icon);
        if (leftIcon == null) {
            throw missingId(rootView, ViewIds.left_icon);
        }

        AppCompatImageView rightIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, ViewIds.right_icon);
        if (rightIcon == null) {
            throw missingId(rootView, ViewIds.right_icon);
        }

        AppCompatImageView backIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, ViewIds.back_icon);
        if (backIcon == null) {
            throw missingId(rootView, ViewIds.back_icon);
        }

        AppCompatImageView searchIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, ViewIds.search_icon);
        if (searchIcon == null) {
            throw missingId(rootView, ViewIds.search_icon);
        }

        AppCompatImageView menuIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, ViewIds.menu_icon);
        if (menuIcon == null) {
            throw missingId(rootView, ViewIds.menu_icon);
        }

        LinearLayout loadingContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, ViewIds.loading_container);
        if (loadingContainer == null) {
            throw missingId(rootView, ViewIds.loading_container);
        }

        // Found as a plain View and passed to StatsBinding.bind. The headerBinding field stores
        // the nested binding, not this view.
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

        // The nine text views from title_text to footer_text follow, and each must be an
        // AppCompatTextView in the layout.
        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.title_text);
        if (titleText == null) {
            throw missingId(rootView, ViewIds.title_text);
        }

        AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.subtitle_text);
        if (subtitleText == null) {
            throw missingId(rootView, ViewIds.subtitle_text);
        }

        AppCompatTextView actionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.action_text);
        if (actionText == null) {
            throw missingId(rootView, ViewIds.action_text);
        }

        AppCompatTextView countText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.count_text);
        if (countText == null) {
            throw missingId(rootView, ViewIds.count_text);
        }

        AppCompatTextView labelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.label_text);
        if (labelText == null) {
            throw missingId(rootView, ViewIds.label_text);
        }

        AppCompatTextView valueText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.value_text);
        if (valueText == null) {
            throw missingId(rootView, ViewIds.value_text);
        }

        AppCompatTextView statusText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.status_text);
        if (statusText == null) {
            throw missingId(rootView, ViewIds.status_text);
        }

        AppCompatTextView hintText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.hint_text);
        if (hintText == null) {
            throw missingId(rootView, ViewIds.hint_text);
        }

        AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.footer_text);
        if (footerText == null) {
            throw missingId(rootView, ViewIds.footer_text);
        }

        // rootView is cast to RelativeLayout only here, after every lookup, so a root of another
        // type surfaces as ClassCastException only when all ids are present.
        return new ListScreenBinding(
                (RelativeLayout) rootView,
                contentLayout,
                binding,
                leftIcon,
                rightIcon,
                backIcon,
                searchIcon,
                menuIcon,
                loadingContainer,
                headerBinding,
                recyclerView,
                toolbar,
                titleText,
                subtitleText,
                actionText,
                countText,
                labelText,
                valueText,
                statusText,
                hintText,
                footerText);
    }

    /**
     * Returns the exception instead of throwing it, so each call site reads throw missingId(...)
     * and the compiler treats that branch as ending. getResourceName renders the id as
     * package:type/entry. It throws Resources.NotFoundException itself if these resources do not
     * know the id.
     */
    private static NullPointerException missingId(View rootView, int id) {
        String idName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + idName);
    }
}
