/*
 * Binds the drawer_screen layout to typed fields. inflate builds the view tree from
 * LayoutIds.drawer_screen and hands its root to bind, and bind can also be called alone on a tree
 * that already exists. bind casts the root to DrawerLayout, then looks up twenty descendants by id
 * in a fixed order, casting each to its widget type and stopping at the first one that is absent.
 * The private constructor runs only when every lookup succeeds, so an instance never holds a null
 * view. All fields are final and set once, so the binding stays tied to one inflated tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import res.LayoutIds;
import res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class DrawerScreenBinding {

    /**
     * Root of the inflated tree, kept private and exposed through getRoot. bind passes the one
     * cast root for both this field and drawerLayout, so they are the same object.
     */
    private final DrawerLayout rootView;
    /**
     * Public alias of the root: it holds the same DrawerLayout as rootView, not a separate child
     * view.
     */
    public final DrawerLayout drawerLayout;
    public final AppCompatImageView menuIcon;
    public final AppCompatImageView backIcon;
    public final AppCompatImageView searchIcon;
    public final AppCompatImageView notificationIcon;
    public final AppCompatImageView profileIcon;
    public final AppCompatImageView settingsIcon;
    public final AppCompatImageView helpIcon;
    public final AppCompatImageView closeIcon;
    public final AppCompatImageView avatarIcon;
    /**
     * Looked up under ViewIds.drawer_navigation_view and cast to the Material NavigationView.
     */
    public final com.google.android.material.navigation.NavigationView navigationView;
    /**
     * itemOne through itemEight are found under the ids item_one to item_eight, and each is cast
     * to RelativeLayout. If the layout declares one of them as another view type, bind fails with
     * a ClassCastException.
     */
    public final RelativeLayout itemOne;
    public final RelativeLayout itemTwo;
    public final RelativeLayout itemThree;
    public final RelativeLayout itemFour;
    public final RelativeLayout itemFive;
    public final RelativeLayout itemSix;
    public final RelativeLayout itemSeven;
    public final RelativeLayout itemEight;
    public final Toolbar toolbar;
    public final AppCompatTextView titleText;

    /**
     * Private so that instances come only from bind, which has already checked each argument for
     * null. The arguments are stored as given, in the same order as the fields.
     */
    private DrawerScreenBinding(
            DrawerLayout rootView,
            DrawerLayout drawerLayout,
            AppCompatImageView menuIcon,
            AppCompatImageView backIcon,
            AppCompatImageView searchIcon,
            AppCompatImageView notificationIcon,
            AppCompatImageView profileIcon,
            AppCompatImageView settingsIcon,
            AppCompatImageView helpIcon,
            AppCompatImageView closeIcon,
            AppCompatImageView avatarIcon,
            com.google.android.material.navigation.NavigationView navigationView,
            RelativeLayout itemOne,
            RelativeLayout itemTwo,
            RelativeLayout itemThree,
            RelativeLayout itemFour,
            RelativeLayout itemFive,
            RelativeLayout itemSix,
            RelativeLayout itemSeven,
            RelativeLayout itemEight,
            Toolbar toolbar,
            AppCompatTextView titleText) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.menuIcon = menuIcon;
        this.backIcon = backIcon;
        this.searchIcon = searchIcon;
        this.notificationIcon = notificationIcon;
        this.profileIcon = profileIcon;
        this.settingsIcon = settingsIcon;
        this.helpIcon = helpIcon;
        this.closeIcon = closeIcon;
        this.avatarIcon = avatarIcon;
        this.navigationView = navigationView;
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.itemThree = itemThree;
        this.itemFour = itemFour;
        this.itemFive = itemFive;
        this.itemSix = itemSix;
        this.itemSeven = itemSeven;
        this.itemEight = itemEight;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    /**
     * Returns the DrawerLayout that bind received, which is the view a caller adds to a window or
     * uses as a content view.
     */
    public DrawerLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for the three-argument inflate with no parent and no attaching. With a null parent
     * the inflater has no container from which to build layout params for the root, so the root's
     * layout_width and layout_height are not applied as layout params.
     */
    public static DrawerScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DrawerScreenBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from the parent's type
        // while keeping the root detached. The root is then added by hand, so bind always receives
        // the layout's own root and never the parent that inflating with attach set to true would
        // return.
        View root = inflater.inflate(LayoutIds.drawer_screen, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every lookup below follows one pattern: find the descendant by id, cast it, and throw the
     * exception from missingId if it is null. The first absent id in this order is the one
     * reported, and later ids are never checked.
     */
    public static DrawerScreenBinding bind(View rootView) {
        // The root cast comes first, so a tree whose root is not a DrawerLayout fails with
        // ClassCastException before any id is looked up.
        DrawerLayout drawerLayout = (DrawerLayout) rootView;

        // findChildViewById searches the children of rootView and their subtrees, and returns null
        // when no view carries the id. The cast to AppCompatImageView throws ClassCastException if
        // the view with this id has another type.
        AppCompatImageView menuIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, ViewIds.drawer_menu_icon);
        if (menuIcon == null) {
            throw missingId(rootView, ViewIds.drawer_menu_icon);
        }

        AppCompatImageView backIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, ViewIds.drawer_back_icon);
        if (backIcon == null) {
            throw missingId(rootView, ViewIds.drawer_back_icon);
        }

        AppCompatImageView searchIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, ViewIds.drawer_search_icon);
        if (searchIcon == null) {
            throw missingId(rootView, ViewIds.drawer_search_icon);
        }

        AppCompatImageView notificationIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, ViewIds.notification_icon);
        if (notificationIcon == null) {
            throw missingId(rootView, ViewIds.notification_icon);
        }

        AppCompatImageView profileIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, ViewIds.profile_icon);
        if (profileIcon == null) {
            throw missingId(rootView, ViewIds.profile_icon);
        }

        AppCompatImageView settingsIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, ViewIds.settings_icon);
        if (settingsIcon == null) {
            throw missingId(rootView, ViewIds.settings_icon);
        }

        AppCompatImageView helpIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, ViewIds.help_icon);
        if (helpIcon == null) {
            throw missingId(rootView, ViewIds.help_icon);
        }

        AppCompatImageView closeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, ViewIds.close_icon);
        if (closeIcon == null) {
            throw missingId(rootView, ViewIds.close_icon);
        }

        AppCompatImageView avatarIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, ViewIds.avatar_icon);
        if (avatarIcon == null) {
            throw missingId(rootView, ViewIds.avatar_icon);
        }

        NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(rootView, ViewIds.drawer_navigation_view);
        if (navigationView == null) {
            throw missingId(rootView, ViewIds.drawer_navigation_view);
        }

        RelativeLayout itemOne = (RelativeLayout) ViewBindings.findChildViewById(rootView, ViewIds.item_one);
        if (itemOne == null) {
            throw missingId(rootView, ViewIds.item_one);
        }

        RelativeLayout itemTwo = (RelativeLayout) ViewBindings.findChildViewById(rootView, ViewIds.item_two);
        if (itemTwo == null) {
            throw missingId(rootView, ViewIds.item_two);
        }

        RelativeLayout itemThree = (RelativeLayout) ViewBindings.findChildViewById(rootView, ViewIds.item_three);
        if (itemThree == null) {
            throw missingId(rootView, ViewIds.item_three);
        }

        RelativeLayout itemFour = (RelativeLayout) ViewBindings.findChildViewById(rootView, ViewIds.item_four);
        if (itemFour == null) {
            throw missingId(rootView, ViewIds.item_four);
        }

        RelativeLayout itemFive = (RelativeLayout) ViewBindings.findChildViewById(rootView, ViewIds.item_five);
        if (itemFive == null) {
            throw missingId(rootView, ViewIds.item_five);
        }

        RelativeLayout itemSix = (RelativeLayout) ViewBindings.findChildViewById(rootView, ViewIds.item_six);
        if (itemSix == null) {
            throw missingId(rootView, ViewIds.item_six);
        }

        RelativeLayout itemSeven = (RelativeLayout) ViewBindings.findChildViewById(rootView, ViewIds.item_seven);
        if (itemSeven == null) {
            throw missingId(rootView, ViewIds.item_seven);
        }

        RelativeLayout itemEight = (RelativeLayout) ViewBindings.findChildViewById(rootView, ViewIds.item_eight);
        if (itemEight == null) {
            throw missingId(rootView, ViewIds.item_eight);
        }

        // The toolbar id is also used by the other screen bindings in this package. The lookup is
        // scoped to rootView, so it only matches a view inside this tree.
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, ViewIds.toolbar);
        if (toolbar == null) {
            throw missingId(rootView, ViewIds.toolbar);
        }

        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.drawer_title_text);
        if (titleText == null) {
            throw missingId(rootView, ViewIds.drawer_title_text);
        }

        // rootView is cast again here for the private root field. It is the same object already
        // held in drawerLayout, so both fields point at one view.
        return new DrawerScreenBinding(
                (DrawerLayout) rootView,
                drawerLayout,
                menuIcon,
                backIcon,
                searchIcon,
                notificationIcon,
                profileIcon,
                settingsIcon,
                helpIcon,
                closeIcon,
                avatarIcon,
                navigationView,
                itemOne,
                itemTwo,
                itemThree,
                itemFour,
                itemFive,
                itemSix,
                itemSeven,
                itemEight,
                toolbar,
                titleText);
    }

    /**
     * Builds the exception rather than throwing it, so each call site can write throw and the
     * compiler sees that branch end. getResourceName turns the int id into its full name in the
     * form package:type/entry, so the message names the missing view. If these resources do not
     * know the id, getResourceName throws Resources.NotFoundException and this message is never
     * built.
     */
    private static NullPointerException missingId(View rootView, int id) {
        String idName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + idName);
    }
}
