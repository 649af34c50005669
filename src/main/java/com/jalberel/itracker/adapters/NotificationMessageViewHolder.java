/*
 * Holds one notification row's message and date views, found once in the constructor and filled on
 * each bind.
 */
package com.jalberel.itracker.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalberel.itracker.R;
import com.jalberel.itracker.models.NotificationInfo;
import com.jalberel.itracker.utils.DateTimeUtils;

public class NotificationMessageViewHolder extends RecyclerView.ViewHolder {

    private final TextView messageTv;
    private final TextView dateTv;

    public NotificationMessageViewHolder(Context context, View itemView) {
        super(itemView);
        messageTv = itemView.findViewById(R.id.notificationMessageTv);
        dateTv = itemView.findViewById(R.id.notificationDateTv);
    }

    /**
     * created_at must be in yyyy-MM-dd HH:mm:ss form; it is shown with a 12-hour time.
     */
    public void bind(NotificationInfo info) {
        messageTv.setText(info.getMessage());
        // created_at is parsed with the first pattern and shown with the second, which gives day,
        // short month, year and a 12-hour time with an am/pm marker.
        dateTv.setText(DateTimeUtils.getFormattedDate(info.getCreatedAt(), "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy, h:mm a"));
    }
}
