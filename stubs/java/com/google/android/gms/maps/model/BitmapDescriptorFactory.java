// Stand-in for Google Play services' maps BitmapDescriptorFactory: only fromResource, which keeps
// the resource id (nothing is decoded here).
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
