/*
 * Helpers that turn server strings into numbers and that choose a display colour or car icon from
 * engine state and speed. The two chooser methods use identical speed bands, so a marker's colour
 * and its icon always fall in the same band.
 */
package com.jalberel.itracker.services.apiwrapper;

import com.jalberel.itracker.R;

import java.util.StringTokenizer;

public class ApiUtils {

    /**
     * Expects "lat,lng". Only the first two comma-separated tokens are read, so "10.5,20.25" gives
     * {10.5, 20.25} and any later tokens are ignored. Fewer than two tokens throws
     * NoSuchElementException, and non-numeric text throws NumberFormatException.
     */
    public static double[] parseLatLngFromLocationString(String location) {
        StringTokenizer stringTokenizer = new StringTokenizer(location, ",");
        double lat = Double.parseDouble(stringTokenizer.nextToken());
        double lng = Double.parseDouble(stringTokenizer.nextToken());
        return new double[]{lat, lng};
    }

    public static double parseSpeedFromSpeedString(String speedString) {
        return Double.parseDouble(speedString);
    }

    /**
     * Any engineStatus other than 0 counts as on. Bands are half-open and compared on the raw
     * double, so 20.9 still maps to speed_0_20 and 21 starts speed_21_40. For example, status 1
     * with speed 45.3 gives speed_41_60, and 81 or more reaches the last branch. The result is a
     * resource id, not a colour value.
     */
    public static int getColorForCurrentEngineStatusAndSpeed(int engineStatus, double currentSpeed) {
        if (engineStatus == 0) { //Engine Off
            return android.R.color.black;
        } else if (currentSpeed >= 0 && currentSpeed < 21) {
            return R.color.speed_0_20;
        } else if (currentSpeed >= 21 && currentSpeed < 41) {
            return R.color.speed_21_40;
        } else if (currentSpeed >= 41 && currentSpeed < 61) {
            return R.color.speed_41_60;
        } else if (currentSpeed >= 61 && currentSpeed < 81) {
            return R.color.speed_61_80;
        } else {
            return R.color.speed_81;
        }
    }

    /**
     * Uses the same thresholds as the colour method but returns a mipmap id.
     */
    public static int getIconForCurrentEngineStatusAndSpeed(int engineStatus, double currentSpeed) {
        if (engineStatus == 0) { //Engine Off
            return R.mipmap.car_off;
        } else if (currentSpeed >= 0 && currentSpeed < 21) {
            return R.mipmap.car_on_0_20;
        } else if (currentSpeed >= 21 && currentSpeed < 41) {
            return R.mipmap.car_on_21_40;
        } else if (currentSpeed >= 41 && currentSpeed < 61) {
            return R.mipmap.car_on_41_60;
        } else if (currentSpeed >= 61 && currentSpeed < 81) {
            return R.mipmap.car_on_61_80;
        } else {
            return R.mipmap.car_on_81;
        }
    }
}
