/*
 * Binding for the home layout, whose root view is the DrawerLayout. The constructor casts the
 * root, looks up eight child views by id, and then links this binding to the root with setRootTag.
 * The layout has no variables, so every hook below either does nothing or returns false.
 */
package com.jalberel.itracker.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.jalberel.itracker.R;

/**
 * Binding of layout/activity_home. The layout has no variables, so this only holds its views,
 * found by id.
 */
public class ActivityHomeBinding extends ViewDataBinding {
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final FrameLayout mainContainer;
    @NonNull
    public final LinearLayout fabBtnContainer;
    @NonNull
    public final FloatingActionButton historyFabBtn;
    @NonNull
    public final TextView historyBtnTitle;
    @NonNull
    public final FloatingActionButton reportFabBtn;
    @NonNull
    public final TextView reportBtnTitle;
    @NonNull
    public final NavigationView navView;

    public ActivityHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, so the runtime never passes a field change to onFieldChange.
        super(bindingComponent, root, 0);
        // The root must be a DrawerLayout; any other root makes this cast throw a
        // ClassCastException.
        this.drawerLayout = (DrawerLayout) root;
        // findViewById returns null when the id is missing from the layout, even though these
        // fields are marked @NonNull.
        this.toolbar = root.findViewById(R.id.toolbar);
        this.mainContainer = root.findViewById(R.id.mainContainer);
        this.fabBtnContainer = root.findViewById(R.id.fabBtnContainer);
        this.historyFabBtn = root.findViewById(R.id.historyFabBtn);
        this.historyBtnTitle = root.findViewById(R.id.historyBtnTitle);
        this.reportFabBtn = root.findViewById(R.id.reportFabBtn);
        this.reportBtnTitle = root.findViewById(R.id.reportBtnTitle);
        this.navView = root.findViewById(R.id.navView);
        // setRootTag runs after all fields are set, so the binding is fully built when the root
        // starts pointing to it.
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the runtime that no observed field change needs a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable is rejected, because the layout declares none.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No variables and no binding expressions: nothing to bind.
    }

    @Override
    public void invalidateAll() {
        // Nothing is bound, so there is nothing to invalidate.
    }

    @Override
    public boolean hasPendingBindings() {
        // Never reports pending work, so executing pending bindings has nothing to run.
        return false;
    }
}
