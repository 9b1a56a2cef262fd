/*
 * Binds the views of the speedometer panel layout to typed fields, following the same pattern as
 * CircleProgressBinding. bind looks up each required child of the root by id in a fixed order. It
 * stops at the first missing view and throws with that view's resource name; otherwise it passes
 * everything to the private constructor. The root must be a RelativeLayout; it is stored privately
 * and also exposed as resultsLayout. The gauge is a PointerSpeedometer from speedviewlib, found
 * under the gaugeView id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.anastr.speedviewlib.PointerSpeedometer;

import androidx.viewbinding.ViewBindings;
import gauge.ViewIds;

/**
 * Created only through bind, and every field is final, so the references never change after
 * binding.
 */
public final class SpeedometerPanelBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final AppCompatImageView imageView2;

  /**
   * downloadChart, uploadChart and pingChart come from speedometerRow1 to 3. Rows 4 to 6 keep
   * generic names.
   */
  @NonNull
  public final LinearLayout downloadChart;

  @NonNull
  public final LinearLayout uploadChart;

  @NonNull
  public final LinearLayout pingChart;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final LinearLayout linearLayout6;

  /**
   * Read from gaugeView, the same id CircleProgressBinding reads as an image view. Here the view
   * must be a PointerSpeedometer, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PointerSpeedometer speedometer;

  /**
   * Not looked up: bind casts the root view itself into this field, so it is the same object as
   * rootView.
   */
  @NonNull
  public final RelativeLayout resultsLayout;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final AppCompatTextView downloadText;

  @NonNull
  public final AppCompatTextView uploadText;

  @NonNull
  public final AppCompatTextView pingText;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final AppCompatTextView textView5;

  @NonNull
  public final AppCompatTextView textView6;

  /**
   * Fields get their names from the assignments below, not from these generic parameters. bind
   * must pass arguments in exactly this order; swapping two of the same type still compiles and
   * silently mislabels views.
   */
  private SpeedometerPanelBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout3, @NonNull ConstraintLayout constraintLayout1,
      @NonNull ConstraintLayout constraintLayout2, @NonNull AppCompatImageView imageView1,
      @NonNull AppCompatImageView imageView2, @NonNull LinearLayout linearLayout4,
      @NonNull LinearLayout linearLayout5, @NonNull LinearLayout linearLayout6,
      @NonNull PointerSpeedometer speedometer, @NonNull RelativeLayout relativeLayout1,
      @NonNull RelativeLayout relativeLayout2, @NonNull AppCompatTextView textView1,
      @NonNull AppCompatTextView textView2, @NonNull AppCompatTextView textView3,
      @NonNull AppCompatTextView textView4, @NonNull AppCompatTextView textView5,
      @NonNull AppCompatTextView textView6) {
    this.rootView = rootView;
    this.downloadChart = linearLayout1;
    this.uploadChart = linearLayout2;
    this.pingChart = linearLayout3;
    this.constraintLayout1 = constraintLayout1;
    this.constraintLayout2 = constraintLayout2;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.linearLayout6 = linearLayout6;
    this.speedometer = speedometer;
    this.resultsLayout = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    // speedometerText1 to 4 become the download, upload, ping and error texts. Texts 5 and 6 keep
    // generic names.
    this.downloadText = textView1;
    this.uploadText = textView2;
    this.pingText = textView3;
    this.errorText = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  /**
   * Besides the missing-view NullPointerException, this can throw ClassCastException when the root
   * is not a RelativeLayout or a found view has an unexpected type.
   */
  @NonNull
  public static SpeedometerPanelBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error below can name the missing view.
    int id;
    // Any failed lookup breaks out of this labeled block, and id still holds the id that failed.
    // For example, if rows 1 and 2 exist but speedometerRow3 does not, the message names
    // speedometerRow3.
    missingId: {
      id = ViewIds.speedometerRow1;
      // Searches the views under rootView and returns null when no view has the id. Lookups stop
      // at the first null, so later views are never checked.
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = ViewIds.speedometerRow2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = ViewIds.speedometerRow3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = ViewIds.speedometerPanel1;
      ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = ViewIds.speedometerPanel2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = ViewIds.speedometerImage1;
      AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = ViewIds.speedometerImage2;
      AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = ViewIds.speedometerRow4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = ViewIds.speedometerRow5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = ViewIds.speedometerRow6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = ViewIds.gaugeView;
      PointerSpeedometer speedometer = ViewBindings.findChildViewById(rootView, id);
      if (speedometer == null) {
        break missingId;
      }

      // Uses the root directly, so id is not updated. A wrong root type fails with
      // ClassCastException rather than the missing-view message.
      RelativeLayout relativeLayout1 = (RelativeLayout) rootView;

      id = ViewIds.speedometerContainer;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = ViewIds.speedometerText1;
      AppCompatTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = ViewIds.speedometerText2;
      AppCompatTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = ViewIds.speedometerText3;
      AppCompatTextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = ViewIds.speedometerText4;
      AppCompatTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = ViewIds.speedometerText5;
      AppCompatTextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = ViewIds.speedometerText6;
      AppCompatTextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // Casts rootView again for the private field; both it and resultsLayout refer to the same
      // object.
      return new SpeedometerPanelBinding((RelativeLayout) rootView, linearLayout1, linearLayout2,
          linearLayout3, constraintLayout1, constraintLayout2, imageView1, imageView2, linearLayout4,
          linearLayout5, linearLayout6, speedometer, relativeLayout1, relativeLayout2, textView1,
          textView2, textView3, textView4, textView5, textView6);
    }
    // Reached only by breaking out of the block above. Resolves the last id tried into its
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
