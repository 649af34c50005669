/*
 * Base for the app's screens: it counts started screens across all instances, and routes alerts,
 * toasts, progress dialogs, connectivity checks and logging through AppUtils. Subclasses and
 * presenters that talk to a BaseView therefore share one implementation. It also reads the stored
 * auth token back from preferences as JSON.
 */
package com.jalberel.itracker.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.jalberel.itracker.interfaces.BaseView;
import com.jalberel.itracker.models.AuthToken;
import com.jalberel.itracker.utils.AppUtils;
import com.jalberel.itracker.utils.SharedPrefUtils;

public class BaseActivity extends AppCompatActivity implements BaseView {

    /**
     * Number of BaseActivity screens between onStart and onStop, shared by every subclass; onStop
     * uses it to tell when the last started screen goes away.
     */
    public static int activityCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        activityCount++;
    }

    @Override
    protected void onStop() {
        super.onStop();
        activityCount--;
        // Android starts the next screen before stopping the previous one, so moving from Home to
        // Report takes the count 1, 2, 1 and keeps the dialog; only at 0 is the progress dialog
        // hidden.
        if (activityCount == 0)
            AppUtils.hideProgressDialog();
    }

    /**
     * Shows the action bar's up arrow, which closes the screen.
     */
    protected void showUpButton() {
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled by showUpButton arrives as android.R.id.home and is consumed here
        // by closing the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showAlertMessage(String msg) {
        if (AppUtils.isNullOrEmpty(msg))
            return;
        AppUtils.showAlert(this, null, msg, "Ok", null, null);
    }

    @Override
    public void showAlertWithAction(String title, String msg, String positiveBtnTitle, String negativeBtnTitle, BaseView.AlertViewAction action) {
        AppUtils.showAlert(this, title, msg, positiveBtnTitle, negativeBtnTitle, action);
    }

    public void showToast(String msg) {
        AppUtils.showToast(this, msg);
    }

    public void showProgressDialog(String msg) {
        AppUtils.showProgressDialog(this, msg);
    }

    public void hideProgressDialog() {
        AppUtils.hideProgressDialog();
    }

    public void isInternetAvailable(AppUtils.InternetConnectionListener listener) {
        AppUtils.isInternetConnected(this, listener);
    }

    public String getResourceString(int resId) {
        return getString(resId);
    }

    public void printLog(LogType logType, String msg) {
        if (AppUtils.isNullOrEmpty(msg))
            return;

        if (logType.equals(LogType.Verbose))
            Log.v("VERBOSE", msg);
        else if (logType.equals(LogType.Debug))
            Log.d("DEBUG", msg);
        else if (logType.equals(LogType.Error))
            Log.e("ERROR", msg);
        else if (logType.equals(LogType.Warning))
            Log.w("WARNING", msg);
        else if (logType.equals(LogType.Info))
            Log.i("INFO", msg);
    }

    @Override
    public AuthToken getToken() {
        // LoginActivity.saveAuthTokenObject stores the token as JSON under auth_token; it is
        // parsed again on every call.
        String tokenStr = SharedPrefUtils.getString("auth_token", "");
        return new Gson().fromJson(tokenStr, AuthToken.class);
    }

    /**
     * Same lookup as getToken, but static, so code without an activity instance can read the
     * token.
     */
    public static AuthToken getSavedToken() {
        String tokenStr = SharedPrefUtils.getString("auth_token", "");
        return new Gson().fromJson(tokenStr, AuthToken.class);
    }
}
