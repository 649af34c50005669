/*
 * Renders one halt report row. ButterKnife fills the four text views at construction. bind then
 * reformats both timestamps from yyyy-MM-dd HH:mm:ss into a 12-hour form with AM/PM and turns the
 * duration into a single rounded-down unit.
 */
package com.jalberel.itracker.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalberel.itracker.R;
import com.jalberel.itracker.utils.DateTimeUtils;

public class HaltReportViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.startDateTimeTv)
    TextView startDateTimeTv;
    @BindView(R.id.endDateTimeTv)
    TextView endDateTimeTv;
    @BindView(R.id.durationTv)
    TextView durationTv;
    @BindView(R.id.locationTv)
    TextView locationTv;

    public HaltReportViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void bind(String startDateTime, String endDateTime, int duration, String location) {
        startDateTimeTv.setText(DateTimeUtils.getFormattedDate(startDateTime, "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy, h:mm:ss a"));
        endDateTimeTv.setText(DateTimeUtils.getFormattedDate(endDateTime, "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy, h:mm:ss a"));
        String durationString = getFormattedTimeFromSeconds(duration);
        durationTv.setText(durationString);
        locationTv.setText(location);
    }

    /**
     * Picks the largest whole unit and truncates: 59 gives "59 seconds", 90 gives "a minute",
     * 86399 gives "23 hours" and 172800 gives "2 days". Days are checked before hours, so the hour
     * branch only sees values under a day. Zero and negative values fall into the seconds branch,
     * for example "0 seconds".
     */
    private String getFormattedTimeFromSeconds(int duration) {
        if(duration<60){
            return duration==1?"a second":(duration+" seconds");
        } else if(duration>=24*60*60){
            int days = duration/(24*60*60);
            return days==1?"a day":days+" days";
        } else if(duration>=60*60){
            int hours = duration/(60*60);
            return hours==1?"an hour":hours+" hours";
        } else {
            int minutes = duration/60;
            return minutes==1?"a minute":minutes+" minutes";
        }
    }

}
