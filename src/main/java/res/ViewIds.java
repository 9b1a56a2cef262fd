/*
 * Lists view ids used across the app's layouts as public static ints, read from R.id when the
 * class loads, so bindings, dialogs and screens in other packages can find views without importing
 * R. Package gauge has a class with the same simple name, so a file that needs both must qualify
 * one of them. The fields are not final, so reassigning one would make every later lookup through
 * it find a different view.
 */
package res;

import com.sm.speedtester.R;

/**
 * View ids of the app's layouts, read by the bindings, dialogs and screens.
 */
public final class ViewIds {
    /**
     * Private so the class is only a holder of statics.
     */
    private ViewIds() {
    }

    /**
     * Each field equals the R.id of the same name. findViewById returns null for an id that the
     * inflated layout lacks, so each id must be used with a layout that contains that view.
     */
    public static int action_text = R.id.action_text;

    public static int avatar_icon = R.id.avatar_icon;

    public static int back_icon = R.id.back_icon;

    public static int cancel_button = R.id.cancel_button;

    public static int cancel_layout = R.id.cancel_layout;

    public static int cancel_text = R.id.cancel_text;

    public static int card_view = R.id.card_view;

    public static int chart_container = R.id.chart_container;

    public static int close_button = R.id.close_button;

    public static int close_icon = R.id.close_icon;

    public static int confirm_cancel = R.id.confirm_cancel;

    public static int confirm_message = R.id.confirm_message;

    public static int confirm_ok = R.id.confirm_ok;

    public static int content_layout = R.id.content_layout;

    public static int count_text = R.id.count_text;

    public static int current_price_text = R.id.current_price_text;

    public static int current_value_text = R.id.current_value_text;

    public static int detail_cancel_button = R.id.detail_cancel_button;

    public static int detail_container = R.id.detail_container;

    public static int dismiss_button = R.id.dismiss_button;

    public static int drawer_back_icon = R.id.drawer_back_icon;

    public static int drawer_menu_icon = R.id.drawer_menu_icon;

    public static int drawer_navigation_view = R.id.drawer_navigation_view;

    public static int drawer_search_icon = R.id.drawer_search_icon;

    public static int drawer_title_text = R.id.drawer_title_text;

    public static int empty_view = R.id.empty_view;

    public static int exit_layout = R.id.exit_layout;

    public static int first_header = R.id.first_header;

    public static int footer_container = R.id.footer_container;

    public static int footer_text = R.id.footer_text;

    public static int header_layout = R.id.header_layout;

    public static int help_icon = R.id.help_icon;

    public static int hint_text = R.id.hint_text;

    public static int icon_one = R.id.icon_one;

    public static int icon_three = R.id.icon_three;

    public static int image_view = R.id.image_view;

    /**
     * item_one to item_eight are separate fields named by words; they are not an array, so code
     * cannot loop over them by index.
     */
    public static int item_eight = R.id.item_eight;

    public static int item_five = R.id.item_five;

    public static int item_four = R.id.item_four;

    public static int item_name_text = R.id.item_name_text;

    public static int item_one = R.id.item_one;

    public static int item_seven = R.id.item_seven;

    public static int item_six = R.id.item_six;

    public static int item_three = R.id.item_three;

    public static int item_two = R.id.item_two;

    /**
     * Fields are ordered alphabetically by name, not grouped by the layout that holds each view.
     */
    public static int iv_alert = R.id.iv_alert;

    public static int iv_back = R.id.iv_back;

    public static int iv_close = R.id.iv_close;

    public static int iv_filter = R.id.iv_filter;

    public static int iv_info = R.id.iv_info;

    public static int iv_menu = R.id.iv_menu;

    public static int iv_refresh = R.id.iv_refresh;

    public static int iv_settings = R.id.iv_settings;

    public static int iv_share = R.id.iv_share;

    public static int iv_title_back = R.id.iv_title_back;

    public static int label_text = R.id.label_text;

    public static int left_icon = R.id.left_icon;

    public static int line_chart = R.id.line_chart;

    public static int list_container = R.id.list_container;

    public static int loading_container = R.id.loading_container;

    public static int mapFragment = R.id.mapFragment;

    public static int menu_icon = R.id.menu_icon;

    /**
     * navLicense through navUpgrade are camelCase, while most fields keep snake_case; each still
     * equals the R.id with the same spelling.
     */
    public static int navLicense = R.id.navLicense;

    public static int navLink = R.id.navLink;

    public static int navPrivacyPolicy = R.id.navPrivacyPolicy;

    public static int navRateApp = R.id.navRateApp;

    public static int navRemoveAds = R.id.navRemoveAds;

    public static int navShareApp = R.id.navShareApp;

    public static int navUpgrade = R.id.navUpgrade;

    public static int nav_header = R.id.nav_header;

    public static int notification_icon = R.id.notification_icon;

    public static int ok_button = R.id.ok_button;

    public static int option_text = R.id.option_text;

    public static int original_price_text = R.id.original_price_text;

    public static int original_value_text = R.id.original_value_text;

    public static int permission_cancel = R.id.permission_cancel;

    public static int permission_card = R.id.permission_card;

    public static int permission_message = R.id.permission_message;

    public static int permission_ok = R.id.permission_ok;

    public static int permission_title = R.id.permission_title;

    public static int profile_icon = R.id.profile_icon;

    public static int progress_bar = R.id.progress_bar;

    public static int progress_content_layout = R.id.progress_content_layout;

    public static int progress_title_text = R.id.progress_title_text;

    public static int rate_text = R.id.rate_text;

    public static int recycler_view = R.id.recycler_view;

    public static int right_icon = R.id.right_icon;

    public static int search_icon = R.id.search_icon;

    public static int search_input = R.id.search_input;

    public static int second_header = R.id.second_header;

    public static int settings_icon = R.id.settings_icon;

    public static int speed_container = R.id.speed_container;

    public static int speedometer = R.id.speedometer;

    public static int stats_panel = R.id.stats_panel;

    public static int status_text = R.id.status_text;

    public static int subtitle_text = R.id.subtitle_text;

    public static int summary_container = R.id.summary_container;

    public static int tabs_layout = R.id.tabs_layout;

    public static int title_text = R.id.title_text;

    public static int toolbar = R.id.toolbar;

    public static int total_download_text = R.id.total_download_text;

    public static int total_view_text = R.id.total_view_text;

    public static int tv_bar_subtitle = R.id.tv_bar_subtitle;

    public static int tv_bar_title = R.id.tv_bar_title;

    public static int tv_subtitle = R.id.tv_subtitle;

    public static int tv_title = R.id.tv_title;

    /**
     * tv_value1 to tv_value13 are sorted as text, so tv_value10 to tv_value13 come before
     * tv_value2; all thirteen numbers from 1 to 13 are present.
     */
    public static int tv_value1 = R.id.tv_value1;

    public static int tv_value10 = R.id.tv_value10;

    public static int tv_value11 = R.id.tv_value11;

    public static int tv_value12 = R.id.tv_value12;

    public static int tv_value13 = R.id.tv_value13;

    public static int tv_value2 = R.id.tv_value2;

    public static int tv_value3 = R.id.tv_value3;

    public static int tv_value4 = R.id.tv_value4;

    public static int tv_value5 = R.id.tv_value5;

    public static int tv_value6 = R.id.tv_value6;

    public static int tv_value7 = R.id.tv_value7;

    public static int tv_value8 = R.id.tv_value8;

    public static int tv_value9 = R.id.tv_value9;

    public static int value_text = R.id.value_text;
}
