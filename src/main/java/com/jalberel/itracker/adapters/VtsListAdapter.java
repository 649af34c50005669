/*
 * Keeps vehicles in the order set by the supplied comparator and creates a VehicleViewHolder from
 * an inflated ItemVtsBinding for each row. The single listener given at construction is shared by
 * every row.
 */
package com.jalberel.itracker.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter;
import com.jalberel.itracker.databinding.ItemVtsBinding;
import com.jalberel.itracker.models.Vt;

import java.util.Comparator;

public class VtsListAdapter extends SortedListAdapter<Vt> {

    private final Listener mListener;

    public VtsListAdapter(Context context, Comparator<Vt> comparator, final Listener listener) {
        super(context, Vt.class, comparator);
        this.mListener = listener;
    }

    @Override
    protected ViewHolder<? extends Vt> onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        final ItemVtsBinding binding = ItemVtsBinding.inflate(inflater, parent, false);
        return new VehicleViewHolder(binding, mListener);
    }

    /**
     * Receives the tapped vehicle; it is connected through the binding's listener variable set in
     * VehicleViewHolder.
     */
    public interface Listener {
        void onVehicleClicked(Vt vt);
    }

}
