/*
 * Holds the two text views of a distance report row, which ButterKnife fills in the constructor,
 * and formats the values: the date is parsed as yyyy-MM-dd and shown as dd MMM yyyy.
 */
package com.jalberel.itracker.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalberel.itracker.R;
import com.jalberel.itracker.utils.DateTimeUtils;

public class DistanceReportViewHolder  extends RecyclerView.ViewHolder {

    @BindView(R.id.dateTv)
    TextView dateTv;
    @BindView(R.id.travelledDistanceTv)
    TextView travelledDistanceTv;

    public DistanceReportViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    public void bind(String date, String travelledDistance) {
        dateTv.setText(DateTimeUtils.getFormattedDate(date,"yyyy-MM-dd","dd MMM yyyy"));
        // The distance string is used as given, with no parsing or rounding, so "12.5" shows as
        // "12.5 km".
        travelledDistanceTv.setText(travelledDistance + " km");
    }
}
