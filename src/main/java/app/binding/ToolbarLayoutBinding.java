/*
 * Binds the toolbar layout's views. Three of them, nav_header, tabs_layout and stats_panel, are
 * included sub-layouts wrapped in ItemHeaderBinding, SpeedometerPanelBinding and StatsBinding.
 * inflate and bind follow the same pattern as the other bindings: the inflater never attaches,
 * bind looks up each id under the root, and the first missing id is reported by resource name in a
 * NullPointerException. The root view is stored twice, as the private root and as the public
 * mainLayout.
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

public final class ToolbarLayoutBinding {
    private final RelativeLayout rootView;

    public final ItemHeaderBinding navHeader;

    /**
     * Holds a SpeedometerPanelBinding built from the view found under ViewIds.tabs_layout.
     */
    public final SpeedometerPanelBinding tabsLayout;

    public final AppCompatImageView backButton;

    public final AppCompatImageView menuButton;

    public final StatsBinding statsPanel;

    public final RelativeLayout contentLayout;

    /**
     * The same object as rootView; it is not looked up by id.
     */
    public final RelativeLayout mainLayout;

    public final Toolbar toolbar;

    private ToolbarLayoutBinding(RelativeLayout rootView, ItemHeaderBinding navHeader,
            SpeedometerPanelBinding tabsLayout, AppCompatImageView backButton,
            AppCompatImageView menuButton, StatsBinding statsPanel, RelativeLayout contentLayout,
            RelativeLayout mainLayout, Toolbar toolbar) {
        this.rootView = rootView;
        this.navHeader = navHeader;
        this.tabsLayout = tabsLayout;
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.statsPanel = statsPanel;
        this.contentLayout = contentLayout;
        this.mainLayout = mainLayout;
        this.toolbar = toolbar;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ToolbarLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ToolbarLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passes false so LayoutInflater returns the new root rather than parent. Attaching, when
        // asked for, happens on the next line and needs a non-null parent.
        View root = inflater.inflate(LayoutIds.layout_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToolbarLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = ViewIds.nav_header;
            View navHeader = ViewBindings.findChildViewById(rootView, id);
            if (navHeader == null) {
                break missingId;
            }
            // The header view is wrapped right after its null check, so the local binding, not
            // navHeader, reaches the constructor.
            ItemHeaderBinding binding_navHeader = ItemHeaderBinding.bind(navHeader);

            id = ViewIds.tabs_layout;
            View tabsLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabsLayout == null) {
                break missingId;
            }
            SpeedometerPanelBinding binding_tabsLayout = SpeedometerPanelBinding.bind(tabsLayout);

            id = ViewIds.iv_back;
            AppCompatImageView backButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = ViewIds.iv_menu;
            AppCompatImageView menuButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (menuButton == null) {
                break missingId;
            }

            id = ViewIds.stats_panel;
            View statsPanel = ViewBindings.findChildViewById(rootView, id);
            if (statsPanel == null) {
                break missingId;
            }
            StatsBinding binding_statsPanel = StatsBinding.bind(statsPanel);

            id = ViewIds.content_layout;
            RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // Taken from rootView by a cast rather than a lookup, because findChildViewById skips
            // the root itself. A root of any other type fails with ClassCastException here, before
            // the toolbar is looked up.
            RelativeLayout mainLayout = (RelativeLayout) rootView;

            id = ViewIds.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // mainLayout fills both the rootView and mainLayout parameters, so getRoot() and the
            // mainLayout field return the same view.
            return new ToolbarLayoutBinding(mainLayout, binding_navHeader,
                    binding_tabsLayout, backButton, menuButton, binding_statsPanel, contentLayout,
                    mainLayout, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
