/*
 * Main screen after login: it restores the saved vehicle list, hands it to HomePresenter, and
 * hosts the map and settings fragments in one container beside a navigation drawer and history and
 * report buttons. Presenter callbacks come back through the HomeView methods, which swap
 * fragments, open report screens or return to login. Three values (live tracking, history view and
 * the selected vehicle) together decide whether the floating buttons show and whether the drawer
 * is usable, so each setter recomputes both. Push notifications arrive either as a pending JSON
 * entry in preferences, checked in onStart, or as an EventBus event while the screen is running.
 */
package com.jalberel.itracker.activities;

import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.jalberel.itracker.BaseApplication;
import com.jalberel.itracker.R;
import com.jalberel.itracker.activities.helpers.NavigationDrawerManager;
import com.jalberel.itracker.databinding.ActivityHomeBinding;
import com.jalberel.itracker.fragments.HistorySelectionDialogFragment;
import com.jalberel.itracker.fragments.MapFragment;
import com.jalberel.itracker.fragments.ReportSelectionDialogFragment;
import com.jalberel.itracker.fragments.SettingsFragment;
import com.jalberel.itracker.interfaces.BaseView;
import com.jalberel.itracker.interfaces.HomeView;
import com.jalberel.itracker.models.AuthToken;
import com.jalberel.itracker.models.DistanceReport;
import com.jalberel.itracker.models.HaltReportData;
import com.jalberel.itracker.models.LastCrumb;
import com.jalberel.itracker.models.Vt;
import com.jalberel.itracker.presenters.HomePresenter;
import com.jalberel.itracker.services.apiwrapper.ApiManager;
import com.jalberel.itracker.services.apiwrapper.RestClient;
import com.jalberel.itracker.services.fcm.NotificationData;
import com.jalberel.itracker.utils.AppUtils;
import com.jalberel.itracker.utils.GsonUtils;
import com.jalberel.itracker.utils.SharedPrefUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

public class HomeActivity extends BaseActivity implements HomeView, View.OnClickListener {

    private ActivityHomeBinding binding;
    private HomePresenter presenter;
    private NavigationDrawerManager navigationDrawerManager;
    /**
     * Together with firstBackPressTimeMillis, this toast implements the press-back-twice-to-exit
     * behaviour in onBackPressed.
     */
    private Toast exitToast;
    private long firstBackPressTimeMillis;
    private boolean isLiveTrackingOn;
    private boolean isHistoryViewShown;
    /**
     * Vehicle set through setSelectedVts; while it is null the floating buttons stay hidden and
     * the history dialog does not open.
     */
    private Vt selectedVts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        // Registered here and unregistered in onDestroy, so onMessageEvent receives
        // NotificationData for the activity's whole lifetime, including while it is stopped.
        EventBus.getDefault().register(this);
        presenter = new HomePresenter(this, new RestClient(new ApiManager(getString(R.string.itracker_api_base_url))));
        // LoginActivity.onLoginSuccess saves the vehicle list as JSON under storage_vts; the list
        // is passed to the presenter only when parsing yields one, and init runs in either case.
        String vtsJson = SharedPrefUtils.getString("storage_vts", "");
        List<Vt> vtList = GsonUtils.getInstance().toListOfVts(vtsJson);
        if (vtList != null) {
            presenter.setVts(vtList);
        }
        presenter.init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ((BaseApplication) getApplication()).setHomeActivityRunning(true);

        // A notification saved under the Notification key is shown once and then deleted, so it
        // does not reappear on the next start.
        String notificationStr = SharedPrefUtils.getString("Notification", "");
        System.out.println("Notification: " + notificationStr);
        if (!AppUtils.isNullOrEmpty(notificationStr) && ((BaseApplication) getApplication()).isHomeActivityRunning()) {
            showNotificationAlert(new Gson().fromJson(notificationStr, NotificationData.class));
            SharedPrefUtils.removeKey("Notification");
        }

        // Get notification count
        String tokenStr = SharedPrefUtils.getString("auth_token", "");
        // The null check skips the notification count request when no token object was parsed from
        // preferences.
        AuthToken authToken = new Gson().fromJson(tokenStr, AuthToken.class);
        if (authToken != null) {
            presenter.getNotificationCount(authToken.getToken());
        }
    }

    private void showNotificationAlert(NotificationData data) {
        if (data == null)
            return;

        if (data.getNotification() == null)
            return;

        // Tapping Ok closes the dialog and also cancels the system notification with id 99, so the
        // alert and the tray entry are cleared together.
        AppUtils.showAlert(this, null, data.getNotification().getMessage(), "Ok", null, new AlertViewAction() {
            @Override
            public void onPositiveBtnClicked(DialogInterface dialog) {
                dialog.cancel();
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                notificationManager.cancel(99);
            }

            @Override
            public void onNegativeBtnClicked() {
            }
        });
    }

    @Override
    public void initializeView() {
        setSupportActionBar(binding.toolbar);
        // The drawer manager must exist before loadLiveTrackingPage and before any of the flag
        // setters below, because they all call into it.
        navigationDrawerManager = new NavigationDrawerManager(this, binding.navView, binding.drawerLayout, binding.toolbar);
        navigationDrawerManager.setupNavigationDrawer();
        loadLiveTrackingPage();
    }

    @Override
    public void defineClickListener() {
        binding.historyFabBtn.setOnClickListener(this);
        binding.historyBtnTitle.setOnClickListener(this);
        binding.reportFabBtn.setOnClickListener(this);
        binding.reportBtnTitle.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawers();
            return;
        }

        // Exit needs two presses within 3000 ms. A press at t=10000 stores that time, and a second
        // press at t=12500 passes 13000 > 12500 and closes the screen. A press at t=13500 instead
        // restarts the window and shows the toast again. The first press always fails the test,
        // because the field starts at 0.
        if (firstBackPressTimeMillis + 3000 > System.currentTimeMillis()) {
            // The hint toast from the first press is cancelled so it does not linger after the
            // screen closes.
            if (exitToast != null)
                exitToast.cancel();
            super.onBackPressed();
        } else {
            firstBackPressTimeMillis = System.currentTimeMillis();
            exitToast = Toast.makeText(this, getString(R.string.press_again_to_exit), Toast.LENGTH_SHORT);
            exitToast.show();
        }
    }

    @Override
    public void loadLiveTrackingPage() {
        // A fragment found by its tag is reused, so it keeps its state instead of being replaced
        // by a new map each time.
        Fragment mapFragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_LIVE_TRACKING);
        if (mapFragment == null)
            mapFragment = new MapFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.mainContainer, mapFragment, FRAGMENT_LIVE_TRACKING);
        ft.commit();
        navigationDrawerManager.setSelectedItem(NavigationDrawerManager.NAVITEM_LIVE_TRACKING);
    }

    @Override
    public void showHistory() {
        navigationDrawerManager.setSelectedItem(NavigationDrawerManager.NAVITEM_HISTORY);
    }

    @Override
    public void showReportGenerationOption() {
        navigationDrawerManager.closeDrawer();
    }

    @Override
    public void showSettingsPage() {
        navigationDrawerManager.setSelectedItem(NavigationDrawerManager.NAVITEM_SETTINGS);
        // The floating buttons are hidden directly here and stay hidden until one of the flag
        // setters recomputes their visibility.
        binding.fabBtnContainer.setVisibility(View.GONE);
        Fragment settingsFragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_SETTINGS);
        if (settingsFragment == null)
            settingsFragment = new SettingsFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.mainContainer, settingsFragment, FRAGMENT_SETTINGS);
        ft.commit();
    }

    @Override
    public void showAboutPage() {
        navigationDrawerManager.closeDrawer();
        Intent intent = new Intent(this, AboutActivity.class);
        startActivity(intent);
    }

    @Override
    public void showPrivacyPolicyPage() {
        navigationDrawerManager.closeDrawer();
        Intent intent = new Intent(this, PrivacyPolicyActivity.class);
        startActivity(intent);
    }

    @Override
    public void removeSession() {
        // Only the auth token is removed; the saved customer id and vehicle list remain in
        // preferences.
        SharedPrefUtils.removeKey("auth_token");
    }

    @Override
    public void showLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        // Finishing keeps Back on the login screen from returning to this one.
        finish();
    }

    @Override
    public void loadHistoryView(List<LastCrumb> pointList, boolean animate) {
        // History drawing is delegated to the map fragment; if no fragment is attached under its
        // tag, nothing is drawn and the history flag is left unchanged.
        MapFragment mapFragment = (MapFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_LIVE_TRACKING);
        if (mapFragment != null) {
            mapFragment.loadHistoryView(pointList, animate);
            setHistoryViewShown(true);
        }
    }

    @Override
    public void showDistanceReport(DistanceReport distanceReport, String registrationNumber, String reportType, String reportGeneratedAt, String startDate, String endDate) {
        // Wrapped in runOnUiThread so the presenter may call this from a background thread while
        // the activity still starts on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(HomeActivity.this, ReportActivity.class);
                // Parcels.wrap makes the report model storable as an Intent extra; the string
                // extras carry the vehicle, the report type, when the report was generated and the
                // date range.
                intent.putExtra("Report", Parcels.wrap(distanceReport));
                intent.putExtra("RegistrationId", registrationNumber);
                intent.putExtra("ReportType", reportType);
                intent.putExtra("ReportGeneratedAt", reportGeneratedAt);
                intent.putExtra("StartDate", startDate);
                intent.putExtra("EndDate", endDate);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showHaltReport(HaltReportData haltReportData, String registrationNumber, String reportType, String reportGeneratedAt, String startDate, String endDate) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(HomeActivity.this, ReportActivity.class);
                // Same extras as the distance report, with the halt report model wrapped under the
                // same Report key.
                intent.putExtra("Report", Parcels.wrap(haltReportData));
                intent.putExtra("RegistrationId", registrationNumber);
                intent.putExtra("ReportType", reportType);
                intent.putExtra("ReportGeneratedAt", reportGeneratedAt);
                intent.putExtra("StartDate", startDate);
                intent.putExtra("EndDate", endDate);
                startActivity(intent);
            }
        });
    }

    @Override
    public String getNewFCMToken() {
        return SharedPrefUtils.getString("new_fcm_device_token", "");
    }

    @Override
    public String getOldFCMToken() {
        return SharedPrefUtils.getString("old_fcm_device_token", "");
    }

    /**
     * Forwards the count to the map fragment's badge, and only when that fragment is attached
     * under its tag.
     */
    public void onReceiveNotificationCount(int count) {
        MapFragment mapFragment = (MapFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_LIVE_TRACKING);
        if (mapFragment != null) {
            mapFragment.updateNotificationBadge(count);
        }
    }

    @Override
    public void addLocalReferenceForFCMToken(String newPushToken) {
        SharedPrefUtils.putString("old_fcm_device_token", newPushToken);
        SharedPrefUtils.removeKey("new_fcm_device_token");
    }

    public HomePresenter getPresenter() {
        return presenter;
    }

    public void setLiveTrackingOn(boolean liveTrackingOn) {
        isLiveTrackingOn = liveTrackingOn;
        // Both the floating buttons and the drawer depend on this flag, so both are recomputed on
        // every change.
        updateFabButtonContainer();
        updateNavDrawerVisibility();
    }

    public boolean isLiveTrackingOn() {
        return isLiveTrackingOn;
    }

    public boolean isHistoryViewShown() {
        return isHistoryViewShown;
    }

    public void setHistoryViewShown(boolean historyViewShown) {
        isHistoryViewShown = historyViewShown;
        updateFabButtonContainer();
        updateNavDrawerVisibility();
    }

    public void setSelectedVts(Vt vt) {
        this.selectedVts = vt;
        updateFabButtonContainer();
    }

    private void updateFabButtonContainer() {
        // The buttons show only when live tracking is off, the history view is off and a vehicle
        // is selected. With a vehicle set and both flags false they appear; turning live tracking
        // on hides them, and so does clearing selectedVts.
        if (isLiveTrackingOn || selectedVts == null || isHistoryViewShown)
            binding.fabBtnContainer.setVisibility(View.GONE);
        else
            binding.fabBtnContainer.setVisibility(View.VISIBLE);
    }

    private void updateNavDrawerVisibility() {
        // The drawer is locked whenever live tracking or the history view is on, and unlocked only
        // when both are off.
        if (isLiveTrackingOn || isHistoryViewShown)
            navigationDrawerManager.disable();
        else
            navigationDrawerManager.enable();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.historyBtnTitle:
            case R.id.historyFabBtn:
                // History is blocked only by live tracking; reports are blocked by live tracking
                // and also by an open history view.
                if (isLiveTrackingOn) {
                    Snackbar.make(binding.mainContainer, "Stop live tracking first", Snackbar.LENGTH_SHORT).show();
                } else {
                    showHistorySelectionDialog();
                }
                break;
            case R.id.reportBtnTitle:
            case R.id.reportFabBtn:
                if (isLiveTrackingOn) {
                    Snackbar.make(binding.mainContainer, "Stop live tracking first", Snackbar.LENGTH_SHORT).show();
                } else if (isHistoryViewShown) {
                    Snackbar.make(binding.mainContainer, "Stop history view first", Snackbar.LENGTH_SHORT).show();
                } else {
                    showReportSelectionDialog();
                }
                break;
        }
    }

    private void showHistorySelectionDialog() {
        // The dialog opens only for a vehicle that has both vehicle details and an id; otherwise
        // the tap does nothing.
        if (selectedVts != null && selectedVts.getVehicle() != null && selectedVts.getId() != null) {
            HistorySelectionDialogFragment dialogFragment = new HistorySelectionDialogFragment();
            dialogFragment.setTitle(selectedVts.getVehicle().getRegistrationNumber());
            dialogFragment.setListener(new HistorySelectionDialogFragment.PeriodSelectionListener() {
                @Override
                public void onSelectPeriod(String startDate, String endDate, boolean animate) {
                    // selectedVts is checked again because it can change while the dialog is open;
                    // the saved token is read when the period is chosen.
                    if (selectedVts != null && selectedVts.getId() != null && presenter != null) {
                        presenter.startLoadingHistory(getSavedToken().getToken(), selectedVts.getId().toString(),
                                startDate, endDate, animate);
                    }
                }
            });
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            dialogFragment.show(ft, "HistorySelectionDialogFragment");
        }
    }

    private void showReportSelectionDialog() {
        ReportSelectionDialogFragment dialogFragment = new ReportSelectionDialogFragment();
        // Unlike the history dialog, the report dialog opens even without a vehicle, just without
        // a title; a report is requested only if a vehicle id exists when the user confirms.
        if (selectedVts != null && selectedVts.getVehicle() != null)
            dialogFragment.setTitle(selectedVts.getVehicle().getRegistrationNumber());
        dialogFragment.setListener(new ReportSelectionDialogFragment.ReportSelectionListener() {
            @Override
            public void onSelectReportSpec(String reportType, String startDate, String endDate) {
                if (selectedVts != null && selectedVts.getId() != null) {
                    presenter.startLoadingReport(getSavedToken().getToken(), selectedVts.getId().toString(),
                            reportType, startDate, endDate);
                }
            }
        });
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        dialogFragment.show(ft, "ReportSelectionDialogFragment");
    }

    @Override
    protected void onStop() {
        ((BaseApplication) getApplication()).setHomeActivityRunning(false);

        // The map fragment is stopped before super.onStop, which is where BaseActivity decrements
        // its screen count.
        MapFragment mapFragment = (MapFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_LIVE_TRACKING);
        if (mapFragment != null) {
            mapFragment.stopAll();
        }

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; while the screen is not running, the event is ignored here and
     * any stored Notification entry is left for onStart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotificationData data) {
        if (((BaseApplication) getApplication()).isHomeActivityRunning()) {
            showNotificationAlert(data);
            SharedPrefUtils.removeKey("Notification");
        }
    }
}
