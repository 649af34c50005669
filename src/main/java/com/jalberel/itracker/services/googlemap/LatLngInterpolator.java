/*
 * Defines strategies that return the point a given fraction of the way from one LatLng to another.
 * Linear blends latitude and longitude directly, LinearFixed does the same but takes the short way
 * across the 180° meridian, and Spherical follows the great circle. In each, fraction 0 gives the
 * start point and 1 the end point.
 */
package com.jalberel.itracker.services.googlemap;

import com.google.android.gms.maps.model.LatLng;

public interface LatLngInterpolator {
    LatLng interpolate(float fraction, LatLng a, LatLng b);

    public class Linear implements LatLngInterpolator {

        @Override
        public LatLng interpolate(float fraction, LatLng a, LatLng b) {
            // Halfway from latitude 10 to 20 gives 15. Longitude is blended the same way, so going
            // from 170 to -170 passes through 0 the long way round.
            double latDelta = b.latitude - a.latitude, lat = fraction * latDelta + a.latitude;
            double lngDelta = b.longitude - a.longitude,
                    lng = fraction * lngDelta + a.longitude;

            return new LatLng(lat, lng);
        }

    }

    public class LinearFixed implements LatLngInterpolator {
        @Override
        public LatLng interpolate(float fraction, LatLng a, LatLng b) {
            double lat = (b.latitude - a.latitude) * fraction + a.latitude;
            double lngDelta = b.longitude - a.longitude;
            // Take the shorter way across the antimeridian
            if (Math.abs(lngDelta) > 180) {
                // Trace: from 170 to -170 the delta of -340 becomes 20, so halfway gives 180,
                // which LatLng wraps into its longitude range.
                lngDelta -= Math.signum(lngDelta) * 360;
            }
            double lng = lngDelta * fraction + a.longitude;
            return new LatLng(lat, lng);
        }
    }

    public class Spherical implements LatLngInterpolator {

        @Override
        public LatLng interpolate(float fraction, LatLng from, LatLng to) {
            double fromLat = Math.toRadians(from.latitude);
            double fromLng = Math.toRadians(from.longitude);
            double toLat = Math.toRadians(to.latitude);
            double toLng = Math.toRadians(to.longitude);
            double cosFromLat = Math.cos(fromLat);
            double cosToLat = Math.cos(toLat);

            // Computes Spherical interpolation coefficients.
            double angle = computeAngleBetween(fromLat, fromLng, toLat, toLng);
            double sinAngle = Math.sin(angle);
            // A sine near zero means the points nearly coincide or are nearly opposite; dividing
            // by it would blow up, so the start point is returned.
            if (sinAngle < 1E-6) {
                return from;
            }
            // These are the slerp weights: for fraction 0, a is 1 and b is 0, which gives the
            // start point.
            double a = Math.sin((1 - fraction) * angle) / sinAngle;
            double b = Math.sin(fraction * angle) / sinAngle;

            // Converts from polar to vector and interpolate.
            double x = a * cosFromLat * Math.cos(fromLng) + b * cosToLat * Math.cos(toLng);
            double y = a * cosFromLat * Math.sin(fromLng) + b * cosToLat * Math.sin(toLng);
            double z = a * Math.sin(fromLat) + b * Math.sin(toLat);

            // Converts interpolated vector back to polar.
            double lat = Math.atan2(z, Math.sqrt(x * x + y * y));
            double lng = Math.atan2(y, x);
            return new LatLng(Math.toDegrees(lat), Math.toDegrees(lng));
        }

        /**
         * Returns the central angle in radians between two points given in radians; two points on
         * the equator 90° apart give π/2.
         */
        private double computeAngleBetween(double fromLat, double fromLng, double toLat,
                                           double toLng) {

            // Haversine's formula
            double dLat = fromLat - toLat;
            double dLng = fromLng - toLng;
            return 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(dLat / 2), 2) +
                    Math.cos(fromLat) * Math.cos(toLat) * Math.pow(Math.sin(dLng / 2), 2)));
        }
    }
}
