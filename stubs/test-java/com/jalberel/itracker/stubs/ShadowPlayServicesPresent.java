// Stand-in for the device's Google Play services under Robolectric: a shadow making
// GoogleApiAvailability report them as present (ConnectionResult.SUCCESS), as on a phone that has
// them. robolectric.properties applies it to the start and every test; a test of a device without
// Play services sets status to another ConnectionResult and puts it back.
package com.jalberel.itracker.stubs;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GoogleApiAvailability.class)
public class ShadowPlayServicesPresent {

    public static int status = ConnectionResult.SUCCESS;

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return status;
    }
}
