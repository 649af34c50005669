/*
 * Slides a map marker to a new position: a ValueAnimator runs a fraction from 0 to 1 over 400 ms,
 * and each update sets the marker to the point LatLngInterpolator.Linear gives for that fraction
 * between the start and the target.
 */
package com.jalberel.itracker.services.googlemap;

import android.animation.ValueAnimator;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * Moves a marker to a new position in a short straight-line animation. Must be called on the main
 * thread.
 */
public class MarkerAnimation {

    private static final long DURATION_MILLIS = 400;

    public static void animateMarker(final LatLng finalPosition, final Marker marker) {
        // Nothing happens when either argument is null.
        if (marker == null || finalPosition == null)
            return;
        final LatLng startPosition = marker.getPosition();
        // Without a start position there is nothing to interpolate from, so the marker jumps
        // straight to the target.
        if (startPosition == null) {
            marker.setPosition(finalPosition);
            return;
        }
        final LatLngInterpolator latLngInterpolator = new LatLngInterpolator.Linear();

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(DURATION_MILLIS);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                marker.setPosition(latLngInterpolator.interpolate(fraction, startPosition, finalPosition));
            }
        });
        valueAnimator.start();
    }
}
