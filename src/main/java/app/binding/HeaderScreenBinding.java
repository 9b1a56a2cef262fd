/*
 * Binds the header_screen layout: inflate builds the tree and passes its root to bind. bind finds
 * two included headers, a left icon and a toolbar, checks each for null, and wraps the two headers
 * in their own binding classes. The root must be a RelativeLayout, but that cast happens only
 * after every lookup succeeds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import res.LayoutIds;
import res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class HeaderScreenBinding {

    private final RelativeLayout rootView;
    /**
     * Set from the constructor argument firstHeader, which bind builds from the view under
     * ViewIds.first_header.
     */
    public final ItemHeaderBinding startPanel;
    /**
     * Set from secondHeader, which CircleProgressBinding binds from the view under
     * ViewIds.second_header.
     */
    public final CircleProgressBinding testPanel;
    /**
     * Holds the view found under ViewIds.left_icon.
     */
    public final AppCompatImageView backButton;
    public final Toolbar toolbar;

    private HeaderScreenBinding(
            RelativeLayout rootView,
            ItemHeaderBinding firstHeader,
            CircleProgressBinding secondHeader,
            AppCompatImageView iconView,
            Toolbar toolbar) {
        this.rootView = rootView;
        this.startPanel = firstHeader;
        this.testPanel = secondHeader;
        this.backButton = iconView;
        this.toolbar = toolbar;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static HeaderScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HeaderScreenBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated detached, using parent only for its layout params, and is added by
        // hand only when attachToParent is true. A true flag with a null parent fails at addView.
        View root = inflater.inflate(LayoutIds.header_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HeaderScreenBinding bind(View rootView) {
        // The included header is found as a plain View and handed to ItemHeaderBinding.bind, so
        // that class resolves its inner views rather than this one.
        View firstHeaderView = ViewBindings.findChildViewById(rootView, ViewIds.first_header);
        if (firstHeaderView == null) {
            throw missingId(rootView, ViewIds.first_header);
        }
        ItemHeaderBinding firstHeader = ItemHeaderBinding.bind(firstHeaderView);

        View secondHeaderView = ViewBindings.findChildViewById(rootView, ViewIds.second_header);
        if (secondHeaderView == null) {
            throw missingId(rootView, ViewIds.second_header);
        }
        CircleProgressBinding secondHeader = CircleProgressBinding.bind(secondHeaderView);

        AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, ViewIds.left_icon);
        if (iconView == null) {
            throw missingId(rootView, ViewIds.left_icon);
        }

        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, ViewIds.toolbar);
        if (toolbar == null) {
            throw missingId(rootView, ViewIds.toolbar);
        }

        // The root cast comes last, so a root of another type is reported with ClassCastException
        // only once every id has been found.
        return new HeaderScreenBinding(
                (RelativeLayout) rootView,
                firstHeader,
                secondHeader,
                iconView,
                toolbar);
    }

    /**
     * Returns the exception for the caller to throw. The message carries the id's full resource
     * name from getResourceName.
     */
    private static NullPointerException missingId(View rootView, int id) {
        String idName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + idName);
    }
}
