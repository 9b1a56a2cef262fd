/*
 * Plain stand-in for Google Maps (play-services-maps draws only through Google Play services, which
 * these machines lack: its SupportMapFragment never hands over a GoogleMap here). Only the members
 * the app calls.
 */
package com.google.android.gms.maps;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;
    /** A plain background per map type, from none to hybrid. */
    private static final int[] TYPE_COLORS = {0xFFDDDDDD, 0xFFF2EFE9, 0xFF33502F, 0xFFDCE6C8, 0xFF4A6A45};

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    private final FrameLayout view;
    private final UiSettings uiSettings = new UiSettings();
    private int mapType;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0);
    private InfoWindowAdapter infoWindowAdapter;
    private OnMapLongClickListener longClickListener;
    private View infoWindow;

    GoogleMap(FrameLayout view) {
        this.view = view;
        setMapType(MAP_TYPE_NORMAL);
        view.setOnClickListener(v -> hideInfoWindow());
        view.setOnLongClickListener(v -> {
            // Reports the camera's target, not the pressed point as the library does.
            if (longClickListener != null) longClickListener.onMapLongClick(camera.target);
            return longClickListener != null;
        });
    }

    public void setMapType(int type) {
        mapType = type;
        view.setBackgroundColor(TYPE_COLORS[type]);
    }

    public int getMapType() {
        return mapType;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Does nothing: no location layer or button is shown, unlike the library.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        longClickListener = listener;
    }

    /**
     * Ignored: markers here never drag, so the listener is never called.
     */
    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
    }

    /**
     * Ignored, as no my-location button exists here.
     */
    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** The marker shows as its icon; a tap on it opens its info window. */
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        ImageView icon = new ImageView(view.getContext());
        if (options.getIcon() != null) icon.setImageResource(options.getIcon().resourceId);
        icon.setRotation(options.getRotation());
        icon.setZ(options.getZIndex());
        icon.setTag(marker);
        icon.setOnClickListener(v -> showInfoWindow(marker, v));
        view.addView(icon, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        place(icon, marker.getPosition());
        return marker;
    }

    /**
     * Moves at once with no animation; only marker views are placed again, so an open info window
     * stays where it was.
     */
    public void animateCamera(CameraUpdate update) {
        camera = update.position;
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child.getTag() instanceof Marker) place(child, ((Marker) child.getTag()).getPosition());
        }
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /** Web Mercator offset from the camera's target, 256 pixels for the world at zoom 0. */
    private void place(View child, LatLng position) {
        double scale = 256 * Math.pow(2, camera.zoom);
        child.setTranslationX((float) ((x(position) - x(camera.target)) * scale));
        child.setTranslationY((float) ((y(position) - y(camera.target)) * scale));
    }

    private static double x(LatLng p) {
        return (p.longitude + 180) / 360;
    }

    private static double y(LatLng p) {
        double phi = Math.toRadians(p.latitude);
        return (1 - Math.log(Math.tan(phi) + 1 / Math.cos(phi)) / Math.PI) / 2;
    }

    /** getInfoWindow gives the whole window; when it gives null, getInfoContents goes in a plain frame. */
    private void showInfoWindow(Marker marker, View markerView) {
        hideInfoWindow();
        // With no adapter, or with both adapter methods giving null, nothing shows, where the
        // library falls back to a default window with the marker's title and snippet.
        if (infoWindowAdapter == null) return;
        View window = infoWindowAdapter.getInfoWindow(marker);
        if (window == null) {
            View contents = infoWindowAdapter.getInfoContents(marker);
            if (contents == null) return;
            FrameLayout frame = new FrameLayout(view.getContext());
            frame.setBackgroundColor(Color.WHITE);
            frame.setPadding(16, 16, 16, 16);
            frame.addView(contents);
            window = frame;
        }
        infoWindow = window;
        window.setZ(Float.MAX_VALUE);
        view.addView(window, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        window.setTranslationX(markerView.getTranslationX());
        window.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        window.setTranslationY(markerView.getTranslationY() - (markerView.getHeight() + window.getMeasuredHeight()) / 2f);
    }

    private void hideInfoWindow() {
        if (infoWindow != null) view.removeView(infoWindow);
        infoWindow = null;
    }
}
