/*
 * Drives a Google map inside a host fragment. It loads the map asynchronously, keeps the GoogleMap
 * once onMapReady delivers it, and then draws vehicle markers, one live-tracked marker with its
 * trail, and past routes, either all at once or as timed playback. Most drawing methods return
 * quietly while googleMap is null. Markers added by addMarkers carry their list index as a tag,
 * which onMarkerClick looks up in listOfVts, so that list and the drawn markers must stay in step.
 * Playback state lives in pos and animationTimer, shared by showHistoryCrumbsWithAnimation,
 * animateMarker and stopHistoryAnimation.
 */
package com.jalberel.itracker.services.googlemap;

import android.app.Activity;
import android.graphics.Color;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.jalberel.itracker.R;
import com.jalberel.itracker.activities.HomeActivity;
import com.jalberel.itracker.interfaces.MapView;
import com.jalberel.itracker.models.EngineSession;
import com.jalberel.itracker.models.LastCrumb;
import com.jalberel.itracker.models.Vt;
import com.jalberel.itracker.services.MapService;
import com.jalberel.itracker.services.apiwrapper.ApiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;

public class GoogleMapImpl implements MapService, OnMapReadyCallback, GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener {

    private MapService.Callback callback;
    /**
     * Null until onMapReady stores the map delivered by loadMap's request.
     */
    private GoogleMap googleMap;
    private Activity context;
    private Fragment fragment;
    /**
     * Holds the next pending playback step; null before any playback and after
     * stopHistoryAnimation.
     */
    private Timer animationTimer;
    private MapView view;
    /**
     * Vehicles from the last addMarkers call, indexed by each marker's tag; removeAllVts resets it
     * to an empty list.
     */
    private List<Vt> listOfVts;
    /**
     * Set by addSelectedVtsToTrackLive and moved by updateMarkerPosition.
     */
    private Marker selectedMarkerToTrackLive;

    /**
     * The fragment is cast to both MapView and MapService.Callback, so it must implement both or
     * construction throws ClassCastException.
     */
    public GoogleMapImpl(Activity context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
        this.view = (MapView) fragment;
        this.callback = (MapService.Callback) fragment;
    }

    @Override
    public void loadMap() {
        // Finds the map fragment among the host fragment's children by R.id.map and requests the
        // map; onMapReady runs later with the result, so nothing can be drawn straight after this
        // returns.
        SupportMapFragment mapFragment = (SupportMapFragment) this.fragment
                .getChildFragmentManager()
                .findFragmentById(R.id.map);
        // With no map fragment the view shows an alert, no request is made, and googleMap stays
        // null.
        if (mapFragment == null) {
            view.showAlertMessage("Could not load map. Please try again.");
            return;
        }
        mapFragment.getMapAsync(this);
    }

    @Override
    public void addMarkers(List<Vt> vts, boolean setToPresenter) {
        if (googleMap == null) {
            return;
        }
        if (vts == null) {
            return;
        }
        this.listOfVts = vts;
        // The list goes to the presenter only when setToPresenter is true; the context is cast to
        // HomeActivity to reach it.
        if(setToPresenter)
            ((HomeActivity) context).getPresenter().setVts(vts);
        for (Vt v : vts) {
            if (v == null)
                continue;
            LastCrumb lc = v.getLastCrumb();
            if (lc == null)
                continue;
            // The parsed array holds latitude at index 0 and longitude at index 1.
            double[] latlng = ApiUtils.parseLatLngFromLocationString(lc.getLocation());
            //Add marker to map
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(latlng[0], latlng[1]));
            double speed = ApiUtils.parseSpeedFromSpeedString(lc.getSpeed());
            EngineSession engineSession = lc.getEngineSession();
            // A missing engine session counts as engine status 0 when the icon is chosen.
            int engineStatus = engineSession != null ? engineSession.getEngineStatus() : 0;
            int iconRes = ApiUtils.getIconForCurrentEngineStatusAndSpeed(engineStatus, speed);
            try {
                // If the icon cannot be loaded the error is logged and the marker keeps the
                // default icon.
                markerOptions.icon(BitmapDescriptorFactory.fromResource(iconRes));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The course string is parsed as the heading; a non-numeric course throws
            // NumberFormatException and ends this call.
            markerOptions.rotation(Float.parseFloat(lc.getCourse()));
            if (v.getVehicle() != null)
                markerOptions.snippet(v.getVehicle().getRegistrationNumber());
            // Flat markers lie on the map surface, so their rotation stays a compass heading as
            // the map turns.
            markerOptions.flat(true);
            // indexOf returns the first equal entry, so the tag is that list position for
            // onMarkerClick; two equal entries both get the first index.
            googleMap.addMarker(markerOptions).setTag(vts.indexOf(v));
        }
    }

    /**
     * Shared step counter for history playback. showHistoryCrumbsWithAnimation sets it to 0, and
     * each animation tick increments it before reading crumbs.get(pos).
     */
    private int pos = 1;

    @Override
    public void tapOnMarker(Vt vt) {
        if (vt == null)
            return;
        LastCrumb lastCrumb = vt.getLastCrumb();
        if (lastCrumb == null)
            return;
        double[] latLng = ApiUtils.parseLatLngFromLocationString(lastCrumb.getLocation());
        try {
            if (googleMap != null) {
                CameraUpdate cu = CameraUpdateFactory.newLatLng(new LatLng(latLng[0], latLng[1]));
                googleMap.animateCamera(cu);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.onMarkerClicked(vt);
    }

    @Override
    public void removeAllVts() {
        if (googleMap != null)
            try {
                googleMap.clear();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        this.listOfVts = new ArrayList<>();
    }

    @Override
    public void addSelectedVtsToTrackLive(Vt vt) {
        LastCrumb lc = vt.getLastCrumb();
        if (lc == null)
            return;

        double[] latlng = ApiUtils.parseLatLngFromLocationString(lc.getLocation());
        //Add marker to map
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(latlng[0], latlng[1]));
        double speed = ApiUtils.parseSpeedFromSpeedString(lc.getSpeed());
        EngineSession engineSession = lc.getEngineSession();
        int engineStatus = engineSession != null ? engineSession.getEngineStatus() : 0;
        int iconRes = ApiUtils.getIconForCurrentEngineStatusAndSpeed(engineStatus, speed);
        try {
            markerOptions.icon(BitmapDescriptorFactory.fromResource(iconRes));
        } catch (Exception e) {
            e.printStackTrace();
        }
        markerOptions.rotation(Float.parseFloat(lc.getCourse()));
        markerOptions.snippet(vt.getVehicle().getRegistrationNumber());
        markerOptions.flat(true);

        if (googleMap != null) {
            // Kept so updateMarkerPosition can move this one marker on later updates. It has no
            // tag, so onMarkerClick ignores taps on it.
            selectedMarkerToTrackLive = googleMap.addMarker(markerOptions);
            googleMap.animateCamera(CameraUpdateFactory.newLatLng(selectedMarkerToTrackLive.getPosition()));
        }

        listOfVts.add(vt);
    }

    @Override
    public void updateMarkerPosition(Vt vt, Callable<Void> callback) {

        if (googleMap == null)
            return;

        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (selectedMarkerToTrackLive == null || vt == null) return;
                // The old position is read before setPosition so the red segment joins where the
                // marker was to where it now is.
                LatLng oldLatLng = selectedMarkerToTrackLive.getPosition();
                double[] newCoords = ApiUtils.parseLatLngFromLocationString(vt.getLastLocation());
                LatLng newLatLng = new LatLng(newCoords[0], newCoords[1]);
                // Live updates take speed, engine status, location and course from vt's own
                // fields, not from a LastCrumb.
                double newSpeed = vt.getSpeed();
                int engineStatus = vt.getLastEngineStatus();
                int iconRes = ApiUtils.getIconForCurrentEngineStatusAndSpeed(engineStatus, newSpeed);
                try {
                    selectedMarkerToTrackLive.setIcon(BitmapDescriptorFactory.fromResource(iconRes));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                CameraUpdate cu = CameraUpdateFactory.newLatLng(newLatLng);
                googleMap.animateCamera(cu);
                selectedMarkerToTrackLive.setPosition(newLatLng);
                googleMap.addPolyline(new PolylineOptions().add(oldLatLng, newLatLng).width(5).color(Color.RED));

                MarkerOptions options = new MarkerOptions();
                options.position(newLatLng);
                try {
                    options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.path_direction));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Each update leaves a direction arrow at the new point; arrows and segments build
                // up until removeAllVts clears the map.
                options.rotation((float) vt.getCourse());
                options.flat(true);
                googleMap.addMarker(options);
                try {
                    // The callback runs after drawing. Its exceptions are logged and not rethrown.
                    callback.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Plays history one step per 500 ms tick. Each tick pans to the previous target, advances pos,
     * draws a segment to the next crumb, animates the car there and schedules the next tick. A new
     * Timer replaces animationTimer on each step, after the spent one is cancelled so its thread
     * ends, so stopHistoryAnimation cancels whichever step is pending.
     */
    void animateMarker(final Marker carMarker, final LatLng destinationPosition, final List<LastCrumb> crumbs) {
        if (animationTimer != null)
            animationTimer.cancel();
        animationTimer = new Timer();
        animationTimer.schedule(new TimerTask() {
            public void run() {
                context.runOnUiThread(new Runnable() {
                    public void run() {
                        if (googleMap == null)
                            return;
                        CameraUpdate cu = CameraUpdateFactory.newLatLng(destinationPosition);
                        googleMap.animateCamera(cu);
                        // pos counts crumbs already reached. With three crumbs: the first tick
                        // makes pos 1 and moves to crumb 1, the second makes pos 2 and moves to
                        // crumb 2, the third makes pos 3, equal to the size, and stops.
                        pos++;
                        if (pos == crumbs.size()) {
                            stopHistoryAnimation();
                            return;
                        } else {
                            LastCrumb lastCrumb;
                            try {
                                lastCrumb = crumbs.get(pos);
                            } catch (Exception e) {
                                // An out-of-range read ends this tick without scheduling another,
                                // so playback stops while animationTimer stays set.
                                return;
                            }
                            // Playback always uses engine status 1, so only the crumb's speed
                            // changes the icon.
                            int engineStatus = 1;
                            int iconRes = ApiUtils.getIconForCurrentEngineStatusAndSpeed(engineStatus,
                                    ApiUtils.parseSpeedFromSpeedString(lastCrumb.getSpeed()));
                            try {
                                carMarker.setIcon(BitmapDescriptorFactory.fromResource(iconRes));
                                carMarker.setRotation(Float.parseFloat(lastCrumb.getCourse()));
                                // The arrow is placed at destinationPosition, the point just
                                // reached, but turned to the next crumb's course.
                                googleMap.addMarker(new MarkerOptions().position(destinationPosition).rotation(Float.parseFloat(lastCrumb.getCourse())).flat(true).icon(BitmapDescriptorFactory.fromResource(R.mipmap.path_direction)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (pos < crumbs.size()) {
                                double[] latlng = ApiUtils.parseLatLngFromLocationString(lastCrumb.getLocation());
                                LatLng nextLatLng = new LatLng(latlng[0], latlng[1]);
                                // The segment starts from wherever the car marker currently is and
                                // ends at the next crumb.
                                googleMap.addPolyline(new PolylineOptions().add(carMarker.getPosition(), nextLatLng).width(5).color(Color.RED));
                                MarkerAnimation.animateMarker(nextLatLng, carMarker);
                                // Each tick schedules the next one, so only one step is pending at
                                // a time, 500 ms after this tick.
                                animateMarker(carMarker, nextLatLng, crumbs);
                            } else {
                                stopHistoryAnimation();
                            }
                        }
                    }
                });
            }
        }, 500);
    }

    @Override
    public void showHistoryCrumbsWithAnimation(List<LastCrumb> crumbs) {
        // Fewer than three crumbs are rejected with a toast. The car starts at crumb 0 and the
        // first tick moves it to crumb 1.
        if (crumbs == null || crumbs.size() < 3) {
            Toast.makeText(context, "Not enough data to show history", Toast.LENGTH_SHORT).show();
            return;
        }

        // Unlike the size check, a map that is not ready gives no toast.
        if (googleMap == null)
            return;
        LastCrumb initCrumb = crumbs.get(0);
        double[] latlng = ApiUtils.parseLatLngFromLocationString(initCrumb.getLocation());
        LatLng latLng = new LatLng(latlng[0], latlng[1]);
        // The camera jumps straight to the first crumb at zoom 18 before the car marker is placed
        // there.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
        Marker marker = googleMap.addMarker(new MarkerOptions()
                .position(latLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.car_off)).rotation(Float.parseFloat(initCrumb.getCourse()))
                .flat(true));
        // animateMarker cancels any pending step, so a new playback replaces one already running,
        // though the old car marker and trail stay on the map.
        pos = 0;
        animateMarker(marker, latLng, crumbs);
    }

    @Override
    public void stopHistoryAnimation() {
        // A second call does nothing because animationTimer is then null.
        if (animationTimer != null) {
            animationTimer.cancel();
            animationTimer.purge();
            animationTimer = null;
        }
    }

    @Override
    public void zoomTo(float zoom) {
        if (googleMap != null) {
            // Only the zoom level changes; the camera target stays where it is.
            googleMap.animateCamera(CameraUpdateFactory.zoomTo(zoom));
        }
    }

    @Override
    public void zoomOut() {
        // Jumps without animation to the same fixed start view that onMapReady sets.
        if (googleMap != null) {
            LatLng latLng = new LatLng(23.700779259352824, 90.38667026907206);
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 6.834659f));
        }
    }

    @Override
    public void startTracking() {
    }

    @Override
    public void showHistoryCrumbs(List<LastCrumb> crumbs) {
        if (crumbs == null || googleMap == null)
            return;

        double[] latlng;
        LatLng latLng = null, latLng2;

        for (LastCrumb lastCrumb : crumbs) {
            // indexOf finds the first equal crumb, so a later crumb equal to the first is treated
            // as the start again and recenters the camera instead of drawing a segment.
            if (crumbs.indexOf(lastCrumb) == 0) {
                latlng = ApiUtils.parseLatLngFromLocationString(lastCrumb.getLocation());
                latLng = new LatLng(latlng[0], latlng[1]);
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
            } else {
                latlng = ApiUtils.parseLatLngFromLocationString(lastCrumb.getLocation());
                latLng2 = new LatLng(latlng[0], latlng[1]);
                googleMap.addPolyline(new PolylineOptions().add(latLng, latLng2).width(5).color(Color.RED));
                MarkerOptions options = new MarkerOptions();
                options.position(latLng2);
                try {
                    options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.path_direction));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                options.rotation(Float.parseFloat(lastCrumb.getCourse()));
                options.flat(true);
                googleMap.addMarker(options);
                // The current point becomes the start of the next segment, so the segments form
                // one joined line.
                latLng = latLng2;
            }
        }

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        if (googleMap == null)
            return;
        this.googleMap = googleMap;
        UiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.setCompassEnabled(true);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setMapToolbarEnabled(false);
        LatLng latLng = new LatLng(23.700779259352824, 90.38667026907206);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 6.834659f));
        callback.onMapReady();
        googleMap.setTrafficEnabled(true);
        googleMap.setOnMarkerClickListener(this);
        googleMap.setOnMapClickListener(this);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Untagged markers, such as the live-track marker, history markers and arrows, are
        // ignored. Returning false in both cases leaves the map's default click behavior,
        // centering the marker and showing its info window, in place.
        if (marker.getTag() == null)
            return false;
        int index = Integer.parseInt(marker.getTag().toString());
        Vt vt = listOfVts.get(index);
        callback.onMarkerClicked(vt);
        return false;
    }

    @Override
    public void onMapClick(final LatLng point) {
        System.out.println(point.latitude + " , " + point.longitude);
        callback.onMapClicked();
        System.out.println("Zoom: "+googleMap.getCameraPosition().zoom);
        System.out.println("Target: "+googleMap.getCameraPosition().target);

    }

    /**
     * One-method callback for the end of a marker animation.
     */
    public interface MarkerAnimationCallback {
        void onFinish();
    }
}
