/*
 * Connects one list row's views to a model object and a click listener. setModel and setListener
 * store the value, set a bit in mDirtyFlags and request a rebind. executeBindings later clears the
 * bits and updates only the views those bits affect: 0x1 is the model, 0x2 the listener and 0x4 a
 * full bind set by invalidateAll. The row's text shows model.getVehicle().getRegistrationNumber().
 * A click on the root layout goes through mCallback1 to _internalCallbackOnClick, which reads the
 * model and listener current at that moment.
 */
package com.jalberel.itracker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalberel.itracker.R;
import com.jalberel.itracker.adapters.VtsListAdapter;
import com.jalberel.itracker.generated.callback.OnClickListener;
import com.jalberel.itracker.models.Vt;

public class ItemVtsBindingImpl extends ItemVtsBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the image view is found by id alone; mapBindings puts it in slot 2, which the
        // private constructor passes to the superclass.
        sViewsWithIds.put(R.id.carImageIv, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them, leaving only the full-bind bit so the
            // next executeBindings sets both the click listener and the text.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 2 and 1 match the notifyPropertyChanged ids used by setModel and setListener; any
        // other id returns false to report it was not handled.
        if (2 == variableId) {
            setModel((Vt) variable);
        } else if (1 == variableId) {
            setListener((VtsListAdapter.Listener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable Vt Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable VtsListAdapter.Listener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter that runs during binding
        // marks a new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Vt model = mModel;
        VtsListAdapter.Listener listener = mListener;
        java.lang.String modelVehicleRegistrationNumber = null;
        com.jalberel.itracker.models.Vehicle modelVehicle = null;

        // 0x5 means the model bit or the full bind; a null model or a null vehicle leaves the text
        // null. Example: a lone setListener call sets only 0x2, so both tests fail and no view
        // changes, because the click path reads mListener itself.
        if ((dirtyFlags & 0x5L) != 0) {
            if (model != null) {
                modelVehicle = model.getVehicle();
            }

            if (modelVehicle != null) {
                modelVehicleRegistrationNumber = modelVehicle.getRegistrationNumber();
            }
        }
        // The click callback is the same object for the binding's whole life, so it is attached
        // only on a full bind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelVehicleRegistrationNumber);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.jalberel.itracker.models.Vt model = mModel;
        // listener
        com.jalberel.itracker.adapters.VtsListAdapter.Listener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;

        // listener != null
        listenerJavaLangObjectNull = (listener) != (null);
        // A null model is still passed to the listener; only a null listener skips the call.
        if (listenerJavaLangObjectNull) {

            listener.onVehicleClicked(model);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/

    public ItemVtsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: 0 is the root layout, 1 the text view, 2 the image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemVtsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Sets the full-bind bit so the first pass fills every view.
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given a count of 0 observable fields, so no field change ever
        // triggers a rebind here.
        return false;
    }

}
