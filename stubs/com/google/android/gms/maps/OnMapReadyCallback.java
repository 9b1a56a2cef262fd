package com.google.android.gms.maps;

/*
 * Plain stand-in for Google Maps (play-services-maps draws only through Google Play services, which
 * these machines lack: its SupportMapFragment never hands over a GoogleMap here). Only the members
 * the app calls.
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
