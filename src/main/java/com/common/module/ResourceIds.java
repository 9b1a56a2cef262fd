/*
 * Holds this module's resource ids as static int fields, grouped into nested classes by resource
 * kind, so code can name a resource without writing a literal number. The styleable group pairs
 * each int array with index fields. Each index names a position in its array, and the value at
 * that position equals the attr field with the same name. The fields are plain static ints rather
 * than final, so they are not compile-time constants and cannot be used as switch case labels.
 * Within every group the values are listed in ascending order.
 */
package com.common.module;

@SuppressWarnings("all")
public final class ResourceIds {

    /**
     * Private so the holder is never instantiated; each nested class also has a private
     * constructor and only static fields.
     */
    private ResourceIds() {
    }

    /**
     * All attributes referenced in this module.
     */
    public static final class attr {
        /**
         * Attribute ids: the four civ_ values and the gird_span and list_ values appear again, in
         * the same order, as the entries of the two styleable arrays.
         */
        private attr() {
        }

        public static int civ_border_color = 2130903257;
        public static int civ_border_overlay = 2130903258;
        public static int civ_border_width = 2130903259;
        public static int civ_fill_color = 2130903260;
        public static int gird_span = 2130903540;
        public static int list_orientation = 2130903743;
        public static int list_type = 2130903744;

    }

    /**
     * All styleable objects referenced in this module.
     */
    public static final class styleable {
        private styleable() {
        }

        /**
         * Index into CircleImageView: CircleImageView[CircleImageView_civ_border_width] is
         * CircleImageView[2], which is 2130903259, the same value as attr.civ_border_width.
         */
        public static int CircleImageView_civ_border_color = 0;
        public static int CircleImageView_civ_border_overlay = 1;
        public static int CircleImageView_civ_border_width = 2;
        public static int CircleImageView_civ_fill_color = 3;
        /**
         * The entry order must match the index fields above; reordering entries without
         * renumbering those fields would make each index pick a different attribute.
         */
        public static int[] CircleImageView = new int[]{
                2130903257, 2130903258, 2130903259, 2130903260,
        };
        /**
         * Index fields for CustomRecyclerView, numbered 0 to 2 in the same order as the entries of
         * its array.
         */
        public static int CustomRecyclerView_gird_span = 0;
        public static int CustomRecyclerView_list_orientation = 1;
        public static int CustomRecyclerView_list_type = 2;
        public static int[] CustomRecyclerView = new int[]{
                2130903540, 2130903743, 2130903744,
        };

    }

    /**
     * All integer values referenced in this module.
     */
    public static final class integer {
        private integer() {
        }

        /**
         * Three consecutive values in name order: max, then medium, then min.
         */
        public static int time_duration_max = 2131361869;
        public static int time_duration_medium = 2131361870;
        public static int time_duration_min = 2131361871;

    }

    /**
     * All style values referenced in this module.
     */
    public static final class style {
        /**
         * Style ids: the values rise with the names in character-code order, which puts names that
         * start with a capital letter ahead of lowercase ones.
         */
        private style() {
        }

        public static int AdAttribution = 2131951616;
        public static int AlertDialogCustom = 2131951619;
        public static int DialogOptionsBtnStyle = 2131951895;
        public static int DialogTheme = 2131951896;
        public static int DialogTitleText = 2131951897;
        public static int TransparentBackground = 2131952321;
        public static int exitYesNoButton = 2131952687;
        public static int native_ads_frame_layout = 2131952695;
        public static int recyclerview_empty_button = 2131952705;
        public static int recyclerview_empty_text = 2131952706;
        public static int serverAdsIconStyle = 2131952708;
        public static int serverAdsLLHorizontalStyle = 2131952710;
        public static int serverAdsLLSubVerticalStyle = 2131952711;
        public static int serverAdsTextStyle = 2131952712;

    }

    /**
     * All dimension값 referenced in this module.
     */
    public static final class dimen {
        /**
         * Dimension ids are not contiguous: main_curve jumps from the previous 2131099818 to
         * 2131100026, so no id can be worked out from a neighbour by adding an offset.
         */
        private dimen() {
        }

        public static int approx_native_ads_height = 2131099730;
        public static int card_corner_radius = 2131099733;
        public static int extraMediumPadding = 2131099796;
        public static int extraMediumSize = 2131099797;
        public static int extraNormalPadding = 2131099798;
        public static int header = 2131099802;
        public static int largePadding = 2131099813;
        public static int largeSize = 2131099814;
        public static int largerPadding = 2131099815;
        public static int largestPadding = 2131099816;
        public static int lottie_animation_height = 2131099817;
        public static int lottie_height = 2131099818;
        public static int main_curve = 2131100026;
        public static int marging_xxxlargest = 2131100027;
        public static int marging_xxxxlargest = 2131100028;
        public static int mediumPadding = 2131100066;
        public static int mediumSize = 2131100067;
        public static int microPadding = 2131100068;
        public static int miniPadding = 2131100069;
        public static int nav_header_height = 2131100265;
        public static int normalPadding = 2131100266;
        public static int normalSize = 2131100267;
        public static int router_height = 2131100283;
        public static int smallPadding = 2131100284;
        public static int smallSize = 2131100285;
        public static int small_card_height_width = 2131100286;
        public static int small_card_view_height_width = 2131100287;
        public static int small_card_view_radius = 2131100288;
        public static int smallerSize = 2131100289;
        public static int smallestPadding = 2131100290;
        public static int speed_view_graph_height = 2131100291;
        public static int tinnySize = 2131100292;
        public static int tinyPadding = 2131100293;
        public static int xLargeSize = 2131100302;
        public static int xlargePadding = 2131100303;
        public static int xlargerPadding = 2131100304;
        public static int xxLargeSize = 2131100305;
        public static int xxlargePadding = 2131100306;
        public static int xxlargerPadding = 2131100307;
        public static int xxxLargeSize = 2131100308;
        public static int xxxlargePadding = 2131100309;

    }

    /**
     * All color 값 referenced in this module.
     */
    public static final class color {
        /**
         * Colour ids; colorPrimary is the colour PrivacyPolicyActivity resolves for its status
         * bar.
         */
        private color() {
        }

        public static int black = 2131034145;
        public static int blue = 2131034146;
        public static int color1 = 2131034165;
        public static int colorAccent = 2131034166;
        public static int colorPrimary = 2131034168;
        public static int colorPrimaryDark = 2131034169;
        public static int color_card_bg = 2131034170;
        public static int exit_button_textcolor = 2131034229;
        public static int gray = 2131034234;
        public static int gray_light = 2131034235;
        public static int origin = 2131034728;
        public static int ping_analysis_bg = 2131034729;
        public static int ping_history_bg = 2131034730;
        public static int sky_blue = 2131034746;
        public static int transparent = 2131034755;
        public static int white = 2131034757;

    }

    /**
     * All id 값 referenced in this module.
     */
    public static final class id {
        /**
         * View ids; ivSettings, tbMain, tvToolbarTitle and wvAll share their names with the
         * binding fields that PrivacyPolicyActivity uses.
         */
        private id() {
        }

        public static int btnEmpty = 2131296401;
        public static int grid = 2131296544;
        public static int horizontal = 2131296556;
        public static int ivAdvAppLogo = 2131296584;
        public static int ivEmptyImage = 2131296597;
        public static int ivSettings = 2131296620;
        public static int list = 2131296658;
        public static int llEmptyViewMain = 2131296669;
        public static int llapp = 2131296685;
        public static int pbLoader = 2131296792;
        public static int staggered = 2131296904;
        public static int tbMain = 2131296933;
        public static int tvAdvAppName = 2131296977;
        public static int tvAdvDescription = 2131296978;
        public static int tvEmptyDescription = 2131297014;
        public static int tvEmptyTitle = 2131297015;
        public static int tvNo = 2131297044;
        public static int tvToolbarTitle = 2131297087;
        public static int tvYes = 2131297108;
        public static int vertical = 2131297114;
        public static int wvAll = 2131297134;

    }

    /**
     * All string 값 referenced in this module.
     */
    public static final class string {
        /**
         * String ids; privacy_policy supplies the toolbar title in PrivacyPolicyActivity.
         */
        private string() {
        }

        public static int ad_attribution = 2131886143;
        public static int ads_by_adtorque = 2131886146;
        public static int app_name = 2131886156;
        public static int are_you_sure_you_want_to_open = 2131886159;
        public static int cancel = 2131886180;
        public static int in_playstore = 2131886283;
        public static int ok = 2131886453;
        public static int privacy_policy = 2131886475;

    }

    /**
     * All drawable 값 referenced in this module.
     */
    public static final class drawable {
        private drawable() {
        }

        public static int drawable_nativebutton_exit = 2131165366;
        public static int ic_addprivacy = 2131165386;
        public static int ic_ads_free = 2131165387;
        public static int ic_back = 2131165394;
        public static int icn_no_connection = 2131165476;

    }

    /**
     * All font 값 referenced in this module.
     */
    public static final class font {
        /**
         * Four consecutive values in name order, from 2131230720 for light to 2131230723 for
         * semibold.
         */
        private font() {
        }

        public static int light = 2131230720;
        public static int medium = 2131230721;
        public static int regular = 2131230722;
        public static int semibold = 2131230723;

    }

    /**
     * All layout 값 referenced in this module.
     */
    public static final class layout {
        /**
         * Layout ids; by view binding's naming, comman_activity_webview_all corresponds to the
         * CommanActivityWebviewAllBinding class that PrivacyPolicyActivity inflates.
         */
        private layout() {
        }

        public static int comman_activity_webview_all = 2131492917;
        public static int dialog_navigate_playstore = 2131492943;
        public static int layout_recycler_emptyview = 2131492965;

    }

    /**
     * All anim 값 referenced in this module.
     */
    public static final class anim {
        private anim() {
        }

        public static int ad_zoom = 2130771980;
        public static int zoom_in = 2130772031;

    }
}
