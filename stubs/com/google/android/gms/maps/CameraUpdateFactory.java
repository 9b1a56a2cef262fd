/*
 * Plain stand-in for Google Maps (play-services-maps draws only through Google Play services, which
 * these machines lack: its SupportMapFragment never hands over a GoogleMap here). Only the members
 * the app calls.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdateFactory {
    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position);
    }
}
