/*
 * Builds and shows one-off dialogs, each from its own layout resource. Every method follows the
 * same path. It creates a Dialog on the given context and sets its layout. If the dialog has a
 * window, it copies that window's attributes, makes the background transparent and resizes it,
 * usually to a share of AppConstants.screenWidth. It then finds views by id, attaches click
 * handlers and shows the dialog. Three methods return the shown Dialog so the caller can close it
 * later. No state is kept between calls.
 */
package ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import res.AnimationResources;
import res.LayoutIds;
import res.StringRes;
import res.ViewIds;

/**
 * Holds only static methods; because it is abstract, it cannot be instantiated directly.
 */
public abstract class Dialogs {

    /**
     * Shows a dialog that is cancelled by its dismiss button.
     */
    public static Dialog showDismissableDialog (Context context) {

        // Returns the shown dialog. Its one button cancels it, and the back key still can too,
        // because cancelable is left at the Dialog default.
        final Dialog dialog = new Dialog(context);
        // The layout must be set before any findViewById below. findViewById returns null for an
        // id the layout lacks, and the listener calls that follow would then throw.
        dialog.setContentView(LayoutIds.dismissable_dialog);

        WindowManager.LayoutParams lp_wall = new WindowManager.LayoutParams();
        Window window_wall = dialog.getWindow();
        // getWindow can return null. In that case the sizing is skipped and the dialog shows with
        // its default window attributes.
        if (window_wall != null) {
            // Starting from a copy of the current attributes keeps everything not overwritten
            // below. The transparent background removes the default frame, so only the layout
            // itself is drawn.
            lp_wall.copyFrom(window_wall.getAttributes());
            window_wall.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            lp_wall.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp_wall.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp_wall.gravity = Gravity.CENTER_VERTICAL;
            window_wall.setAttributes(lp_wall);
        }

        AppCompatTextView dismissButton = dialog.findViewById(ViewIds.dismiss_button);
        dismissButton.setOnClickListener(v -> dialog.cancel());

        // Taps outside do nothing, so the button or the back key are the only ways to close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        return dialog;
    }


    /**
     * Shows an animated card with the given action text. The listener runs only when the exit view
     * is tapped.
     */
    public static void showActionDialog (Context context,
                                         String action,
                                         View.OnClickListener listener) {

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(LayoutIds.action_dialog);

        WindowManager.LayoutParams lp_wall = new WindowManager.LayoutParams();
        Window window_wall = dialog.getWindow();
        if (window_wall != null) {
            lp_wall.copyFrom(window_wall.getAttributes());
            window_wall.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            lp_wall.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp_wall.height = WindowManager.LayoutParams.MATCH_PARENT;
            // Overrides the MATCH_PARENT width just set, so the window takes four fifths of
            // screenWidth in integer pixels; for example, 1080 - 1080/5 = 864. Height stays
            // MATCH_PARENT, and the gravity centres the content vertically.
            lp_wall.width = AppConstants.screenWidth - (AppConstants.screenWidth / 5);
            lp_wall.gravity = Gravity.CENTER_VERTICAL;
            window_wall.setAttributes(lp_wall);
        }

        final CardView cardView = dialog.findViewById(ViewIds.card_view);
        // The enter animation is started before show and runs when the card is first drawn.
        cardView.startAnimation(AnimationUtils.loadAnimation(context, AnimationResources.dialog_enter));

        final LinearLayout linear_exit = dialog.findViewById(ViewIds.exit_layout);
        LinearLayout linear_cancel = dialog.findViewById(ViewIds.cancel_layout);

        AppCompatTextView actionText = dialog.findViewById(ViewIds.action_text);
        actionText.setText(action);

        linear_exit.setOnClickListener(view -> {
            Animation animation = AnimationUtils.loadAnimation(context, AnimationResources.dialog_exit);
            cardView.startAnimation(animation);
            // The listener runs first and the dialog is cancelled straight after, without the
            // delay that the cancel path uses.
            listener.onClick(view);
            dialog.cancel();
        });

        linear_cancel.setOnClickListener(view -> {
            Animation animation = AnimationUtils.loadAnimation(context, AnimationResources.dialog_exit);
            cardView.startAnimation(animation);
            // Cancelled once the exit animation has run, so that it is seen.
            cardView.postDelayed(dialog::cancel, animation.getDuration());
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    /**
     * Returns the shown dialog. Unlike the animated variants, it sets no gravity and leaves
     * touch-outside cancelling at its default, so the dialog may close without either handler
     * running.
     */
    public static Dialog showOptionDialog (Context context, String option,
                                           View.OnClickListener listener) {

        Dialog dialog = new Dialog(context);
        dialog.setContentView(LayoutIds.option_dialog);

        WindowManager.LayoutParams lp_wall = new WindowManager.LayoutParams();
        Window window_wall = dialog.getWindow();
        if (window_wall != null) {
            lp_wall.copyFrom(window_wall.getAttributes());
            window_wall.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            lp_wall.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp_wall.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp_wall.width = AppConstants.screenWidth - (AppConstants.screenWidth / 5);
            window_wall.setAttributes(lp_wall);
        }

        LinearLayout linear_exit = dialog.findViewById(ViewIds.exit_layout);
        LinearLayout linear_cancel = dialog.findViewById(ViewIds.cancel_layout);

        AppCompatTextView optionText = dialog.findViewById(ViewIds.option_text);
        optionText.setText(option);

        linear_exit.setOnClickListener(view -> {
            // Dismissed before the listener runs, so the listener is called with the dialog
            // already closing.
            dialog.dismiss();
            listener.onClick(view);
        });

        linear_cancel.setOnClickListener(view -> dialog.dismiss());

        dialog.show();

        return dialog;

    }


    /**
     * Shows a dialog that only its close button closes, because setCancelable(false) below blocks
     * the back key and outside taps.
     */
    public static void showNonCancelableDialog (Context context) {

        Dialog dialog = new Dialog(context);
        dialog.setContentView(LayoutIds.non_cancelable_dialog);

        WindowManager.LayoutParams lp_wall = new WindowManager.LayoutParams();
        Window window_wall = dialog.getWindow();
        if (window_wall != null) {
            lp_wall.copyFrom(window_wall.getAttributes());
            window_wall.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            lp_wall.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp_wall.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // One tenth is taken off here, so the window is nine tenths of screenWidth; for
            // example, 1080 - 108 = 972.
            lp_wall.width = AppConstants.screenWidth - (AppConstants.screenWidth / 10);
            window_wall.setAttributes(lp_wall);
        }

        dialog.setCancelable(false);

        AppCompatTextView button = dialog.findViewById(ViewIds.close_button);
        button.setOnClickListener(view -> dialog.dismiss());

        dialog.show();

    }


    /**
     * Both texts cancel the dialog; the rate text first hands the context to
     * AppUtils.openAppStore.
     */
    public static void showLinkDialog (final Context context) {

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(LayoutIds.link_dialog);

        WindowManager.LayoutParams lp_wall = new WindowManager.LayoutParams();
        Window window_wall = dialog.getWindow();
        if (window_wall != null) {
            lp_wall.copyFrom(window_wall.getAttributes());
            window_wall.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            lp_wall.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp_wall.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp_wall.width = AppConstants.screenWidth - (AppConstants.screenWidth / 10);
            window_wall.setAttributes(lp_wall);
        }

        TextView rate = dialog.findViewById(ViewIds.rate_text);
        TextView cancel = dialog.findViewById(ViewIds.cancel_text);

        rate.setOnClickListener(view -> {
            AppUtils.openAppStore(context);
            dialog.cancel();
        });

        cancel.setOnClickListener(view -> dialog.cancel());

        // Outside taps are ignored, but the back key still cancels, since cancelable stays at its
        // default.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }


    /**
     * Uses the same window sizing and animation flow as showActionDialog, but its layout has no
     * action text to fill.
     */
    public static void showAnimatedDialog (Context context,
                                           View.OnClickListener listener) {

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(LayoutIds.animated_dialog);

        WindowManager.LayoutParams lp_wall = new WindowManager.LayoutParams();
        Window window_wall = dialog.getWindow();
        if (window_wall != null) {
            lp_wall.copyFrom(window_wall.getAttributes());
            window_wall.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            lp_wall.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp_wall.height = WindowManager.LayoutParams.MATCH_PARENT;
            // Four fifths of screenWidth; the height stays MATCH_PARENT.
            lp_wall.width = AppConstants.screenWidth - (AppConstants.screenWidth / 5);
            lp_wall.gravity = Gravity.CENTER_VERTICAL;
            window_wall.setAttributes(lp_wall);
        }

        final CardView cardView = dialog.findViewById(ViewIds.card_view);
        cardView.startAnimation(AnimationUtils.loadAnimation(context, AnimationResources.dialog_enter));

        final LinearLayout linear_exit = dialog.findViewById(ViewIds.exit_layout);
        LinearLayout linear_cancel = dialog.findViewById(ViewIds.cancel_layout);

        linear_exit.setOnClickListener(view -> {
            Animation animation = AnimationUtils.loadAnimation(context, AnimationResources.dialog_exit);
            cardView.startAnimation(animation);
            listener.onClick(view);
            dialog.cancel();
        });

        linear_cancel.setOnClickListener(view -> {
            Animation animation = AnimationUtils.loadAnimation(context, AnimationResources.dialog_exit);
            cardView.startAnimation(animation);
            // Cancelled once the exit animation has run, so that it is seen.
            cardView.postDelayed(dialog::cancel, animation.getDuration());
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    /**
     * Shows an informational dialog that its ok button or the back key close; outside taps are
     * ignored.
     */
    public static void showOkDialog (Context context) {

        Dialog dialog = new Dialog(context);
        dialog.setContentView(LayoutIds.ok_dialog);

        WindowManager.LayoutParams lp_wall = new WindowManager.LayoutParams();
        Window window_wall = dialog.getWindow();
        if (window_wall != null) {
            lp_wall.copyFrom(window_wall.getAttributes());
            window_wall.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            lp_wall.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp_wall.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Four fifths of screenWidth, with the height wrapping the content.
            lp_wall.width = AppConstants.screenWidth - (AppConstants.screenWidth / 5);
            window_wall.setAttributes(lp_wall);
        }

        AppCompatButton button = dialog.findViewById(ViewIds.ok_button);
        button.setOnClickListener(view -> dialog.dismiss());

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    /**
     * Returns the shown dialog. With setCancelable(false), only the two buttons close it: ok
     * dismisses and then calls the listener, while cancel only dismisses.
     */
    public static Dialog showConfirmationDialog (Context context,
                                                 View.OnClickListener listener) {

        Dialog dialog = new Dialog(context);
        dialog.setContentView(LayoutIds.confirmation_dialog);
        dialog.setCancelable(false);

        WindowManager.LayoutParams lp_wall = new WindowManager.LayoutParams();
        Window window_wall = dialog.getWindow();
        if (window_wall != null) {
            lp_wall.copyFrom(window_wall.getAttributes());
            window_wall.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            lp_wall.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp_wall.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp_wall.width = AppConstants.screenWidth - (AppConstants.screenWidth / 5);
            window_wall.setAttributes(lp_wall);
        }

        AppCompatTextView okButton = dialog.findViewById(ViewIds.ok_button);
        AppCompatTextView cancelButton = dialog.findViewById(ViewIds.cancel_button);

        okButton.setOnClickListener(view -> {
            dialog.dismiss();
            listener.onClick(view);
        });

        cancelButton.setOnClickListener(view -> dialog.dismiss());

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        return dialog;

    }

    /**
     * Fills a detail card from six preformatted strings and an item name. The two listeners go to
     * different buttons: click goes to the dismiss button and runs before dismissing, and listener
     * goes to the cancel button and runs after dismissing.
     */
    public static void showDetailDialog (Context context, String item_name,
                                         String current_price, String current_value,
                                         String original_price, String original_value,
                                         String total_view, String total_download,
                                         View.OnClickListener listener,
                                         View.OnClickListener click) {

        Dialog dialog = new Dialog(context);
        dialog.setContentView(LayoutIds.detail_dialog);
        // Not cancelable, so only the two buttons close it.
        dialog.setCancelable(false);

        WindowManager.LayoutParams lp_wall = new WindowManager.LayoutParams();
        Window window_wall = dialog.getWindow();
        if (window_wall != null) {
            lp_wall.copyFrom(window_wall.getAttributes());
            window_wall.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            lp_wall.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Unlike most dialogs here, the width stays MATCH_PARENT, with no share of screenWidth
            // taken off.
            lp_wall.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window_wall.setAttributes(lp_wall);
        }

        AppCompatTextView okButton = dialog.findViewById(ViewIds.dismiss_button);
        AppCompatTextView cancelButton = dialog.findViewById(ViewIds.detail_cancel_button);


        TextView currentPriceText = dialog.findViewById(ViewIds.current_price_text);
        TextView currentValueText = dialog.findViewById(ViewIds.current_value_text);

        TextView originalPriceText = dialog.findViewById(ViewIds.original_price_text);
        TextView originalValueText = dialog.findViewById(ViewIds.original_value_text);

        TextView totalViewText = dialog.findViewById(ViewIds.total_view_text);
        TextView totalDownloadText = dialog.findViewById(ViewIds.total_download_text);

        AppCompatTextView itemNameText = dialog.findViewById(ViewIds.item_name_text);


        currentPriceText.setText(current_price);
        currentValueText.setText(current_value);

        originalPriceText.setText(original_price);
        originalValueText.setText(original_value);

        totalViewText.setText(total_view);
        totalDownloadText.setText(total_download);

        // The title prefix depends on an exact text match. For example, a current_price of "0"
        // gives zero_price_title + " " + item_name, while "0.0" or " 0" gives price_title. A null
        // current_price throws here, before any listener is attached.
        if (current_price.equalsIgnoreCase("0")) {
            itemNameText.setText(context.getString(StringRes.zero_price_title).concat(" ").concat(item_name));
        } else {
            itemNameText.setText(context.getString(StringRes.price_title).concat(" ").concat(item_name));
        }

        // The caller's click handler runs while the dialog is still showing; the dialog is
        // dismissed only after it returns.
        okButton.setOnClickListener(view -> {
            click.onClick(view);
            dialog.dismiss();
        });

        cancelButton.setOnClickListener(view -> {
            dialog.dismiss();
            listener.onClick(view);
        });

        dialog.show();

    }

    /**
     * Shows an image that closes the dialog when tapped. The back key and outside taps keep their
     * Dialog defaults.
     */
    public static void showImageDialog (final Context context) {

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(LayoutIds.image_dialog);

        WindowManager.LayoutParams lp_wall = new WindowManager.LayoutParams();
        Window window_wall = dialog.getWindow();
        if (window_wall != null) {
            lp_wall.copyFrom(window_wall.getAttributes());
            window_wall.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            lp_wall.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp_wall.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Nine tenths of screenWidth, with the height wrapping the image.
            lp_wall.width = AppConstants.screenWidth - (AppConstants.screenWidth / 10);
            window_wall.setAttributes(lp_wall);
        }

        AppCompatImageView imageView = dialog.findViewById(ViewIds.image_view);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

}
