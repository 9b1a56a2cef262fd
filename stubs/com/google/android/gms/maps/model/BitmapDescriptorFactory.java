/*
 * Plain stand-in for Google Maps (play-services-maps draws only through Google Play services, which
 * these machines lack: its SupportMapFragment never hands over a GoogleMap here). Only the members
 * the app calls.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
