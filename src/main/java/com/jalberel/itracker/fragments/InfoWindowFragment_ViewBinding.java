/*
 * Binds InfoWindowFragment's view fields to the widgets with matching IDs in an inflated layout,
 * and sets them back to null on unbind. Utils.findRequiredViewAsType fails the constructor if a
 * widget is missing or has the wrong type, naming the field in its message, so the layout must
 * contain all seven IDs with these widget types.
 */
package com.jalberel.itracker.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalberel.itracker.R;

public class InfoWindowFragment_ViewBinding implements Unbinder {
  private InfoWindowFragment target;

  @UiThread
  public InfoWindowFragment_ViewBinding(InfoWindowFragment target, View source) {
    this.target = target;

    target.registerNumberTv = Utils.findRequiredViewAsType(source, R.id.registerNumberTv, "field 'registerNumberTv'", TextView.class);
    target.lastUpdatedDateTimeTv = Utils.findRequiredViewAsType(source, R.id.lastUpdatedDateTimeTv, "field 'lastUpdatedDateTimeTv'", TextView.class);
    target.speedValueTv = Utils.findRequiredViewAsType(source, R.id.speedValueTv, "field 'speedValueTv'", TextView.class);
    target.locationNameTv = Utils.findRequiredViewAsType(source, R.id.locationNameTv, "field 'locationNameTv'", TextView.class);
    target.engineStatusTv = Utils.findRequiredViewAsType(source, R.id.engineStatusTv, "field 'engineStatusTv'", TextView.class);
    target.trackLiveBtn = Utils.findRequiredViewAsType(source, R.id.trackLiveBtn, "field 'trackLiveBtn'", Button.class);
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.closeBtn, "field 'closeBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoWindowFragment target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound view field on the fragment is null, so methods that use them, such
    // as loadVts, fail until a new binding is made.
    target.registerNumberTv = null;
    target.lastUpdatedDateTimeTv = null;
    target.speedValueTv = null;
    target.locationNameTv = null;
    target.engineStatusTv = null;
    target.trackLiveBtn = null;
    target.closeBtn = null;
  }
}
