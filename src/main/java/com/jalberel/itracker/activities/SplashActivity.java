/*
 * Chooses the first screen. onCreate passes the saved token to SplashPresenter, which answers
 * through the SplashView methods here. showHomeScreen stores the vehicle list as JSON under
 * "storage_vts", the key SearchActivity reads, before opening HomeActivity. Both navigation
 * methods finish this activity, so Back does not return to the splash screen.
 */
package com.jalberel.itracker.activities;

import android.content.Intent;
import android.os.Bundle;

import com.jalberel.itracker.R;
import com.jalberel.itracker.interfaces.SplashView;
import com.jalberel.itracker.models.AuthToken;
import com.jalberel.itracker.models.Vt;
import com.jalberel.itracker.presenters.SplashPresenter;
import com.jalberel.itracker.services.apiwrapper.ApiManager;
import com.jalberel.itracker.services.apiwrapper.RestClient;
import com.jalberel.itracker.utils.GsonUtils;
import com.jalberel.itracker.utils.SharedPrefUtils;

import java.util.List;

/**
 * Launcher: a saved token goes to the home screen once the server confirms it, anything else to
 * the login screen.
 */
public class SplashActivity extends BaseActivity implements SplashView {

    private SplashPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        presenter = new SplashPresenter(this, new RestClient(new ApiManager(getString(R.string.itracker_api_base_url))));
        AuthToken token = getToken();
        // Whether a token exists is passed along with the token itself, which may be null.
        presenter.checkAuthStatus(token != null, token);
    }

    @Override
    public void showHomeScreen(List<Vt> vtsList) {
        SharedPrefUtils.putString("storage_vts", GsonUtils.getInstance().toVtsJsonArray(vtsList));
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    public void showLoginScreen() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void removeSession() {
        // Deletes the stored "auth_token" key; the presenter decides when this is called.
        SharedPrefUtils.removeKey("auth_token");
    }

    @Override
    public void onError(String errorMessage) {
        showAlertMessage(errorMessage);
    }
}
