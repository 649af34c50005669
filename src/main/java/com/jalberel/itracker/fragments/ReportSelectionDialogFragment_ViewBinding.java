/*
 * Connects each view field of ReportSelectionDialogFragment to the view with the matching id in an
 * inflated layout, and clears those fields again on unbind. The constructor runs one typed lookup
 * per field in source. Each lookup names its field in a description string so that a failure
 * points to the field involved. unbind nulls every field so the fragment no longer holds the
 * views.
 */
package com.jalberel.itracker.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalberel.itracker.R;

public class ReportSelectionDialogFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null marks bindings that are already cleared.
   */
  private ReportSelectionDialogFragment target;

  public ReportSelectionDialogFragment_ViewBinding(ReportSelectionDialogFragment target,
      View source) {
    this.target = target;

    target.registerNumberTv = Utils.findRequiredViewAsType(source, R.id.registerNumberTv, "field 'registerNumberTv'", TextView.class);
    target.selectedReportSpinner = Utils.findRequiredViewAsType(source, R.id.selectedReportSpinner, "field 'selectedReportSpinner'", Spinner.class);
    target.startDateEdtxt = Utils.findRequiredViewAsType(source, R.id.startDateEdtxt, "field 'startDateEdtxt'", EditText.class);
    target.endDateEdtxt = Utils.findRequiredViewAsType(source, R.id.endDateEdtxt, "field 'endDateEdtxt'", EditText.class);
    target.startDateImg = Utils.findRequiredViewAsType(source, R.id.startDateImg, "field 'startDateImg'", ImageView.class);
    target.endDateImg = Utils.findRequiredViewAsType(source, R.id.endDateImg, "field 'endDateImg'", ImageView.class);
    target.thisWeekBtn = Utils.findRequiredViewAsType(source, R.id.thisWeekBtn, "field 'thisWeekBtn'", TextView.class);
    target.thisMonthBtn = Utils.findRequiredViewAsType(source, R.id.thisMonthBtn, "field 'thisMonthBtn'", TextView.class);
    target.lastSevenDaysBtn = Utils.findRequiredViewAsType(source, R.id.lastSevenDaysBtn, "field 'lastSevenDaysBtn'", TextView.class);
    target.selectDateBtn = Utils.findRequiredViewAsType(source, R.id.selectDateBtn, "field 'selectDateBtn'", TextView.class);
    target.selectDateContainer = Utils.findRequiredViewAsType(source, R.id.selectDateContainer, "field 'selectDateContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReportSelectionDialogFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind call hits the
    // check above.
    this.target = null;

    target.registerNumberTv = null;
    target.selectedReportSpinner = null;
    target.startDateEdtxt = null;
    target.endDateEdtxt = null;
    target.startDateImg = null;
    target.endDateImg = null;
    target.thisWeekBtn = null;
    target.thisMonthBtn = null;
    target.lastSevenDaysBtn = null;
    target.selectDateBtn = null;
    target.selectDateContainer = null;
  }
}
