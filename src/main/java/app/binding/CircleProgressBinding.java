/*
 * Binds the views of the circle-progress layout to typed fields, so callers reach them without
 * repeated id lookups. The static bind method looks up each required child of a given root by id,
 * in a fixed order, and hands the results to the private constructor, which stores them under
 * descriptive names. The root must be a RelativeLayout; it is kept privately and is also exposed
 * as containerLayout. The included stats section gets its own nested StatsBinding. If any required
 * view is absent, bind throws, naming the first missing id, rather than returning a partial
 * binding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import gauge.ViewIds;
import jp.co.brilator.android.circleprogressview.CircleProgressView;

/**
 * Instances come only from bind, and every field is final, so a binding reflects the view tree as
 * it was at bind time.
 */
public final class CircleProgressBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it is the same object
   * as rootView.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final LinearLayout resultsLayout;

  @NonNull
  public final AppCompatImageView hostResolverIcon;

  @NonNull
  public final AppCompatImageView tcpConnectionIcon;

  @NonNull
  public final AppCompatImageView realWebIcon;

  /**
   * Found under the gaugeView id, which SpeedometerPanelBinding also reads; in this layout that
   * view must be an AppCompatImageView.
   */
  @NonNull
  public final AppCompatImageView imageView4;

  /**
   * Nested binding built from the included layout's root, giving typed access to the views inside
   * it.
   */
  @NonNull
  public final StatsBinding includedStats;

  @NonNull
  public final CircleProgressView progress10Kb;

  @NonNull
  public final CircleProgressView progress100Kb;

  @NonNull
  public final CircleProgressView progress1Mb;

  @NonNull
  public final CircleProgressView loadingView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView networkNameText;

  @NonNull
  public final AppCompatTextView hostResolverText;

  @NonNull
  public final AppCompatTextView tcpConnectionText;

  @NonNull
  public final AppCompatTextView realWebText;

  @NonNull
  public final AppCompatTextView speed10KbText;

  @NonNull
  public final AppCompatTextView speed100KbText;

  @NonNull
  public final AppCompatTextView speed1MbText;

  @NonNull
  public final AppCompatTextView statusText;

  /**
   * Parameter names are generic and the assignments below decide which view lands in which field.
   * The argument order in bind must match this list exactly; swapping two arguments of the same
   * type compiles and silently mislabels views.
   */
  private CircleProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleProgressView progressCircle1, @NonNull CircleProgressView progressCircle2,
      @NonNull CircleProgressView progressCircle3, @NonNull CircleProgressView progressCircle4,
      @NonNull AppCompatImageView imageView1, @NonNull AppCompatImageView imageView2,
      @NonNull AppCompatImageView imageView3, @NonNull AppCompatImageView imageView4,
      @NonNull StatsBinding includedStats, @NonNull LinearLayout contentLayout,
      @NonNull RelativeLayout containerLayout, @NonNull ScrollView scrollView,
      @NonNull AppCompatTextView textView1, @NonNull AppCompatTextView textView2,
      @NonNull AppCompatTextView textView3, @NonNull AppCompatTextView textView4,
      @NonNull AppCompatTextView textView5, @NonNull AppCompatTextView textView6,
      @NonNull AppCompatTextView textView7, @NonNull AppCompatTextView textView8) {
    this.rootView = rootView;
    // The progress circles map in id order: circleProgress1 goes to 10 KB, 2 to 100 KB, 3 to 1 MB
    // and 4 to the loading view.
    this.progress10Kb = progressCircle1;
    this.progress100Kb = progressCircle2;
    this.progress1Mb = progressCircle3;
    this.loadingView = progressCircle4;
    this.hostResolverIcon = imageView1;
    this.tcpConnectionIcon = imageView2;
    this.realWebIcon = imageView3;
    this.imageView4 = imageView4;
    this.includedStats = includedStats;
    this.resultsLayout = contentLayout;
    this.containerLayout = containerLayout;
    this.scrollView = scrollView;
    // Texts map in id order too: circleText1 is the network name, 2 to 4 are the three check
    // labels, 5 to 7 the speed labels and 8 the status line.
    this.networkNameText = textView1;
    this.hostResolverText = textView2;
    this.tcpConnectionText = textView3;
    this.realWebText = textView4;
    this.speed10KbText = textView5;
    this.speed100KbText = textView6;
    this.speed1MbText = textView7;
    this.statusText = textView8;
  }

  /**
   * Besides the missing-view NullPointerException, this can throw ClassCastException if the root
   * is not a RelativeLayout or if a found view's type differs from its variable's type.
   */
  @NonNull
  public static CircleProgressBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error below can name the missing view.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return, so leaving the block
    // is the only path to the throw. For example, if circles 1 and 2 exist but 3 does not, id
    // still holds circleProgress3.
    missingId: {
      id = ViewIds.circleProgress1;
      // Searches the views under rootView and yields null when none has the id. Because lookups
      // stop at the first null, only one missing view is ever reported.
      CircleProgressView progressCircle1 = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle1 == null) {
        break missingId;
      }

      id = ViewIds.circleProgress2;
      CircleProgressView progressCircle2 = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle2 == null) {
        break missingId;
      }

      id = ViewIds.circleProgress3;
      CircleProgressView progressCircle3 = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle3 == null) {
        break missingId;
      }

      id = ViewIds.circleProgress4;
      CircleProgressView progressCircle4 = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle4 == null) {
        break missingId;
      }

      id = ViewIds.circleImage1;
      AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = ViewIds.circleImage2;
      AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = ViewIds.circleImage3;
      AppCompatImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = ViewIds.gaugeView;
      AppCompatImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = ViewIds.statsInclude;
      View includedStats = ViewBindings.findChildViewById(rootView, id);
      if (includedStats == null) {
        break missingId;
      }
      // An exception from the nested bind propagates straight out of this method.
      StatsBinding binding_includedStats = StatsBinding.bind(includedStats);

      id = ViewIds.circleContent;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Uses the root itself, so id is not updated. A wrong root type fails here with
      // ClassCastException, not with the missing-view message.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = ViewIds.circleScroll;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.circleText1;
      AppCompatTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = ViewIds.circleText2;
      AppCompatTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = ViewIds.circleText3;
      AppCompatTextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = ViewIds.circleText4;
      AppCompatTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = ViewIds.circleText5;
      AppCompatTextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = ViewIds.circleText6;
      AppCompatTextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = ViewIds.circleText7;
      AppCompatTextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = ViewIds.circleText8;
      AppCompatTextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      return new CircleProgressBinding((RelativeLayout) rootView, progressCircle1, progressCircle2,
          progressCircle3, progressCircle4, imageView1, imageView2, imageView3, imageView4,
          binding_includedStats, contentLayout, containerLayout, scrollView, textView1, textView2,
          textView3, textView4, textView5, textView6, textView7, textView8);
    }
    // Converts the numeric id into its resource name so the message is readable. The label and
    // this local share a name but live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
