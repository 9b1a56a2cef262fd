/*
 * Binds a HistoryActivity to its layout. Three toolbar icons (back, select-all, delete) get
 * debounced listeners that all call the activity's onClick(View). The list, loader, empty-state
 * views, button row and ad container are stored as plain fields. unbind() nulls every stored
 * field, detaches the three listeners through its own saved references, and then refuses any
 * further call.
 */
package com.sm.speedtester.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.module.view.CustomRecyclerView;
import com.sm.speedtester.R;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  /**
   * Saved view references exist only for the three clickable icons; the other bound views need no
   * cleanup beyond clearing the activity field.
   */
  private View viewIvBack;

  private View viewIvSelectAll;

  private View viewIvDelete;

  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with this description if the layout lacks ivBack, before any cast or
    // listener setup happens.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three icons call the same onClick, so the activity's dispatch must branch on the id
        // of v to tell back, select-all and delete apart.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSelectAll, "field 'ivSelectAll' and method 'onClick'");
    target.ivSelectAll = Utils.castView(view, R.id.ivSelectAll, "field 'ivSelectAll'", AppCompatImageView.class);
    viewIvSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", AppCompatImageView.class);
    viewIvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on the views are only located and cast; none of them receives a click handler in
    // this binding.
    target.llButton = Utils.findRequiredViewAsType(source, R.id.llButton, "field 'llButton'", LinearLayout.class);
    target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
    target.ivEmptyImage = Utils.findRequiredViewAsType(source, R.id.ivEmptyImage, "field 'ivEmptyImage'", AppCompatImageView.class);
    target.pbLoader = Utils.findRequiredViewAsType(source, R.id.pbLoader, "field 'pbLoader'", ProgressBar.class);
    target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tvEmptyTitle, "field 'tvEmptyTitle'", AppCompatTextView.class);
    target.tvEmptyDescription = Utils.findRequiredViewAsType(source, R.id.tvEmptyDescription, "field 'tvEmptyDescription'", AppCompatTextView.class);
    // The empty-state button is stored without a listener, so any click handling for it has to be
    // set up by the activity itself.
    target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.btnEmpty, "field 'btnEmpty'", AppCompatButton.class);
    target.llEmptyViewMain = Utils.findRequiredViewAsType(source, R.id.llEmptyViewMain, "field 'llEmptyViewMain'", LinearLayout.class);
    // The casts require these exact widget types; a layout element of another class makes the cast
    // fail with the field name in the message.
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rvHistory, "field 'rvHistory'", CustomRecyclerView.class);
  }

  @Override
  public void unbind() {
    HistoryActivity target = this.target;
    // A cleared binding has a null target, so calling unbind() again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivSelectAll = null;
    target.ivDelete = null;
    target.llButton = null;
    target.tbMain = null;
    target.rlAds = null;
    target.ivEmptyImage = null;
    target.pbLoader = null;
    target.tvEmptyTitle = null;
    target.tvEmptyDescription = null;
    target.btnEmpty = null;
    target.llEmptyViewMain = null;
    target.rvHistory = null;

    // The listeners are removed through the saved references because the matching activity fields
    // were already set to null above.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSelectAll.setOnClickListener(null);
    viewIvSelectAll = null;
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
  }
}
