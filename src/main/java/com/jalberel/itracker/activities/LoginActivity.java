/*
 * Login screen: it restores the remembered customer id and checkbox state, fetches the Firebase
 * push token in the background, and on a button tap checks connectivity before handing the
 * credentials to LoginPresenter. The presenter reports back through LoginView. saveAuthTokenObject
 * stores the token JSON, rememberLogin stores the checkbox, and onLoginSuccess saves the vehicle
 * list for HomeActivity and switches to it.
 */
package com.jalberel.itracker.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.jalberel.itracker.R;
import com.jalberel.itracker.databinding.ActivityLoginBinding;
import com.jalberel.itracker.interfaces.LoginView;
import com.jalberel.itracker.models.AuthToken;
import com.jalberel.itracker.models.Vt;
import com.jalberel.itracker.presenters.LoginPresenter;
import com.jalberel.itracker.services.apiwrapper.ApiManager;
import com.jalberel.itracker.services.apiwrapper.RestClient;
import com.jalberel.itracker.utils.AppUtils;
import com.jalberel.itracker.utils.GsonUtils;
import com.jalberel.itracker.utils.SharedPrefUtils;

import java.util.List;

public class LoginActivity extends BaseActivity implements LoginView, View.OnClickListener {

    private LoginPresenter presenter;
    private ActivityLoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);

        String customerId = SharedPrefUtils.getString("customer_id", "");
        if (!AppUtils.isNullOrEmpty(customerId)) {
            binding.customeridEdtxt.setText(customerId);
        }
        // Remember-me defaults to checked when no choice has been saved.
        boolean rememberLogin = SharedPrefUtils.getBool("remember_login", true);
        binding.rememberMeCb.setChecked(rememberLogin);

        // Places the cursor after any restored customer id.
        binding.customeridEdtxt.setSelection(binding.customeridEdtxt.getText().toString().length());
        presenter = new LoginPresenter(this, new RestClient(new ApiManager(getString(R.string.itracker_api_base_url))));
        presenter.init();

        // The token arrives asynchronously and is saved under new_fcm_device_token, which
        // HomeActivity reads through getNewFCMToken; on failure only a warning is logged and
        // nothing is stored.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            Log.w(LoginActivity.class.getName(), "getInstanceId failed", task.getException());
                            return;
                        }

                        // Get new Instance ID token
                        String newPushToken = task.getResult().getToken();
                        System.out.println("FCM Token received");
                        SharedPrefUtils.putString("new_fcm_device_token", newPushToken);
                    }
                });
    }

    @Override
    public void defineClickListener() {
        binding.loginBtn.setOnClickListener(this);
    }

    @Override
    public void saveAuthTokenObject(AuthToken authToken) {
        SharedPrefUtils.putString("auth_token", new Gson().toJson(authToken));
    }

    @Override
    public void onLoginSuccess(List<Vt> vtList) {
        // This reads the stored preference, not the checkbox, so the current choice counts only if
        // rememberLogin has already saved it; otherwise the earlier value or the default of true
        // decides.
        boolean rememberLogin = SharedPrefUtils.getBool("remember_login", true);
        if (rememberLogin) {
            String customerId = binding.customeridEdtxt.getText().toString();
            SharedPrefUtils.putString("customer_id", customerId);
        } else {
            SharedPrefUtils.removeKey("customer_id");
        }
        // The password is never kept on the device; one that an earlier version saved is removed.
        SharedPrefUtils.removeKey("password");
        Intent intent = new Intent(this, HomeActivity.class);
        // HomeActivity.onCreate parses this JSON from storage_vts to restore the vehicles.
        SharedPrefUtils.putString("storage_vts", GsonUtils.getInstance().toVtsJsonArray(vtList));
        startActivity(intent);
        finish();
    }

    @Override
    public void rememberLogin() {
        SharedPrefUtils.putBool("remember_login", binding.rememberMeCb.isChecked());
    }

    @Override
    public void onClick(View view) {
        if (view.equals(binding.loginBtn)){
            // The progress dialog is shown before the asynchronous connectivity check, and
            // startLogin runs only when a connection is reported.
            showProgressDialog("Please wait...");
            isInternetAvailable(new AppUtils.InternetConnectionListener() {
                @Override
                public void onConnectionStatusFetched(boolean isConnected) {
                    if (isConnected) {
                        presenter.startLogin(binding.customeridEdtxt.getText().toString(), binding.passwordEdtxt.getText().toString());
                    } else {
                        AppUtils.showAlert(LoginActivity.this, null, "Please enable internet.", "Ok", null, null);
                    }
                }
            });
        }
    }
}
