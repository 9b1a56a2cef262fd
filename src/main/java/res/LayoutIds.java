/*
 * Holds the app's layout resource ids as static ints copied from R.layout when the class loads, so
 * code in other packages can inflate these layouts without importing R. The fields are not final,
 * so writing one would change the layout that every later reader inflates.
 */
package res;

import com.sm.speedtester.R;

/**
 * Layout ids of the app, read by the bindings and dialogs.
 */
public final class LayoutIds {
    /**
     * Private so the class is never instantiated.
     */
    private LayoutIds() {
    }

    /**
     * Each field takes the R.layout of the same name; if a layout file is removed, this file fails
     * to compile.
     */
    public static int action_dialog = R.layout.action_dialog;

    public static int animated_dialog = R.layout.animated_dialog;

    public static int confirmation_dialog = R.layout.confirmation_dialog;

    public static int detail_dialog = R.layout.detail_dialog;

    public static int dialog_confirm = R.layout.dialog_confirm;

    public static int dialog_permission = R.layout.dialog_permission;

    public static int dismissable_dialog = R.layout.dismissable_dialog;

    public static int drawer_screen = R.layout.drawer_screen;

    public static int header_screen = R.layout.header_screen;

    public static int image_dialog = R.layout.image_dialog;

    public static int layout_chart_panel = R.layout.layout_chart_panel;

    public static int layout_title_bar = R.layout.layout_title_bar;

    public static int layout_toolbar = R.layout.layout_toolbar;

    public static int link_dialog = R.layout.link_dialog;

    public static int list_screen = R.layout.list_screen;

    public static int non_cancelable_dialog = R.layout.non_cancelable_dialog;

    public static int ok_dialog = R.layout.ok_dialog;

    public static int option_dialog = R.layout.option_dialog;

    public static int progress_screen = R.layout.progress_screen;

    public static int recycler_screen = R.layout.recycler_screen;
}
