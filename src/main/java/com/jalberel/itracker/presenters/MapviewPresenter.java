/*
 * Runs the map screen. It checks Play services before loading the map, draws markers for all Vt
 * entries with a fallback to an earlier list, polls the last location of one chosen entry on a
 * timer for live tracking, and draws history crumbs. Drawing goes through MapService, dialogs
 * through MapView, and server calls through RestService. The timer field is the live-tracking
 * state; stopLiveTracking and stopAll cancel it and clear it.
 */
package com.jalberel.itracker.presenters;

import android.content.DialogInterface;

import com.google.gson.Gson;
import com.jalberel.itracker.interfaces.BaseView;
import com.jalberel.itracker.interfaces.MapView;
import com.jalberel.itracker.models.AuthToken;
import com.jalberel.itracker.models.LastCrumb;
import com.jalberel.itracker.models.LastLocation;
import com.jalberel.itracker.models.LastLocationResponse;
import com.jalberel.itracker.models.Vt;
import com.jalberel.itracker.services.MapService;
import com.jalberel.itracker.services.apiwrapper.RequestListener;
import com.jalberel.itracker.services.apiwrapper.RestService;
import com.jalberel.itracker.utils.AppUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;

import okhttp3.ResponseBody;

public class MapviewPresenter {
    private final MapView view;
    private final MapService mapService;
    private final RestService service;
    /**
     * The first live poll fires 5000 ms after tracking starts.
     */
    private final static int LIVE_TRACKING_DELAY = 5000;
    /**
     * Later polls come every 20000 ms at a fixed rate, measured from the scheduled start times
     * rather than from when each request finishes.
     */
    private final static int LIVE_TRACKING_REFRESH_PERIOD = 20000;
    private Timer timer;
    private Vt selectedVtsToTrackLive;

    public MapviewPresenter(MapView view, MapService mapService, RestService service){
        this.view = view;
        this.mapService = mapService;
        this.service = service;
    }

    /**
     * A device that is not supported only gets an alert, and a missing Play service gets an offer
     * to install it. In both cases the map is not loaded. Any other status shows the progress
     * dialog and loads the map.
     */
    public void startLoadingMap(AppUtils.PlayServiceStatus playServiceStatus){
        if (playServiceStatus.equals(AppUtils.PlayServiceStatus.DEVICE_NOT_SUPPORTED)){
            view.showAlertMessage("This device is not supported to show map in this app.");
            return;
        }

        if(playServiceStatus.equals(AppUtils.PlayServiceStatus.NOT_AVAILABLE)){
            view.showAlertWithAction(null, "Google play service is needed to show map. Please install it first.", "Ok", "Cancel", new BaseView.AlertViewAction() {
                @Override
                public void onPositiveBtnClicked(DialogInterface dialog) {
                    view.loadPlayserviceInstallationPage();
                }

                @Override
                public void onNegativeBtnClicked() {
                }
            });
            return;
        }

        view.showProgressDialog("Please wait...");
        mapService.loadMap();
    }

    /**
     * The map is cleared down to the one selected entry, which is also stored so the info-window
     * callback can read its registration number.
     */
    public void startLiveTracking(final Vt vt){
        selectedVtsToTrackLive = vt;
        mapService.removeAllVts();
        mapService.addSelectedVtsToTrackLive(vt);
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer's background thread. The token is read from the view at
                // each tick, so every poll uses the token held at that moment.
                service.getLastLocationOfVtsById(view.getToken().getToken(), vt.getId().toString(), new RequestListener<ResponseBody>() {
                    @Override
                    public void onResponseSuccess(ResponseBody response) {
                        if(response == null) return;
                        try {
                            String responseString = response.string();
                            Gson gson = new Gson();
                            LastLocationResponse vtsLastLocationResponse = gson.fromJson(responseString, LastLocationResponse.class);
                            if(vtsLastLocationResponse != null && vtsLastLocationResponse.getData() != null){
                                List<Vt> polledVts = vtsLastLocationResponse.getData().getVts();
                                if(polledVts != null && polledVts.size() > 0){
                                    Vt matchedVt = null;
                                    // The response may hold several entries; only the one whose id
                                    // equals the tracked id is used. If none matches, this tick
                                    // does nothing.
                                    for (int i=0;i<polledVts.size();i++){
                                        Vt polledVt = polledVts.get(i);
                                        if(polledVt.getId().equals(vt.getId())) {
                                            matchedVt = polledVt;
                                            break;
                                        }
                                    }
                                    if(matchedVt==null) return;

                                    final Vt finalMatchedVt = matchedVt;
                                    // The info window is refreshed in the callback, after the
                                    // marker has moved, using the registration number of the
                                    // stored selection rather than of the polled entry.
                                    mapService.updateMarkerPosition(matchedVt, new Callable<Void>() {
                                        @Override
                                        public Void call() throws Exception {
                                            String regNo = selectedVtsToTrackLive.getVehicle().getRegistrationNumber();
                                            view.updateInfoWindow(finalMatchedVt, regNo);
                                            return null;
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onResponseFailure(Throwable error) {
                        error.printStackTrace();
                    }
                });
            }
        }, LIVE_TRACKING_DELAY, LIVE_TRACKING_REFRESH_PERIOD);
    }

    /**
     * Cancel stops future ticks and purge drops cancelled tasks. Setting the field to null makes a
     * repeated stop do nothing.
     */
    public void stopLiveTracking(){
        if(timer!=null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    public void loadHistoryView(List<LastCrumb> crumbs, boolean needToShowAnimation) {
        // Existing markers are removed before the crumbs are drawn, so history never mixes with
        // live markers.
        mapService.removeAllVts();
        if(needToShowAnimation)
            mapService.showHistoryCrumbsWithAnimation(crumbs);
        else
            mapService.showHistoryCrumbs(crumbs);
    }

    public void stopAll(){
        mapService.stopHistoryAnimation();
        stopLiveTracking();
    }

    /**
     * The fresh list is drawn with a true flag. When the server sets its error flag, parsing fails
     * or the call fails, previousVts is drawn with a false flag instead.
     */
    public void getAllVts(AuthToken authToken, final List<Vt> previousVts, final Callable callback){
        view.showProgressDialog("Please wait...");

        service.getLastLocationOfAllVts(authToken.getToken(), new RequestListener<ResponseBody>() {
            @Override
            public void onResponseSuccess(ResponseBody response) {
                view.hideProgressDialog();
                try {
                    String responseString = response.string();
                    Gson gson = new Gson();
                    LastLocationResponse vtsLastLocationResponse = gson.fromJson(responseString, LastLocationResponse.class);
                    if(vtsLastLocationResponse != null){
                        LastLocation data = vtsLastLocationResponse.getData();
                        // This branch returns before the callback below, so an error flag from the
                        // server means the callback is not called.
                        if(data.isError()){
                            mapService.addMarkers(previousVts, false);
                            return;
                        }
                        mapService.addMarkers(data.getVts(), true);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    mapService.addMarkers(previousVts, false);
                }
                // The callback is guarded on its own so that an exception from it cannot cause the
                // fallback markers to be drawn. It runs after a fresh list or after a parse
                // exception.
                try {
                    if(callback!=null) callback.call();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onResponseFailure(Throwable error) {
                error.printStackTrace();
                view.hideProgressDialog();
                // The callback is not called after a network failure.
                mapService.addMarkers(previousVts, false);
            }
        });
    }

    public void zoomIn(){
        // Zooming in jumps to a fixed level of 18 rather than stepping up; zooming out is handed
        // to MapService as a step.
        mapService.zoomTo(18.0F);
    }
    public void zoomOut(){
        mapService.zoomOut();
    }
}
