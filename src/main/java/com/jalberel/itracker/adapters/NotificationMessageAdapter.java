/*
 * Lists notification messages, one listitem_notification_message row each, and lets more be
 * appended through add. The holder receives the parent's context along with the row view. The
 * adapter works on the caller's list itself, so add also grows that list.
 */
package com.jalberel.itracker.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalberel.itracker.R;
import com.jalberel.itracker.models.NotificationInfo;

import java.util.List;

public class NotificationMessageAdapter extends RecyclerView.Adapter<NotificationMessageViewHolder> {
    private List<NotificationInfo> messages;

    public NotificationMessageAdapter(List<NotificationInfo> messages) {
        this.messages = messages;
    }

    @NonNull
    @Override
    public NotificationMessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_notification_message, parent, false);
        return new NotificationMessageViewHolder(parent.getContext(), view);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationMessageViewHolder holder, int position) {
        NotificationInfo notificationInfo = messages.get(position);
        // A null entry skips bind, so a recycled row keeps whatever it showed before.
        if (notificationInfo == null) return;
        holder.bind(notificationInfo);
    }

    @Override
    public int getItemCount() {
        if (messages == null) return 0;
        return messages.size();
    }

    public void add(List<NotificationInfo> moreMessages) {
        // start is the old size, so the new rows are reported after the existing ones: with 10
        // messages and 5 more, positions 10 to 14 are inserted. Unlike getItemCount, this needs a
        // non-null list.
        int start = messages.size();
        messages.addAll(moreMessages);
        notifyItemRangeInserted(start, moreMessages.size());
    }

}
