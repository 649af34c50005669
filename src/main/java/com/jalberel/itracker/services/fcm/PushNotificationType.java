/*
 * Lists four push notification kinds, each tied to a lowercase snake_case string that toString
 * returns in place of the constant's name.
 */
package com.jalberel.itracker.services.fcm;

public enum PushNotificationType {

    ENTER_GEOFENCE("enter_geofence"),

    EXIT_GEOFENCE("exit_geofence"),

    EXCEED_SPEED_LIMIT("exceed_speed_limit"),

    POWER_CUT("power_cut");

    private final String text;

    PushNotificationType(String text) {
        this.text = text;
    }


    @Override
    public String toString() {
        return text;
    }
}
