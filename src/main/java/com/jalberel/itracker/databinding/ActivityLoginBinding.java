package com.jalberel.itracker.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalberel.itracker.R;

/**
 * Binding of layout/activity_login. The layout has no variables, so this only holds its views,
 * found by id.
 */
public class ActivityLoginBinding extends ViewDataBinding {
    @NonNull
    public final EditText customeridEdtxt;
    @NonNull
    public final EditText passwordEdtxt;
    @NonNull
    public final CheckBox rememberMeCb;
    @NonNull
    public final Button loginBtn;

    public ActivityLoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.customeridEdtxt = root.findViewById(R.id.customeridEdtxt);
        this.passwordEdtxt = root.findViewById(R.id.passwordEdtxt);
        this.rememberMeCb = root.findViewById(R.id.rememberMeCb);
        this.loginBtn = root.findViewById(R.id.loginBtn);
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
        return false;
    }
}
