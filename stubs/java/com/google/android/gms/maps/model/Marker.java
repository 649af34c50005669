// Stand-in for Google Play services' maps Marker: a point with an icon, rotation, snippet and tag
// on the stand-in map; every visible change asks the map view to redraw.
package com.google.android.gms.maps.model;

public final class Marker {

    private final Runnable redraw;
    private LatLng position;
    private BitmapDescriptor icon;
    private float rotation;
    private final String snippet;
    private Object tag;

    /** Made by GoogleMap.addMarker; redraw is called after each visible change. */
    public Marker(MarkerOptions options, Runnable redraw) {
        this.redraw = redraw;
        this.position = options.position;
        this.icon = options.icon;
        this.rotation = options.rotation;
        this.snippet = options.snippet;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        redraw.run();
    }

    /** Null when the marker shows the default icon. Read by the map view, and by tests. */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        redraw.run();
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
        redraw.run();
    }

    public String getSnippet() {
        return snippet;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
