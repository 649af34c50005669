/*
 * Hosts the map screen inside HomeActivity. When the view is created it builds a MapService and a
 * MapviewPresenter, shows a child InfoWindowFragment for the selected vehicle, and switches the
 * options menu between normal, live-tracking and history-view modes. Map events arrive through
 * MapService.Callback and panel events through InfoWindowFragment.Callback, while the vehicle list
 * itself is held by the activity's presenter. onAttach must receive a HomeActivity context first,
 * and the menu fields are set only after onCreateOptionsMenu.
 */
package com.jalberel.itracker.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.jalberel.itracker.R;
import com.jalberel.itracker.activities.HomeActivity;
import com.jalberel.itracker.activities.NotificationMessageActivity;
import com.jalberel.itracker.activities.SearchActivity;
import com.jalberel.itracker.interfaces.MapView;
import com.jalberel.itracker.models.AuthToken;
import com.jalberel.itracker.models.LastCrumb;
import com.jalberel.itracker.models.Vt;
import com.jalberel.itracker.presenters.MapviewPresenter;
import com.jalberel.itracker.services.MapService;
import com.jalberel.itracker.services.apiwrapper.ApiManager;
import com.jalberel.itracker.services.apiwrapper.RestClient;
import com.jalberel.itracker.services.googlemap.GoogleMapImpl;
import com.jalberel.itracker.utils.AppUtils;
import com.jalberel.itracker.utils.SharedPrefUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.parceler.Parcels;

public class MapFragment extends BaseFragment implements MapView, MapService.Callback, InfoWindowFragment.Callback {

    /**
     * Request codes that onActivityResult uses to tell the two returned activities apart.
     */
    public static final int REQ_CODE_INSTALL_PLAYSERVICE = 0;
    public static final int REQ_CODE_SEARCH = 1;

    private MenuItem searchMenuItem;
    private MenuItem stopLiveTrackMenuItem;
    private MenuItem stopHistoryViewMenuItem;
    private MenuItem notificationMenuItem;
    private InfoWindowFragment infoWindowFragment;
    private TextView notificationBadgeTv;
    private View notificationBadgeView;
    /**
     * Last count passed to updateNotificationBadge, applied again whenever the menu is created.
     */
    private int notificationCount;

    private MapviewPresenter presenter;
    private MapService mapService;

    /**
     * Set by the cast in onAttach; attaching to any other activity type throws ClassCastException.
     */
    HomeActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (HomeActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_map, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // mapService and presenter exist only from here on, so callers that reach them before the
        // view is created get null.
        mapService = new GoogleMapImpl(activity, this);
        presenter = new MapviewPresenter(this, mapService, new RestClient(new ApiManager(getString(R.string.itracker_api_base_url))));
        presenter.startLoadingMap(AppUtils.checkPlayServices(activity));

        // Legend sizing: the width is a third of the screen width, and the height keeps the
        // screen's width-to-height ratio. For example, width 360 and height 640 give 120 wide and
        // (int)(120 × 0.5625) = 67 high, and both are then converted from dp to pixels. The float
        // cast stops the ratio from truncating to 0 when width is less than height.
        Map<String, Integer> screenDensity = AppUtils.getScreenScaleDensity(getActivity());
        int newWidth = screenDensity.get("width") / 3;
        float scaleHeight = (float) screenDensity.get("width") / screenDensity.get("height");
        int newHeight = (int) (newWidth * scaleHeight);
        int newWidthPx = AppUtils.convertDpToPixel(getActivity(), newWidth);
        int newHeightPx = AppUtils.convertDpToPixel(getActivity(), newHeight);

        ImageView legendImageView = view.findViewById(R.id.legendImageIv);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) legendImageView.getLayoutParams();
        params.width = newWidthPx;
        params.height = newHeightPx;
        legendImageView.setLayoutParams(params);
    }

    @Override
    public void loadPlayserviceInstallationPage() {
        // Tries the Play Store app link first and falls back to the web page when no activity can
        // handle the market link.
        try {
            getActivity().startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms")), REQ_CODE_INSTALL_PLAYSERVICE);
        } catch (ActivityNotFoundException anfe) {
            startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.google.android.gms")), REQ_CODE_INSTALL_PLAYSERVICE);
        }
    }

    @Override
    public void updateInfoWindow(Vt vts, String registrationNumber) {
        // Reuses a panel already held by the child manager under this tag, so repeated updates
        // keep a single instance.
        infoWindowFragment = (InfoWindowFragment) getChildFragmentManager().findFragmentByTag("InfoWindowFragment");

        if (infoWindowFragment == null) {
            infoWindowFragment = new InfoWindowFragment();
        }

        // Data is pushed before the transaction; if the panel has no view yet, its onCreateView
        // draws this data.
        infoWindowFragment.updateInfoWindowLive(vts, registrationNumber, this);

        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        fragmentTransaction.replace(R.id.infowindowContainer, infoWindowFragment, "InfoWindowFragment");
        // Unlike the commitAllowingStateLoss used elsewhere, commit throws IllegalStateException
        // if it is called after state has been saved.
        fragmentTransaction.commit();

        // Applied after the vehicle data, so the live-tracking flag settles the button's
        // visibility.
        infoWindowFragment.setLiveTrackingStatus(activity.isLiveTrackingOn());
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // The menu item fields are valid only from here on; onOptionsItemSelected and
        // enableMenuItem rely on them.
        inflater.inflate(R.menu.home_menu, menu);
        searchMenuItem = menu.findItem(R.id.searchBtn);
        stopLiveTrackMenuItem = menu.findItem(R.id.stopLiveTrackBtn);
        stopHistoryViewMenuItem = menu.findItem(R.id.stopHistoryViewMenuItem);
        notificationMenuItem = menu.findItem(R.id.notificationBtn);

        notificationBadgeView = notificationMenuItem.getActionView();
        notificationBadgeTv = notificationBadgeView.findViewById(R.id.badgeTextView);
        // A custom action view takes its own clicks, so the click is forwarded to
        // onOptionsItemSelected as if the notification item had been chosen.
        notificationBadgeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOptionsItemSelected(notificationMenuItem);
            }
        });
        // Shows a count that arrived before the menu existed.
        updateNotificationBadge(notificationCount);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so all items are treated as handled here.
        if (item.getItemId() == R.id.searchBtn) {
            startActivityForResult(new Intent(getActivity(), SearchActivity.class), REQ_CODE_SEARCH);
        } else if (item.getItemId() == R.id.stopLiveTrackBtn) {
            // Stopping live tracking restores the search and notification items, clears the
            // markers, reloads all vehicles with the stored token, clears the activity's flag,
            // zooms out, and makes the panel's track button visible again.
            enableMenuItem(searchMenuItem);
            notificationMenuItem.setVisible(true);

            presenter.stopLiveTracking();
            mapService.removeAllVts();

            // The token is stored as JSON; for the empty default, Gson returns null, so authToken
            // can be null here.
            String jsonAuthToken = SharedPrefUtils.getString("auth_token", "");
            AuthToken authToken = new Gson().fromJson(jsonAuthToken, AuthToken.class);

            // No follow-up Callable is passed here, unlike in onSelectForLiveTrack.
            presenter.getAllVts(authToken, activity.getPresenter().getVts(), null);
            activity.setLiveTrackingOn(false);

            mapService.zoomOut();

            if (infoWindowFragment != null) {
                infoWindowFragment.setLiveTrackingStatus(false);
            }
        } else if (item.getItemId() == R.id.stopHistoryViewMenuItem) {
            // Stopping the history view does the same reload but stops the animation instead, and
            // neither zooms out nor touches the panel.
            enableMenuItem(searchMenuItem);
            notificationMenuItem.setVisible(true);
            mapService.stopHistoryAnimation();
            mapService.removeAllVts();

            String jsonAuthToken = SharedPrefUtils.getString("auth_token", "");
            AuthToken authToken = new Gson().fromJson(jsonAuthToken, AuthToken.class);

            presenter.getAllVts(authToken, activity.getPresenter().getVts(), null);
            activity.setHistoryViewShown(false);
        } else if (item.getItemId() == R.id.notificationBtn) {
            startActivity(new Intent(getActivity(), NotificationMessageActivity.class));
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On return from the Play Services install page, map loading is retried with a fresh
        // availability check.
        if (requestCode == REQ_CODE_INSTALL_PLAYSERVICE) {
            presenter.startLoadingMap(AppUtils.checkPlayServices(getActivity()));

        } else if (requestCode == REQ_CODE_SEARCH && resultCode == Activity.RESULT_OK) {
            // The search screen returns the chosen vehicle, Parceler-wrapped, under the key Vt.
            Vt vts = Parcels.unwrap(data.getParcelableExtra("Vt"));
            mapService.tapOnMarker(vts);
        }
    }

    @Override
    public void onMapReady() {
        // add markers for the vts held by the host activity
        List<Vt> vts = activity.getPresenter().getVts();
        // Ends the progress dialog once the markers are placed.
        mapService.addMarkers(vts, false);
        hideProgressDialog();
    }

    @Override
    public void onMarkerClicked(Vt vts) {
        // Records the selection on the activity; onCloseBtnClicked clears it again.
        activity.setSelectedVts(vts);

        infoWindowFragment = (InfoWindowFragment) getChildFragmentManager().findFragmentByTag("InfoWindowFragment");

        if (infoWindowFragment == null) {
            infoWindowFragment = new InfoWindowFragment();
        }

        infoWindowFragment.setVts(vts, this);
        infoWindowFragment.setLiveTrackingStatus(activity.isLiveTrackingOn());

        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        fragmentTransaction.replace(R.id.infowindowContainer, infoWindowFragment, "InfoWindowFragment");
        // commitAllowingStateLoss lets the panel appear even after state was saved, though such a
        // change is not restored later.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onMapClicked() {
        // A tap on the map closes the panel the same way its close button does.
        onCloseBtnClicked();
    }

    @Override
    public void onSelectForLiveTrack(final Vt selectedVt) {
        // A null vehicle means the panel held none, so the user is asked to pick again and the
        // panel is closed.
        if (selectedVt == null) {
            Toast.makeText(getActivity(), "Please select vts again to start live tracking", Toast.LENGTH_SHORT).show();
            onCloseBtnClicked();
            return;
        }
        
        // Tracking starts only inside the Callable given to getAllVts. It looks the chosen vehicle
        // up in the reloaded list with findFrom, hides the progress dialog, and starts tracking
        // the entry it found rather than the object the panel held.
        showProgressDialog("Please wait...");
        activity.setLiveTrackingOn(true);
        String jsonAuthToken = SharedPrefUtils.getString("auth_token", "");
        AuthToken authToken = new Gson().fromJson(jsonAuthToken, AuthToken.class);
        presenter.getAllVts(authToken, activity.getPresenter().getVts(), new Callable() {
            @Override
            public Object call() throws Exception {
                List<Vt> vts = activity.getPresenter().getVts();
                Vt reFoundVt = selectedVt.findFrom(vts);
                hideProgressDialog();
                presenter.startLiveTracking(reFoundVt);

                return null;
            }
        });

        // The zoom and menu change happen during this call, whereas the Callable runs whenever
        // getAllVts invokes it.
        presenter.zoomIn();
        enableMenuItem(stopLiveTrackMenuItem);
    }

    /**
     * Hides all four menu items and then shows only the given one; callers that also need the
     * notification item show it again afterwards.
     */
    void enableMenuItem(MenuItem menuitem) {
        searchMenuItem.setVisible(false);
        notificationMenuItem.setVisible(false);
        stopLiveTrackMenuItem.setVisible(false);
        stopHistoryViewMenuItem.setVisible(false);
        menuitem.setVisible(true);
    }

    @Override
    public void onCloseBtnClicked() {
        // The IllegalStateException catch covers getChildFragmentManager, which throws when the
        // fragment is no longer attached.
        try {
            infoWindowFragment = (InfoWindowFragment) getChildFragmentManager().findFragmentByTag("InfoWindowFragment");
            if (infoWindowFragment != null) {
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                fragmentTransaction.remove(infoWindowFragment).commitAllowingStateLoss();
                // Clearing the field stops the live-tracking stop path from updating a removed
                // panel.
                infoWindowFragment = null;
            }

            // The selection is cleared even when no panel was shown.
            activity.setSelectedVts(null);

        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public void loadHistoryView(List<LastCrumb> crumbsList, boolean animate) {
        // Closes any open panel first, then hands the crumbs to the presenter and leaves only the
        // stop-history action in the menu.
        onCloseBtnClicked();
        presenter.loadHistoryView(crumbsList, animate);
        enableMenuItem(stopHistoryViewMenuItem);
    }

    public void stopAll() {
        presenter.stopAll();
    }

    public void zoomIn() {
        presenter.zoomIn();
    }

    public void zoomOut() {
        presenter.zoomOut();
    }

    public void updateNotificationBadge(int messageCount) {
        // A count that arrives before the menu is created is kept for onCreateOptionsMenu. A
        // count of 0 hides the badge.
        notificationCount = messageCount;
        if (notificationBadgeView == null) return;
        if (messageCount == 0) {
            notificationBadgeTv.setVisibility(View.GONE);
        } else {
            notificationBadgeTv.setVisibility(View.VISIBLE);
            notificationBadgeTv.setText(Integer.toString(messageCount));
        }
    }
}
