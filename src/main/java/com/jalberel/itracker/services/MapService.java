/*
 * Declares the operations a map view offers for showing, tracking and animating Vt markers and
 * LastCrumb history, plus a nested Callback through which the map reports that it is ready, that a
 * marker was tapped, or that the map itself was tapped.
 */
package com.jalberel.itracker.services;

import com.jalberel.itracker.models.LastCrumb;
import com.jalberel.itracker.models.Vt;

import java.util.List;
import java.util.concurrent.Callable;

public interface MapService {

    void loadMap();

    void startTracking();

    void zoomOut();

    void zoomTo(float zoom);

    void tapOnMarker(Vt vt);

    void addMarkers(List<Vt> vtsList, boolean setToPresenter);

    void addSelectedVtsToTrackLive(Vt vt);

    void showHistoryCrumbs(List<LastCrumb> vtHistoryList);

    void showHistoryCrumbsWithAnimation(List<LastCrumb> vtHistoryList);

    void stopHistoryAnimation();

    void removeAllVts();

    void updateMarkerPosition(Vt vt, Callable<Void> callback);

    interface Callback {
        void onMapReady();

        void onMarkerClicked(Vt vt);

        void onMapClicked();
    }
}
