/*
 * Binds the web page screen's layout. inflate inflates comman_activity_webview_all, attaching it
 * to parent only through addView when asked. bind looks up the settings icon, toolbar, toolbar
 * title and WebView under the LinearLayout root. The one-argument inflate passes no parent and no
 * attach. bind either returns a binding with all four views found or throws, so the public fields
 * are never null on a returned object.
 */
package com.common.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.module.ResourceIds;

/**
 * The web page screen (comman_activity_webview_all) of the licence and privacy policy pages.
 */
public final class CommanActivityWebviewAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivSettings;

  @NonNull
  public final Toolbar tbMain;

  @NonNull
  public final AppCompatTextView tvToolbarTitle;

  @NonNull
  public final WebView wvAll;

  private CommanActivityWebviewAllBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivSettings, @NonNull Toolbar tbMain,
      @NonNull AppCompatTextView tvToolbarTitle, @NonNull WebView wvAll) {
    this.rootView = rootView;
    this.ivSettings = ivSettings;
    this.tbMain = tbMain;
    this.tvToolbarTitle = tvToolbarTitle;
    this.wvAll = wvAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommanActivityWebviewAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommanActivityWebviewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards lets parent supply layout
    // params, while the same root reaches bind either way.
    View root = inflater.inflate(ResourceIds.layout.comman_activity_webview_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommanActivityWebviewAllBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, when one comes back null, it still names the
    // view that was missing.
    int id = ResourceIds.id.ivSettings;
    AppCompatImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
    if (ivSettings != null) {
      id = ResourceIds.id.tbMain;
      Toolbar tbMain = ViewBindings.findChildViewById(rootView, id);
      if (tbMain != null) {
        id = ResourceIds.id.tvToolbarTitle;
        AppCompatTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvToolbarTitle != null) {
          id = ResourceIds.id.wvAll;
          WebView wvAll = ViewBindings.findChildViewById(rootView, id);
          if (wvAll != null) {
            return new CommanActivityWebviewAllBinding((LinearLayout) rootView, ivSettings, tbMain,
                tvToolbarTitle, wvAll);
          }
        }
      }
    }
    // Reached only when a lookup failed; getResourceName turns that id into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
