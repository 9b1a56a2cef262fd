/*
 * Builds and shows two modal dialogs from module layouts. Each has a confirm control that runs the
 * caller's listener and then closes the dialog, and cancel controls that only close it. Touches
 * outside either dialog do not dismiss it, so the user must pick a button.
 */
package com.module.utils;

import android.animation.LayoutTransition;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.common.module.utils.CommonUtils;
import com.module.ModuleResources;

public class Utils {

    public static void showDialogBuyAdFree(Context context, View.OnClickListener listener) {

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(ModuleResources.layout.sm_dialog_buy_adfree);

        // Starts from a copy of the window's current attributes, so only the width, height and
        // background change.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        Window window = dialog.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Overrides the MATCH_PARENT width with nine tenths of the screen width in integer
            // math: for a SCREEN_WIDTH of 1080 this gives 1080 - 108 = 972.
            lp.width = CommonUtils.SCREEN_WIDTH - (CommonUtils.SCREEN_WIDTH / 10);
            window.setAttributes(lp);
        }

        dialog.setCanceledOnTouchOutside(false);
        AppCompatTextView tvCancel = dialog.findViewById(ModuleResources.id.tvCancel);
        AppCompatTextView tvBuy = dialog.findViewById(ModuleResources.id.tvBuy);

        // The listener runs before dismiss and receives the tapped view itself.
        tvBuy.setOnClickListener(view -> {
            listener.onClick(view);
            dialog.dismiss();
        });

        tvCancel.setOnClickListener(view -> dialog.dismiss());
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void showRateAppDialog(Context context, View.OnClickListener listener) {

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(ModuleResources.layout.sm_dialog_rate_app);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        AppCompatImageView ivCancel = dialog.findViewById(ModuleResources.id.ivCancel);
        AppCompatTextView tvLater = dialog.findViewById(ModuleResources.id.tvLater);
        AppCompatTextView tvRateApp = dialog.findViewById(ModuleResources.id.tvRateApp);
        RelativeLayout rlMain = dialog.findViewById(ModuleResources.id.rlMain);
        // Requires rlMain to have a LayoutTransition from its layout, since getLayoutTransition
        // returns null otherwise; CHANGING also animates children that change size without being
        // added or removed.
        rlMain.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);


        tvLater.setOnClickListener(view -> {
            dialog.dismiss();
        });

        tvRateApp.setOnClickListener(view -> {
            listener.onClick(view);
            dialog.dismiss();
        });

        ivCancel.setOnClickListener(view -> dialog.dismiss());
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
