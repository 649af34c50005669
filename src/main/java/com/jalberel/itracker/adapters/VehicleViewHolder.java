/*
 * Binds one vehicle row through data binding. The click listener is attached once at creation.
 * Each performBind sets the vehicle as the model and picks a car icon from the engine status and
 * speed of its last crumb.
 */
package com.jalberel.itracker.adapters;

import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter;
import com.jalberel.itracker.databinding.ItemVtsBinding;
import com.jalberel.itracker.models.EngineSession;
import com.jalberel.itracker.models.LastCrumb;
import com.jalberel.itracker.models.Vt;
import com.jalberel.itracker.services.apiwrapper.ApiUtils;

public class VehicleViewHolder extends SortedListAdapter.ViewHolder<Vt> {

    private final ItemVtsBinding mBinding;

    public VehicleViewHolder(ItemVtsBinding binding, VtsListAdapter.Listener listener) {
        super(binding.getRoot());
        binding.setListener(listener);
        this.mBinding = binding;
    }

    @Override
    protected void performBind(Vt item) {
        LastCrumb lastCrumb = item.getLastCrumb();
        // Status 0 and speed 0 are used when there is no last crumb, and status stays 0 when the
        // crumb has no engine session.
        int engineStatus = 0;
        double speed = 0;
        if (lastCrumb != null) {
            EngineSession engineSession = lastCrumb.getEngineSession();
            engineStatus = engineSession != null ? engineSession.getEngineStatus() : 0;
            // parseDouble throws NullPointerException on a null speed and NumberFormatException on
            // non-numeric text; "42.5" gives 42.5.
            speed = Double.parseDouble(lastCrumb.getSpeed());
        }
        mBinding.carImageIv.setImageResource(ApiUtils
                .getIconForCurrentEngineStatusAndSpeed(engineStatus, speed));
        mBinding.setModel(item);
    }
}
