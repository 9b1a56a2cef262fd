/*
 * Plain stand-in for Google Maps (play-services-maps draws only through Google Play services, which
 * these machines lack: its SupportMapFragment never hands over a GoogleMap here). Only the members
 * the app calls.
 */
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private final float zIndex;

    public Marker(MarkerOptions options) {
        position = options.getPosition();
        zIndex = options.getZIndex();
    }

    public LatLng getPosition() {
        return position;
    }

    public float getZIndex() {
        return zIndex;
    }
}
