// Stand-in for Google Play services' maps UiSettings: takes the four settings the app sets and
// ignores them. The stand-in map draws no compass, zoom controls or toolbar and zooms only through
// the camera.
package com.google.android.gms.maps;

public final class UiSettings {

    UiSettings() {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }

    public void setMapToolbarEnabled(boolean enabled) {
    }
}
