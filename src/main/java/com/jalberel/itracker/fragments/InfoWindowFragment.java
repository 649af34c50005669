/*
 * Shows one vehicle's details in a small panel: registration number, last update time, speed,
 * engine state, and a place name looked up from its last location. A host passes the vehicle and a
 * Callback through setVts or updateInfoWindowLive, either before the view exists or after it.
 * loadVts fills the views from the stored vehicle once onCreateView has bound them. The live-track
 * and close buttons report back through the Callback, and the live-track button's visibility
 * depends on both engine state and the live-tracking flag.
 */
package com.jalberel.itracker.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jalberel.itracker.R;
import com.jalberel.itracker.models.GeoLocation;
import com.jalberel.itracker.models.Vt;
import com.jalberel.itracker.services.apiwrapper.ApiUtils;
import com.jalberel.itracker.utils.AppUtils;
import com.jalberel.itracker.utils.DateTimeUtils;
import com.jalberel.itracker.utils.VolleyServiceUtils;

public class InfoWindowFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.registerNumberTv)
    TextView registerNumberTv;

    @BindView(R.id.lastUpdatedDateTimeTv)
    TextView lastUpdatedDateTimeTv;

    @BindView(R.id.speedValueTv)
    TextView speedValueTv;

    @BindView(R.id.locationNameTv)
    TextView locationNameTv;

    @BindView(R.id.engineStatusTv)
    TextView engineStatusTv;

    @BindView(R.id.trackLiveBtn)
    Button trackLiveBtn;

    @BindView(R.id.closeBtn)
    Button closeBtn;

    private Vt vts;
    private String registrationNumber;
    /**
     * When true, the track-live button is hidden; updateBtn applies this at view creation and on
     * every setLiveTrackingStatus call.
     */
    private boolean isLiveTrackingOn;

    private Callback callback;

    /**
     * Keeps the registration number as passed in, unlike setVts, which reads it from the vehicle.
     */
    public void updateInfoWindowLive(Vt vts, String registrationNumber, Callback callback) {
        this.vts = vts;
        this.registrationNumber = registrationNumber;
        this.callback = callback;

        // Before onCreateView has bound the views, loadVts throws on the null view fields; the
        // exception is swallowed, and the stored vehicle is drawn later by onCreateView.
        try {
            loadVts();
        } catch (Exception ignored) {
        }
    }

    public void setVts(Vt vts, Callback callback) {
        // A null vehicle leaves the earlier vehicle and callback in place.
        if (vts == null) return;
        this.vts = vts;
        this.callback = callback;
        registrationNumber = vts.getVehicle().getRegistrationNumber();

        try {
            loadVts();
        } catch (Exception ignored) {
        }
    }

    public void setLiveTrackingStatus(boolean liveTrackingStatus) {
        isLiveTrackingOn = liveTrackingStatus;
        updateBtn();
    }

    private void updateBtn() {
        // Guarded because the button is null until the view is bound.
        try {
            trackLiveBtn.setVisibility(isLiveTrackingOn ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.view_map_info_window, container, false);
        ButterKnife.bind(this, rootView);

        trackLiveBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);

        // Order matters: loadVts sets the button from engine state, then updateBtn resets it from
        // the live-tracking flag, so the flag has the last word.
        loadVts();
        updateBtn();

        return rootView;
    }

    private void loadVts() {
        if (vts == null) return;

        int status = vts.getLastEngineStatus();
        double speed = vts.getSpeed();

        // Engine status 0 is shown as Off and hides the live-track button; any other value counts
        // as On.
        if (status == 0) {
            trackLiveBtn.setVisibility(View.GONE);
        } else {
            trackLiveBtn.setVisibility(View.VISIBLE);
        }

        // The background drawable is chosen by ApiUtils from engine status and speed.
        locationNameTv.setBackground(ContextCompat.getDrawable(getActivity(), ApiUtils.getColorForCurrentEngineStatusAndSpeed(status, speed)));

        fetchAndShowLocationName(locationNameTv, vts);
        registerNumberTv.setText(registrationNumber);
        // Converts the stored timestamp from yyyy-MM-dd HH:mm:ss to a 12-hour time with AM/PM,
        // followed by day, short month name and year.
        lastUpdatedDateTimeTv.setText(DateTimeUtils.getFormattedDate(vts.getUpdatedAt(), "yyyy-MM-dd HH:mm:ss", "hh:mm:ss a, dd MMM, yyyy"));
        speedValueTv.setText(speed + " Km/h");

        if (status == 0) {
            engineStatusTv.setText("Off");
        } else {
            engineStatusTv.setText("On");
        }
    }

    /**
     * Builds a reverse-geocoding URL from the parsed last location, latitude first and then
     * longitude, and requests the place name asynchronously. The text view keeps its previous text
     * unless a non-empty display name comes back; on error it is left unchanged.
     */
    private void fetchAndShowLocationName(final TextView locationNameTv, Vt vts) {
        double[] latLng = ApiUtils.parseLatLngFromLocationString(vts.getLastLocation());
        String url = getString(R.string.reverse_geocoding_url) + "?format=json&lat=" + latLng[0] +
                "&lon=" + latLng[1] + "&zoom=18&addressdetails=1";
        VolleyServiceUtils.getOpenStreetMapLocationName(getActivity(), url, new VolleyServiceUtils.VolleyCallback() {
            @Override
            public void onResponse(String response) {
                GeoLocation geoLocation = new Gson().fromJson(response, GeoLocation.class);

                if (geoLocation != null && !AppUtils.isNullOrEmpty(geoLocation.getDisplayName())) {
                    locationNameTv.setText(geoLocation.getDisplayName());
                }
            }

            @Override
            public void onError() {
                System.out.println("error cannot fetch location name");
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.trackLiveBtn:
                // Hiding the button right away means it cannot be tapped again while the host
                // starts tracking.
                trackLiveBtn.setVisibility(View.GONE);

                if (callback != null) {
                    callback.onSelectForLiveTrack(vts);
                }
                break;

            case R.id.closeBtn:
                if (callback != null) {
                    callback.onCloseBtnClicked();
                }
                break;
        }
    }

    /**
     * Events the panel sends to its host.
     */
    public interface Callback {
        void onSelectForLiveTrack(Vt vts);

        void onCloseBtnClicked();

        void onError(String message);
    }
}
