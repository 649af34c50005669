/*
 * Shows a list of Distance records, one listtime_distance_report row per entry, and hands each
 * entry's date and distance strings to DistanceReportViewHolder for formatting. The list is kept
 * by reference, so later changes by the caller appear only after the adapter is notified.
 */
package com.jalberel.itracker.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalberel.itracker.R;
import com.jalberel.itracker.models.Distance;

import java.util.List;

public class DistanceReportListAdapter extends RecyclerView.Adapter<DistanceReportViewHolder> {

    private List<Distance> dist;

    public DistanceReportListAdapter(List<Distance> dist) {
        this.dist = dist;
    }

    @NonNull
    @Override
    public DistanceReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.listtime_distance_report, parent, false);
        return new DistanceReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DistanceReportViewHolder holder, int position) {
        Distance distance = dist.get(position);
        holder.bind(distance.getDate(),distance.getDistance());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, and with a count of zero onBindViewHolder is never called,
        // so the null list is never indexed.
        if (null == dist) return 0;
        return dist.size();
    }
}
