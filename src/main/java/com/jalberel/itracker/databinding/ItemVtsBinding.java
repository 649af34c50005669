/*
 * Declares the data binding for the vehicle list item: two bindable variables, a vehicle model and
 * a list adapter listener, plus the car image view. The setters are abstract, so a concrete
 * subclass stores the values and triggers the rebind. Callers get an instance through inflate,
 * which goes through DataBindingUtil so the concrete binding registered for this layout is
 * created.
 */
package com.jalberel.itracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalberel.itracker.R;
import com.jalberel.itracker.adapters.VtsListAdapter;
import com.jalberel.itracker.models.Vt;

/**
 * Binding of layout/item_vts: the variables model and listener, and the car image view. The
 * implementation is ItemVtsBindingImpl.
 */
public abstract class ItemVtsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView carImageIv;

    @Bindable
    protected Vt mModel;

    @Bindable
    protected VtsListAdapter.Listener mListener;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass listens to.
     * carImageIv is the view the subclass has already found in the inflated layout.
     */
    protected ItemVtsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             ImageView carImageIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.carImageIv = carImageIv;
    }

    /**
     * The subclass must store the value in mModel, because getModel only returns that field and
     * reads null until it is set.
     */
    public abstract void setModel(@Nullable Vt model);

    @Nullable
    public Vt getModel() {
        return mModel;
    }

    public abstract void setListener(@Nullable VtsListAdapter.Listener listener);

    @Nullable
    public VtsListAdapter.Listener getListener() {
        return mListener;
    }

    /**
     * Inflates layout/item_vts; the mapper (com.jalberel.itracker.DataBinderMapperImpl) creates
     * the ItemVtsBindingImpl for it.
     */
    @NonNull
    public static ItemVtsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                         boolean attachToRoot) {
        // With attachToRoot false and a non-null root, root only supplies layout params and the
        // item view is not added to it, as a list adapter needs.
        return DataBindingUtil.inflate(inflater, R.layout.item_vts, root, attachToRoot);
    }
}
