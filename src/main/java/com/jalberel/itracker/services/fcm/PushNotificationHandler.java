/*
 * Declares an empty class with no fields or methods.
 */
package com.jalberel.itracker.services.fcm;

public class PushNotificationHandler {
}
