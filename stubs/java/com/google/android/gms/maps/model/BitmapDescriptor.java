// Stand-in for Google Play services' maps BitmapDescriptor: keeps the drawable resource id of a
// marker icon; the map view decodes it when it draws.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** Read by the map view when drawing, and by tests. */
    public int getResourceId() {
        return resourceId;
    }
}
