// Stand-in for Google Play services' GoogleMap: keeps the camera, markers and lines it is given and
// has its MapStandInView draw them plainly (no tiles, no traffic, no info windows); taps on the view
// go to the marker and map click listeners.
package com.google.android.gms.maps;

import android.graphics.PointF;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {

    private final MapStandInView view;
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    final List<PolylineOptions> polylines = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f);
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;

    GoogleMap(MapStandInView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.applyTo(camera);
        view.postInvalidate();
    }

    /** Jumps like moveCamera: the stand-in does not animate. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, view::postInvalidate);
        markers.add(marker);
        view.postInvalidate();
        return marker;
    }

    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
        view.postInvalidate();
    }

    /** Removes all markers and lines. */
    public void clear() {
        markers.clear();
        polylines.clear();
        view.postInvalidate();
    }

    /** Ignored: the stand-in has no traffic layer. */
    public void setTrafficEnabled(boolean enabled) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    // --- Read by tests (the app does not call these) ---

    /** The markers on the map, in the order they were added (the last one is drawn on top). */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    /** The lines on the map, in the order they were added. */
    public List<PolylineOptions> getPolylines() {
        return Collections.unmodifiableList(new ArrayList<>(polylines));
    }

    /**
     * Taps the map view at the marker's screen point, through the same path as a finger's tap
     * (even when that point lies outside the visible area). Returns whether the tap landed on this
     * marker: a marker added later at the same spot is on top and takes the tap instead.
     */
    public boolean performTap(Marker marker) {
        PointF point = view.toScreen(marker.getPosition());
        return view.tapAt(point.x, point.y) == marker;
    }

    // --- Called by the view ---

    /** A tap on the marker (or null for the bare map) at the given LatLng. */
    void onTap(Marker marker, LatLng point) {
        if (marker != null) {
            // Like the real map, a listener returning false leaves the default: centre on the marker.
            if (markerClickListener == null || !markerClickListener.onMarkerClick(marker))
                moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        } else if (mapClickListener != null) {
            mapClickListener.onMapClick(point);
        }
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }
}
