package com.jalberel.itracker.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.pm.PackageInfoCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.jalberel.itracker.interfaces.BaseView;

import java.util.HashMap;
import java.util.Map;

/**
 * Small helpers shared by every screen: alerts, toasts, the progress dialog, the connection and
 * Play services checks, and screen measures.
 */
public class AppUtils {

    /**
     * One progress dialog for the whole app. Showing a new one hides the previous one first.
     */
    private static ProgressDialog progressDialog;

    /**
     * A string of blanks only counts as empty too.
     */
    public static boolean isNullOrEmpty(String value) {
        return value == null || value.trim().length() == 0;
    }

    /**
     * Shows an alert that can only be left through its buttons. The progress dialog is hidden
     * first, so the alert never sits under it. Without an action the positive button only closes
     * the alert; the negative button exists only when its text is non-null.
     */
    public static void showAlert(Context context, String title, String message, String positiveBtnText,
                                 String negativeBtnText, final BaseView.AlertViewAction action) {
        hideProgressDialog();
        if (context == null)
            return;
        if (context instanceof Activity && ((Activity) context).isFinishing())
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!isNullOrEmpty(title))
            builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(positiveBtnText != null ? positiveBtnText : "Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (action != null) {
                    action.onPositiveBtnClicked(dialog);
                } else {
                    dialog.dismiss();
                }
            }
        });
        if (negativeBtnText != null) {
            builder.setNegativeButton(negativeBtnText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (action != null) {
                        action.onNegativeBtnClicked();
                    }
                }
            });
        }
        builder.show();
    }

    public static void showToast(Context context, String message) {
        if (context == null || message == null)
            return;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A dialog already showing for the same screen only gets the new message.
     */
    public static void showProgressDialog(Context context, String message) {
        if (context == null)
            return;
        if (context instanceof Activity && ((Activity) context).isFinishing())
            return;

        if (progressDialog != null && progressDialog.isShowing() && progressDialog.getOwnerActivity() == context) {
            progressDialog.setMessage(message);
            return;
        }
        hideProgressDialog();

        progressDialog = new ProgressDialog(context);
        if (context instanceof Activity)
            progressDialog.setOwnerActivity((Activity) context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * Safe to call when no dialog shows, and when the screen that showed it is already gone.
     */
    public static void hideProgressDialog() {
        if (progressDialog == null)
            return;
        try {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (RuntimeException e) {
            // The window the dialog was attached to no longer exists.
            e.printStackTrace();
        } finally {
            progressDialog = null;
        }
    }

    /**
     * Answers from the active network of the device, on the calling thread. No request is sent.
     */
    public static void isInternetConnected(Context context, InternetConnectionListener listener) {
        boolean isConnected = false;
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                isConnected = networkInfo != null && networkInfo.isConnected();
            }
        }
        if (listener != null)
            listener.onConnectionStatusFetched(isConnected);
    }

    /**
     * SUCCESS gives AVAILABLE. An error the user can resolve (missing, outdated, disabled or invalid
     * Play services) gives NOT_AVAILABLE, anything else DEVICE_NOT_SUPPORTED.
     */
    public static PlayServiceStatus checkPlayServices(Activity activity) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(activity);
        if (resultCode == ConnectionResult.SUCCESS)
            return PlayServiceStatus.AVAILABLE;
        if (apiAvailability.isUserResolvableError(resultCode))
            return PlayServiceStatus.NOT_AVAILABLE;
        return PlayServiceStatus.DEVICE_NOT_SUPPORTED;
    }

    /**
     * Screen width and height in dp, under the keys "width" and "height". A 720x1280 px screen at
     * density 2 gives 360 and 640.
     */
    public static Map<String, Integer> getScreenScaleDensity(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float density = metrics.density;

        Map<String, Integer> screen = new HashMap<>();
        screen.put("width", Math.round(metrics.widthPixels / density));
        screen.put("height", Math.round(metrics.heightPixels / density));
        return screen;
    }

    public static int convertDpToPixel(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * For example "Version 1.0 (1)"; an empty string when the package cannot be read.
     */
    public static String getVersionText(Context context) {
        if (context == null)
            return "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return "Version " + packageInfo.versionName + " (" + PackageInfoCompat.getLongVersionCode(packageInfo) + ")";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public interface InternetConnectionListener {
        void onConnectionStatusFetched(boolean isConnected);
    }

    public enum PlayServiceStatus {
        AVAILABLE, NOT_AVAILABLE, DEVICE_NOT_SUPPORTED
    }
}
