/*
 * ButterKnife binding for DistanceReportViewHolder. The constructor looks up each id in the row
 * view and assigns the text view fields. unbind clears them and may be called only once.
 */
package com.jalberel.itracker.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalberel.itracker.R;

public class DistanceReportViewHolder_ViewBinding implements Unbinder {
  private DistanceReportViewHolder target;

  @UiThread
  public DistanceReportViewHolder_ViewBinding(DistanceReportViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or is not a TextView,
    // naming the field in its message.
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
    target.travelledDistanceTv = Utils.findRequiredViewAsType(source, R.id.travelledDistanceTv, "field 'travelledDistanceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    DistanceReportViewHolder target = this.target;
    // target serves as the bound flag: the first unbind clears it, so a second call throws instead
    // of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTv = null;
    target.travelledDistanceTv = null;
  }
}
