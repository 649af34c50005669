/*
 * Maps the app's layouts to their binding classes for the data-binding runtime. getDataBinder
 * takes a layout id and builds the matching binding around the inflated root view. getLayoutId
 * turns the tag a bound root carries back into that id, and convertBrIdToString names a variable
 * id. Both lookup tables are filled once in the static block and only read after that.
 */
package com.jalberel.itracker;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalberel.itracker.databinding.ActivityHomeBinding;
import com.jalberel.itracker.databinding.ActivityLoginBinding;
import com.jalberel.itracker.databinding.ItemVtsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app's data-binding mapper: layout id to binding class, for the three layouts that use data
 * binding (activity_home, activity_login, item_vts).
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Tag keys have the form "layout/<name>_0": "layout/item_vts_0" maps to R.layout.item_vts.
     */
    private static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>();
    // Variable ids used by ItemVtsBindingImpl (setVariable and notifyPropertyChanged).
    private static final SparseArray<String> BR_NAMES = new SparseArray<>();

    static {
        LAYOUT_IDS.put("layout/activity_home_0", R.layout.activity_home);
        LAYOUT_IDS.put("layout/activity_login_0", R.layout.activity_login);
        LAYOUT_IDS.put("layout/item_vts_0", R.layout.item_vts);

        // These ids must match the variable ids ItemVtsBindingImpl passes to setVariable and
        // notifyPropertyChanged.
        BR_NAMES.put(0, "_all");
        BR_NAMES.put(1, "listener");
        BR_NAMES.put(2, "model");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Exactly three layout ids are recognized; any other id falls through to null, meaning
        // this mapper has no binding for it.
        if (layoutId == R.layout.activity_home) {
            return new ActivityHomeBinding(component, view);
        } else if (layoutId == R.layout.activity_login) {
            return new ActivityLoginBinding(component, view);
        } else if (layoutId == R.layout.item_vts) {
            return new ItemVtsBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // None of the layouts has a <merge> root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unknown tag both give 0.
        if (tag == null) {
            return 0;
        }
        Integer id = LAYOUT_IDS.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id that is not in the table.
        return BR_NAMES.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The app mapper depends on no other mapper; each call returns a new empty list.
        return new ArrayList<>();
    }
}
