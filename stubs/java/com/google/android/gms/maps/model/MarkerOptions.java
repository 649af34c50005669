// Stand-in for Google Play services' maps MarkerOptions: a builder holding what a new Marker starts with.
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    LatLng position;
    BitmapDescriptor icon;
    float rotation;
    String snippet;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions rotation(float rotation) {
        this.rotation = rotation;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    /** Ignored: the stand-in map neither tilts nor turns, so a flat marker looks like any other. */
    public MarkerOptions flat(boolean flat) {
        return this;
    }
}
