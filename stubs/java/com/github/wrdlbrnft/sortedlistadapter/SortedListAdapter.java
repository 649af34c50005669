// Stand-in for the com.github.wrdlbrnft sorted-list-adapter library (not served here): a RecyclerView
// adapter kept in comparator order by RecyclerView's SortedList, with only the members this app calls.
package com.github.wrdlbrnft.sortedlistadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import java.util.Collection;
import java.util.Comparator;

public abstract class SortedListAdapter<T extends SortedListAdapter.ViewModel>
        extends RecyclerView.Adapter<SortedListAdapter.ViewHolder<? extends T>> {

    private final Context context;
    private final SortedList<T> items;

    public SortedListAdapter(Context context, Class<T> itemClass, final Comparator<T> comparator) {
        this.context = context;
        this.items = new SortedList<>(itemClass, new SortedList.Callback<T>() {
            @Override
            public int compare(T a, T b) {
                return comparator.compare(a, b);
            }

            @Override
            public boolean areContentsTheSame(T oldItem, T newItem) {
                return oldItem.isContentTheSameAs(newItem);
            }

            @Override
            public boolean areItemsTheSame(T a, T b) {
                return a.isSameModelAs(b);
            }

            @Override
            public void onChanged(int position, int count) {
                notifyItemRangeChanged(position, count);
            }

            @Override
            public void onInserted(int position, int count) {
                notifyItemRangeInserted(position, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                notifyItemRangeRemoved(position, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                notifyItemMoved(fromPosition, toPosition);
            }
        });
    }

    protected abstract ViewHolder<? extends T> onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    @NonNull
    @Override
    public final ViewHolder<? extends T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateViewHolder(LayoutInflater.from(context), parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onBindViewHolder(@NonNull ViewHolder<? extends T> holder, int position) {
        ((ViewHolder<T>) holder).performBind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Changes are collected and applied to the list on commit(). */
    public Editor<T> edit() {
        return new Editor<T>() {
            private Collection<T> replacement;

            @Override
            public Editor<T> replaceAll(Collection<T> newItems) {
                replacement = newItems;
                return this;
            }

            @Override
            public void commit() {
                if (replacement == null)
                    return;
                items.beginBatchedUpdates();
                try {
                    items.replaceAll(replacement);
                } finally {
                    items.endBatchedUpdates();
                }
            }
        };
    }

    /**
     * The library's Editor also offers add, remove and removeAll; this stub offers only replaceAll
     * and commit. Here commit does nothing unless replaceAll was called, and it swaps the whole
     * list in one batch on the calling thread.
     */
    public interface Editor<T extends ViewModel> {
        Editor<T> replaceAll(Collection<T> items);

        void commit();
    }

    public interface ViewModel {
        <T> boolean isSameModelAs(T model);

        <T> boolean isContentTheSameAs(T model);
    }

    public abstract static class ViewHolder<T extends ViewModel> extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        protected abstract void performBind(T item);
    }
}
