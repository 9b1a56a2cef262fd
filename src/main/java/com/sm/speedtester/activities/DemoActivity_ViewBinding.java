/*
 * Binds a DemoActivity to its layout. It stores the logo, name, description and navigate views in
 * the activity, and it routes clicks on the navigate and skip views to the activity's
 * onViewClicked handlers. unbind() clears the stored views and removes both listeners; a second
 * call throws.
 */
package com.sm.speedtester.activities;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sm.speedtester.R;

public class DemoActivity_ViewBinding implements Unbinder {
  private DemoActivity target;

  private View viewTvNavigate;

  private View viewTvSkip;

  public DemoActivity_ViewBinding(final DemoActivity target, View source) {
    this.target = target;

    View view;
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", AppCompatTextView.class);
    // The description lists two methods because the navigate view is tied to both the no-argument
    // and the View overload of onViewClicked.
    view = Utils.findRequiredView(source, R.id.tvNavigate, "field 'tvNavigate', method 'onViewClicked', and method 'onViewClicked'");
    target.tvNavigate = Utils.castView(view, R.id.tvNavigate, "field 'tvNavigate'", AppCompatTextView.class);
    viewTvNavigate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // On each navigate tap the no-argument overload runs first and the View overload second;
        // reordering these lines changes which side effects happen first.
        target.onViewClicked();
        target.onViewClicked(v);
      }
    });
    // The skip view gets a listener but no activity field, so unbind() only detaches its listener
    // and clears nothing on the target.
    view = Utils.findRequiredView(source, R.id.tvSkip, "method 'onViewClicked'");
    viewTvSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DemoActivity target = this.target;
    // Prevents clearing twice; the target reference is the only marker of whether binding is still
    // active.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvName = null;
    target.tvDescription = null;
    target.tvNavigate = null;

    viewTvNavigate.setOnClickListener(null);
    viewTvNavigate = null;
    viewTvSkip.setOnClickListener(null);
    viewTvSkip = null;
  }
}
