/*
 * Shows engine sessions as halt report rows, one listitem_halt_report view each. For each session,
 * the creation time becomes the halt's start, the last update time its end, and the halt duration
 * in seconds is passed on. HaltReportViewHolder formats all of these values.
 */
package com.jalberel.itracker.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalberel.itracker.R;
import com.jalberel.itracker.models.EngineSession;

import java.util.List;

public class HaltReportListAdapter extends RecyclerView.Adapter<HaltReportViewHolder> {

    private List<EngineSession> listOfEngineSessions;

    public HaltReportListAdapter(List<EngineSession> listOfEngineSession){
        this.listOfEngineSessions=listOfEngineSession;
    }

    @NonNull
    @Override
    public HaltReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.listitem_halt_report, parent, false);
        return new HaltReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HaltReportViewHolder holder, int position) {
        EngineSession engineSession= listOfEngineSessions.get(position);
        String startDateTime = engineSession.getCreatedAt();
        String endDateTime = engineSession.getUpdatedAt();
        int duration = engineSession.getHaltDuration();
        // Location is always passed as an empty string, so the row's location view stays blank.
        String location = "";
        holder.bind(startDateTime, endDateTime, duration, location);
    }

    @Override
    public int getItemCount() {
        // Unlike DistanceReportListAdapter, a null list throws here, so the constructor must
        // receive a non-null list.
        return listOfEngineSessions.size();
    }

}
