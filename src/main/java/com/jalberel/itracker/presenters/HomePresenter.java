/*
 * Drives the home screen through the HomeView interface. It sets up the view, syncs the FCM push
 * token with the server, routes drawer selections, keeps the list of Vt entries, and fetches
 * history, reports and the notification count through RestService. Each server call is
 * asynchronous: its RequestListener callback parses the body with Gson and hands typed models back
 * to the view, or shows an alert when nothing usable came back. setVts must store a list before
 * getVtsById can search it. Logout, whether chosen from the drawer or forced by a null list in
 * setVts, clears the session and then shows the login screen.
 */
package com.jalberel.itracker.presenters;

import android.content.DialogInterface;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.microsoft.appcenter.analytics.Analytics;
import com.jalberel.itracker.R;
import com.jalberel.itracker.interfaces.BaseView;
import com.jalberel.itracker.interfaces.HomeView;
import com.jalberel.itracker.models.AuthToken;
import com.jalberel.itracker.models.DistanceReport;
import com.jalberel.itracker.models.DistanceReportResponse;
import com.jalberel.itracker.models.HaltReportData;
import com.jalberel.itracker.models.HaltReportResponse;
import com.jalberel.itracker.models.HistoryResponse;
import com.jalberel.itracker.models.NotificationCount;
import com.jalberel.itracker.models.Vt;
import com.jalberel.itracker.services.apiwrapper.RequestListener;
import com.jalberel.itracker.services.apiwrapper.RestService;
import com.jalberel.itracker.utils.AppUtils;
import com.jalberel.itracker.utils.DateTimeUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

public class HomePresenter {
    private List<Vt> vts;
    private final HomeView view;
    private RestService service;

    public HomePresenter(HomeView view, RestService service) {
        this.view = view;
        this.service = service;
    }

    /**
     * Sets up the view and click listeners first, then syncs the push token. The sync registers
     * the token when no old token is known, and otherwise asks the server to replace the old token
     * with the new one.
     */
    public void init(){
        view.initializeView();
        view.defineClickListener();

        //Firebase device token checking
        final String newFcmToken = view.getNewFCMToken();

        // Nothing is sent when the view has no new FCM token.
        if(!AppUtils.isNullOrEmpty(newFcmToken)){
            final AuthToken authToken = view.getToken();
            final String oldFcmToken = view.getOldFCMToken();
            // Both server calls need the auth token, so without a logged-in session the sync is
            // skipped and nothing is saved locally.
            if(authToken == null) return;
            System.out.println("FCM TOken: "+oldFcmToken);
            if (AppUtils.isNullOrEmpty(oldFcmToken)){
                service.registerFCM(newFcmToken, authToken.getToken(), new RequestListener<ResponseBody>() {
                    @Override
                    public void onResponseSuccess(ResponseBody response) {
                        // A null body counts as a failed call: an analytics event is sent and the
                        // new token is not saved as the local reference.
                        if(response == null) {
                            Analytics.trackEvent("Register FCM token api is not working");
                            return;
                        }
                        // The body is read only to log it. An IOException here is printed, and the
                        // new token is still saved below.
                        try {
                            String responseString = response.string();
                            Log.i("Register_FCM_token", responseString);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        //Save this new fcm token as a local reference
                        view.addLocalReferenceForFCMToken(newFcmToken);
                    }

                    @Override
                    public void onResponseFailure(Throwable error) {
                        // On failure the local reference is left as it was, so the stored old
                        // token does not change.
                        error.printStackTrace();
                    }
                });
            }else {
                service.updateFCM(authToken.getToken(), oldFcmToken, newFcmToken, new RequestListener<ResponseBody>() {
                    @Override
                    public void onResponseSuccess(ResponseBody response) {
                        // As with registration, a null body sends an analytics event and keeps the
                        // old local reference.
                        if(response == null) {
                            Analytics.trackEvent("Update FCM token api is not working");
                            return;
                        }
                        // A failed read only loses the log line; the new token is still recorded
                        // below.
                        try {
                            String responseString = response.string();
                            Log.i("Update_FCM_token", responseString);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        //Save this new fcm token as a local reference
                        view.addLocalReferenceForFCMToken(newFcmToken);
                    }

                    @Override
                    public void onResponseFailure(Throwable error) {
                        // A failed update leaves the stored old token in place.
                        error.printStackTrace();
                    }
                });
            }
        }
    }

    /**
     * History and get report only reach the view, which checks the item and closes the drawer.
     * Ids not listed here are ignored.
     */
    public void navigationItemClicked(int id){
        switch (id) {
            case R.id.nav_live_tracking:
                view.loadLiveTrackingPage();
                break;
            case R.id.nav_history:
                view.showHistory();
                break;
            case R.id.nav_get_report:
                view.showReportGenerationOption();
                break;
            case R.id.nav_about:
                view.showAboutPage();
                break;
            case R.id.nav_settings:
                view.showSettingsPage();
                break;
            case R.id.nav_privacy_policy:
                view.showPrivacyPolicyPage();
                break;
            // Logout does not happen at once; the user must first confirm it in a dialog.
            case R.id.nav_logout:
                logout();
                break;
        }
    }

    /**
     * Only the positive button logs out. The negative button closes the dialog and has no other
     * effect.
     */
    private void logout(){
        view.showAlertWithAction("Log out", "Are you sure to log out?", "Yes", "No", new BaseView.AlertViewAction() {
            @Override
            public void onPositiveBtnClicked(DialogInterface dialog) {
                performLogoutOperation();
            }

            @Override
            public void onNegativeBtnClicked() {

            }
        });
    }

    /**
     * The session is removed before the login screen is shown, so the login screen never sees the
     * old session.
     */
    private void performLogoutOperation() {
        view.removeSession();
        view.showLogin();
    }

    /**
     * A null list means the account has no data. The user gets an alert whose only button logs
     * out, and any list stored earlier is kept.
     */
    public void setVts(List<Vt> vts){
        if (vts == null){
            view.showAlertWithAction("", view.getResourceString(R.string.account_data_not_found), "Ok", null, new BaseView.AlertViewAction() {
                @Override
                public void onPositiveBtnClicked(DialogInterface dialog) {
                    performLogoutOperation();
                }

                @Override
                public void onNegativeBtnClicked() {

                }
            });
            return;
        }
        // The stored list is what getVtsById searches.
        this.vts = vts;
    }
    public List<Vt> getVts() {
        return vts;
    }

    /**
     * The progress dialog is hidden in both callbacks. needToShowAnimation is passed through
     * unchanged and tells the view whether to animate the crumbs.
     */
    public void startLoadingHistory(final String token, final String vtId, final String fromDateTime, final String toDateTime, final boolean needToShowAnimation) {
        view.showProgressDialog("Please wait...");

        service.getHistory(token, vtId, fromDateTime, toDateTime, new RequestListener<ResponseBody>() {
            @Override
            public void onResponseSuccess(ResponseBody response) {
                view.hideProgressDialog();
                if (response == null) {
                    view.showAlertMessage("No history data found to show");
                    return;
                }
                try {
                    String responseString = response.string();
                    Gson gson = new Gson();
                    HistoryResponse historyResponse = gson.fromJson(responseString, HistoryResponse.class);
                    // Each level of the response is checked in turn. For example, a response with
                    // an empty crumbs list gets the same "no data" alert as a null body.
                    if (historyResponse != null && historyResponse.getData() != null && historyResponse.getData().getCrumbs() != null && historyResponse.getData().getCrumbs().size() > 0) {
                        view.loadHistoryView(historyResponse.getData().getCrumbs(), needToShowAnimation);
                    } else {
                        view.showAlertMessage("No history data found to show");
                    }
                } catch (Exception e) {
                    // A parse or read error is only printed. The dialog is already hidden, but no
                    // alert is shown.
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponseFailure(Throwable error) {
                // A network failure only hides the dialog; the user sees no message.
                view.hideProgressDialog();
            }
        });
    }

    /**
     * The view receives the raw date strings for display, while the request sends encoded copies.
     */
    public void startLoadingReport(final String token, final String vtId, final String reportType, final String fromDateTime, final String toDateTime) {
        view.showProgressDialog("Please wait...");
        // The generation time is taken when the request starts, not when the response arrives.
        final String reportGeneratedAt = DateTimeUtils.getCurrentDateTime("dd MMM yyyy, h:mm:ss a");
        // Uri.encode percent-encodes characters such as spaces and commas so the date strings can
        // travel in the request unchanged.
        service.getReport(token, vtId, Uri.encode(fromDateTime), Uri.encode(toDateTime), reportType, new RequestListener<ResponseBody>() {
            @Override
            public void onResponseSuccess(ResponseBody response) {
                view.hideProgressDialog();
                if (response == null) {
                    view.showAlertMessage("No report is available to show.");
                    return;
                }
                try {
                    String responseString = response.string();
                    Gson gson = new Gson();

                    // Only "distance_report" is parsed as a distance report; any other report type
                    // is parsed as a halt report.
                    if (reportType.equals("distance_report")) {
                        DistanceReportResponse distanceReportResponse = gson.fromJson(responseString, DistanceReportResponse.class);
                        if (distanceReportResponse != null && distanceReportResponse.getData() != null && distanceReportResponse.getData().getReports() != null && distanceReportResponse.getData().getReports().size() > 0) {
                            // Only the first report in the list is shown; the rest are ignored.
                            DistanceReport distanceReport = distanceReportResponse.getData().getReports().get(0);
                            view.showDistanceReport(distanceReport, distanceReport.getVehicle().getRegistrationNumber(), reportType, reportGeneratedAt, fromDateTime, toDateTime);
                        } else {
                            view.showAlertMessage("No report is available to show.");
                        }
                    } else {
                        HaltReportResponse haltReportResponse = gson.fromJson(responseString, HaltReportResponse.class);
                        // Halt data is a list directly under data. Distance reports sit one level
                        // deeper, under getReports().
                        if (haltReportResponse != null && haltReportResponse.getData() != null && haltReportResponse.getData().size() > 0) {
                            HaltReportData haltReport = haltReportResponse.getData().get(0);
                            view.showHaltReport(haltReport, haltReport.getVehicle().getRegistrationNumber(), reportType, reportGeneratedAt, fromDateTime, toDateTime);
                        } else {
                            view.showAlertMessage("No report is available to show.");
                        }
                    }

                } catch (Exception e) {
                    // Any failure while reading or parsing, including a JSON mismatch, ends in the
                    // same "no report" alert as an empty result.
                    e.printStackTrace();
                    view.showAlertMessage("No report is available to show.");
                }
            }

            @Override
            public void onResponseFailure(Throwable error) {
                error.printStackTrace();
                view.hideProgressDialog();
            }
        });
    }

    /**
     * Searches the stored list from the start and compares each id's string form with the
     * argument, so an id of 42 matches "42". It returns the first match, or null when nothing
     * matches.
     */
    public Vt getVtsById(String stringId){
        for (Vt vt: vts){
            if(vt.getId().toString().equals(stringId))
                return vt;
        }
        return null;
    }

    /**
     * Runs without a progress dialog. A null body or a network failure is ignored, while read or
     * JSON errors show a toast.
     */
    public void getNotificationCount(final String token){
        service.getNotificationCount(token, new RequestListener<ResponseBody>() {
            @Override
            public void onResponseSuccess(ResponseBody response) {
                if(response == null) return;
                try {
                    String responseString = response.string();
                    Gson gson = new Gson();
                    NotificationCount count = gson.fromJson(responseString, NotificationCount.class);
                    // The count is passed to the view only when parsing produced an object.
                    if (count != null)
                        view.onReceiveNotificationCount(count.getNotificationCount());

                } catch (IOException e) {
                    e.printStackTrace();
                    view.showToast("An error occured. Please try again.");
                } catch (JsonSyntaxException e){
                    e.printStackTrace();
                    view.showToast("An error occured. Please try again.");
                }
            }

            @Override
            public void onResponseFailure(Throwable error) {
            }
        });
    }

}
