/*
 * ButterKnife binding for HaltReportViewHolder's four text views. The constructor looks up each id
 * in the row view and assigns it. unbind drops the target and nulls every field, so the holder
 * releases its view references.
 */
package com.jalberel.itracker.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalberel.itracker.R;

public class HaltReportViewHolder_ViewBinding implements Unbinder {
  private HaltReportViewHolder target;

  @UiThread
  public HaltReportViewHolder_ViewBinding(HaltReportViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view is not a
    // TextView, so the ids and the layout must stay in step.
    target.startDateTimeTv = Utils.findRequiredViewAsType(source, R.id.startDateTimeTv, "field 'startDateTimeTv'", TextView.class);
    target.endDateTimeTv = Utils.findRequiredViewAsType(source, R.id.endDateTimeTv, "field 'endDateTimeTv'", TextView.class);
    target.durationTv = Utils.findRequiredViewAsType(source, R.id.durationTv, "field 'durationTv'", TextView.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.locationTv, "field 'locationTv'", TextView.class);
  }

  @Override
  public void unbind() {
    HaltReportViewHolder target = this.target;
    // The first unbind clears target, so a second call throws rather than nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startDateTimeTv = null;
    target.endDateTimeTv = null;
    target.durationTv = null;
    target.locationTv = null;
  }
}
