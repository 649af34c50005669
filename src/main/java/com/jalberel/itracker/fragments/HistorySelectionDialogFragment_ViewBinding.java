/*
 * Fills the dialog fragment's view fields from an inflated layout and clears them again. The
 * constructor looks up each id in source and casts the view to the field's type. unbind sets
 * target to null first and then nulls every field, so the fragment no longer holds the views.
 */
package com.jalberel.itracker.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalberel.itracker.R;

public class HistorySelectionDialogFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; while it is non-null, the fields are still bound.
   */
  private HistorySelectionDialogFragment target;

  /**
   * Every lookup is required: a missing id or a view of another type throws, and the quoted field
   * name goes into that exception's message.
   */
  @UiThread
  public HistorySelectionDialogFragment_ViewBinding(HistorySelectionDialogFragment target,
      View source) {
    this.target = target;

    target.registerNumberTv = Utils.findRequiredViewAsType(source, R.id.registerNumberTv, "field 'registerNumberTv'", TextView.class);
    target.animationStatusTv = Utils.findRequiredViewAsType(source, R.id.animationStatusTv, "field 'animationStatusTv'", TextView.class);
    target.animationToggleBtn = Utils.findRequiredViewAsType(source, R.id.animationToggleBtn, "field 'animationToggleBtn'", SwitchCompat.class);
    target.todayBtn = Utils.findRequiredViewAsType(source, R.id.todayBtn, "field 'todayBtn'", TextView.class);
    target.yesterdayBtn = Utils.findRequiredViewAsType(source, R.id.yesterdayBtn, "field 'yesterdayBtn'", TextView.class);
    target.lastHourBtn = Utils.findRequiredViewAsType(source, R.id.lastHourBtn, "field 'lastHourBtn'", TextView.class);
    target.selectDateBtn = Utils.findRequiredViewAsType(source, R.id.selectDateBtn, "field 'selectDateBtn'", TextView.class);
    target.selectHourSpinner = Utils.findRequiredViewAsType(source, R.id.selectHourSpinner, "field 'selectHourSpinner'", Spinner.class);
    target.selectDateContainer = Utils.findRequiredViewAsType(source, R.id.selectDateContainer, "field 'selectDateContainer'", LinearLayout.class);
    target.pickDateEdtxt = Utils.findRequiredViewAsType(source, R.id.pickDateEdtxt, "field 'pickDateEdtxt'", EditText.class);
    target.pickDateBtn = Utils.findRequiredViewAsType(source, R.id.pickDateBtn, "field 'pickDateBtn'", ImageView.class);
    target.wholeDayRb = Utils.findRequiredViewAsType(source, R.id.wholeDayRb, "field 'wholeDayRb'", RadioButton.class);
    target.selectRangeRb = Utils.findRequiredViewAsType(source, R.id.selectRangeRb, "field 'selectRangeRb'", RadioButton.class);
    target.selectRangeContainer = Utils.findRequiredViewAsType(source, R.id.selectRangeContainer, "field 'selectRangeContainer'", LinearLayout.class);
    target.startSpinner = Utils.findRequiredViewAsType(source, R.id.startSpinner, "field 'startSpinner'", Spinner.class);
    target.endSpinner = Utils.findRequiredViewAsType(source, R.id.endSpinner, "field 'endSpinner'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistorySelectionDialogFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing each view means the fragment no longer keeps the old layout reachable once its
    // views are gone.
    target.registerNumberTv = null;
    target.animationStatusTv = null;
    target.animationToggleBtn = null;
    target.todayBtn = null;
    target.yesterdayBtn = null;
    target.lastHourBtn = null;
    target.selectDateBtn = null;
    target.selectHourSpinner = null;
    target.selectDateContainer = null;
    target.pickDateEdtxt = null;
    target.pickDateBtn = null;
    target.wholeDayRb = null;
    target.selectRangeRb = null;
    target.selectRangeContainer = null;
    target.startSpinner = null;
    target.endSpinner = null;
  }
}
