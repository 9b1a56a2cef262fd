/*
 * Holds integer resource identifiers grouped into nested classes by resource type: animations,
 * drawables, view ids, layouts, strings and styles. The binding classes in the databinding package
 * read the layout values when inflating and the id values when locating child views. Each number
 * must therefore equal the identifier the packaged resources give that entry, or the platform
 * finds nothing or the wrong resource. The fields are static but not final, so they are not
 * compile-time constants and every reader fetches the current value at run time.
 */
package com.module;

/**
 * Serves only as a namespace: the private constructor and the final modifier rule out instances
 * and subclasses.
 */
public final class ModuleResources {
  private ModuleResources() {  }

  /**
   * Animation resource identifiers; the lowercase nested class names match the platform resource
   * type names, so references read as ModuleResources.anim.list_item_zoom.
   */
  public static final class anim {
    private anim() {  }

    public static int list_item_zoom = 2130772015;
  }

  public static final class drawable {
    private drawable() {  }

    public static int back_dialog_cancel = 2131165315;

    public static int back_dialog_ok = 2131165316;

    public static int back_dialog_ok_cancel_layout = 2131165317;

    public static int bg_exit = 2131165318;

    public static int drawable_button = 2131165358;

    public static int drawable_exit = 2131165363;

    public static int ic_adv = 2131165388;

    public static int ic_app_center = 2131165390;

    public static int ic_close_dialog = 2131165406;

    public static int iv_ad_download = 2131165483;
  }

  /**
   * View identifiers passed to ViewBindings.findChildViewById by every bind method in the
   * databinding package; a value that matches no view in the inflated layout makes that bind
   * throw.
   */
  public static final class id {
    private id() {  }

    public static int addPrivacy = 2131296359;

    public static int ivAds1 = 2131296579;

    public static int ivAds2 = 2131296580;

    public static int ivAds3 = 2131296581;

    public static int ivAds4 = 2131296582;

    public static int ivAdvAppIcon = 2131296583;

    public static int ivCancel = 2131296592;

    public static int ivIcon = 2131296603;

    public static int llAds1 = 2131296661;

    public static int llAds2 = 2131296662;

    public static int llAds3 = 2131296663;

    public static int llAds4 = 2131296664;

    public static int llHorizontal1 = 2131296671;

    public static int llHorizontal2 = 2131296672;

    public static int llRateApp = 2131296678;

    public static int llapp = 2131296685;

    public static int rlAdLayout = 2131296818;

    public static int rlAdsbyAdtorque = 2131296821;

    public static int rlApp = 2131296824;

    public static int rlMain = 2131296830;

    public static int rlPolicy = 2131296835;

    public static int rvAdvertise = 2131296848;

    public static int textView = 2131296942;

    public static int tvAds1 = 2131296973;

    public static int tvAds2 = 2131296974;

    public static int tvAds3 = 2131296975;

    public static int tvAds4 = 2131296976;

    public static int tvAdvAppName = 2131296977;

    public static int tvBuy = 2131296988;

    public static int tvCancel = 2131296989;

    public static int tvDesc = 2131297001;

    public static int tvLater = 2131297028;

    public static int tvRateApp = 2131297068;
  }

  /**
   * Layout identifiers, each passed to LayoutInflater.inflate by the matching binding class, for
   * example layout_advertisement by LayoutAdvertisementBinding.inflate.
   */
  public static final class layout {
    private layout() {  }

    public static int activity_advertisement = 2131492892;

    public static int layout_advertisement = 2131492959;

    public static int sm_dialog_buy_adfree = 2131493031;

    public static int sm_dialog_rate_app = 2131493032;

    public static int sm_item_add_view = 2131493033;

    public static int sm_layout_advertisement = 2131493034;
  }

  /**
   * String resource identifiers; each field holds an id, not the text, so the app's Resources must
   * resolve it to get the string.
   */
  public static final class string {
    private string() {  }

    public static int ad_free_version = 2131886144;

    public static int ads_by_adtorque = 2131886146;

    public static int buy = 2131886171;

    public static int cancel = 2131886180;

    public static int continue_to_purchase_add_free_version_and_use_app_without_any_advertisement_interaction = 2131886213;

    public static int later = 2131886293;

    public static int no_thanks = 2131886434;

    public static int not_now = 2131886438;

    public static int rate_amp_feedback = 2131886478;

    public static int rate_app_msg = 2131886479;

    public static int rate_now = 2131886480;

    public static int rate_this_app = 2131886481;

    public static int rate_us = 2131886482;

    public static int title_exit_dialog = 2131886533;

    public static int yes_sure = 2131886570;
  }

  /**
   * Style resource identifiers, referenced by these exact field names.
   */
  public static final class style {
    private style() {  }

    public static int serverAdsIconStyle_mainScreen = 2131952709;

    public static int serverAdsTextStyle__mainScreen = 2131952713;
  }
}
