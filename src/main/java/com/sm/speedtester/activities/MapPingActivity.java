/*
 * Shows a Google Map with one marker for each stored ping or speed-test result passed in by the
 * launching intent. onCreate inflates the layout, applies window insets and calls init, which
 * reads the bundle flag to decide which list to fill, requests the map asynchronously and loads
 * the four map-type labels. When the map is ready, onMapReady sets up the map and walks the chosen
 * list, adding a marker for each entry; each marker moves the camera and becomes the recenter
 * target. A popup list on the content layout switches the map type, and its label order matches
 * the indices that applyMapType handles.
 */
package com.sm.speedtester.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import app.binding.ProgressScreenBinding;
import app.speedtest.ui.MarkerInfoAdapter;
import app.speedtest.ui.StringListAdapter;

import ads.AppConstants;
import ads.ToolbarHelper;

import res.DrawableRes;
import res.StringRes;
import res.ViewIds;

import java.util.ArrayList;

import callback.ActivityCallback;

import model.HistoryItem;
import model.PingResult;

public class MapPingActivity extends BillingAdActivity implements OnMapReadyCallback, GoogleMap.OnMapLongClickListener, GoogleMap.OnMarkerDragListener, GoogleMap.OnMyLocationButtonClickListener {

    /**
     * Raw lists of which only one is filled, chosen by isSpeedTestMap; onMapReady casts them to
     * HistoryItem or PingResult.
     */
    private ArrayList pingResults = new ArrayList();
    private ArrayList speedTestResults = new ArrayList();
    /**
     * Null until addMarker runs, and while it is null the recenter button does nothing; after the
     * marker loop it holds the last marker added.
     */
    private Location lastLocation;
    /**
     * Created on the first opening and reused; createMapTypePopup rebuilds its list each time.
     */
    private PopupWindow mapTypePopup;
    private ProgressScreenBinding binding;
    /**
     * Null until onMapReady. applyMapType checks for this, but addMarker and moveCameraTo do not,
     * so they must run only after the map callback.
     */
    private GoogleMap googleMap;
    /**
     * Index order must match the switch in applyMapType: 0 normal, 1 satellite, 2 terrain, 3
     * hybrid.
     */
    private final ArrayList mapTypeLabels = new ArrayList();
    private boolean isSpeedTestMap = false;

    @Override
    protected ActivityCallback getOnCompleteListener() {
        return null;
    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ProgressScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Below the Vanilla Ice Cream SDK level, the toolbar helper handles full-screen layout;
        // from that level on, the root view is padded by the system bar insets instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            setWindowFullScreen(binding.toolbar);
        } else {
            ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                    Insets padding=insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    v.setPadding(padding.left, padding.top, padding.right, padding.bottom);
                    // Returning the insets unconsumed lets child views still receive them.
                    return insets;
                }
            });
        }
        // Runs after setContentView because init reads views through binding.
        init();
    }

    // ================= INITIALIZATION =================

    private void init(){
        setupToolbar();
        setClickListeners();

        // Precondition: the launching intent must carry a bundle under "BUNDLE", since getBoolean
        // is called on it directly.
        Bundle bundle=getIntent().getBundleExtra("BUNDLE");
        isSpeedTestMap=bundle.getBoolean("isSpeedTestMap",false);
        // Both list types arrive under the same key, and the flag decides which field receives
        // them while the other stays an empty list.
        if(isSpeedTestMap) speedTestResults =(ArrayList)bundle.getSerializable(AppConstants.selectedPingKey);
        else pingResults=(ArrayList)bundle.getSerializable(AppConstants.selectedPingKey);

        SupportMapFragment fragment =(SupportMapFragment)getSupportFragmentManager().findFragmentById(ViewIds.mapFragment);
        // The map loads asynchronously, so markers appear only once onMapReady fires; without the
        // fragment, no markers are drawn.
        if(fragment!=null) fragment.getMapAsync(this);

        mapTypeLabels.add(getString(StringRes.mapTypeNormal));
        mapTypeLabels.add(getString(StringRes.mapTypeSatellite));
        mapTypeLabels.add(getString(StringRes.mapTypeTerrain));
        mapTypeLabels.add(getString(StringRes.mapTypeHybrid));
    }

    // ================= SINGLE ACTION HANDLERS =================

    private void handleBackClick(View view){ onBackPressed(); }

    private void recenterOnLastLocation(View view){
        // The Location stored by addMarker never has a bearing set, so getBearing gives 0 and the
        // camera faces north.
        if(lastLocation!=null) moveCameraTo(lastLocation.getBearing(),lastLocation);
    }

    private void showMapTypeMenu(View view){
        // The icon stays flipped while the popup is open; onMapTypeMenuDismissed rotates it to
        // 360, which looks the same as unrotated.
        binding.iconOne.setRotation(180f);
        createMapTypePopup().showAsDropDown(binding.contentLayout,0,0);
    }

    /**
     * position indexes both the labels and the map types; for example, position 1 selects
     * satellite and sets the title to the label at index 1.
     */
    private void onMapTypeSelected(AdapterView parent, View itemView, int position, long id){
        applyMapType(position);
        binding.titleText.setText((CharSequence)mapTypeLabels.get(position));
        // Dismissing also fires the dismiss listener, which restores the icon rotation.
        mapTypePopup.dismiss();
    }

    private void onMapTypeMenuDismissed(){
        binding.iconOne.setRotation(360f);
    }

    // ================= HELPERS =================

    private void setupToolbar(){
        ToolbarHelper.showBanner(binding.headerBinding.container,this);
    }

    private void applyMapType(int position){
        if(googleMap==null) return;
        // Positions outside 0 to 3 leave the map type unchanged.
        switch(position){
            case 0:
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                break;
            case 1:
                googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                break;
            case 2:
                googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                break;
            case 3:
                googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                break;
        }
    }

    private void addMarker(double latitude, double longitude, int zIndex) {
        final LatLng latLng=new LatLng(latitude,longitude);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        // The item's index becomes the z-index, so where markers overlap, the one with the higher
        // index is drawn on top.
        markerOptions.zIndex(zIndex);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(DrawableRes.markerIcon));
        markerOptions.rotation(0f);
        googleMap.addMarker(markerOptions);

        Location userLocation=new Location("");
        userLocation.setLatitude(latitude);
        userLocation.setLongitude(longitude);
        // Each call overwrites lastLocation and starts a new camera animation, so after the loop
        // the camera target is the last item in list order.
        lastLocation=userLocation;
        moveCameraTo(userLocation.getBearing(),userLocation);
    }

    private PopupWindow createMapTypePopup(){
        if(mapTypePopup==null) mapTypePopup=new PopupWindow(this);
        // A fresh adapter and ListView are built on every opening, while the PopupWindow itself is
        // reused.
        StringListAdapter adapter=new StringListAdapter(this,mapTypeLabels);

        ListView listView=new ListView(this);
        listView.setBackground(ContextCompat.getDrawable(this,DrawableRes.popupBackground));
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id)->onMapTypeSelected(parent,view,position,id));

        mapTypePopup.setFocusable(true);
        mapTypePopup.setOnDismissListener(()->onMapTypeMenuDismissed());
        // Reads the content layout's width at click time, after layout, so the popup lines up with
        // it.
        mapTypePopup.setWidth(binding.contentLayout.getWidth());
        mapTypePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mapTypePopup.setContentView(listView);

        return mapTypePopup;
    }

    // ================= CLICK LISTENERS =================

    public void setClickListeners(){
        binding.iconTwo.setOnClickListener(v->handleBackClick(v));
        binding.iconThree.setOnClickListener(v->recenterOnLastLocation(v));
        binding.contentLayout.setOnClickListener(v->showMapTypeMenu(v));
    }

    // ================= CAMERA =================

    public void moveCameraTo(double bearing, Location camPos){
        // Zoom is fixed at 16, and the double bearing is narrowed to float for the builder.
        CameraPosition cameraPosition=new CameraPosition.Builder()
                .target(new LatLng(camPos.getLatitude(),camPos.getLongitude()))
                .bearing((float)bearing)
                .zoom(16)
                .build();
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    // ================= MAP CALLBACKS =================

    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(GoogleMap googleMap){
        this.googleMap=googleMap;
        // The map starts as terrain, which is index 2 in mapTypeLabels.
        googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        this.googleMap.setOnMapLongClickListener(this);
        this.googleMap.setOnMarkerDragListener(this);
        this.googleMap.getUiSettings().setMyLocationButtonEnabled(true);

        // Only the my-location layer needs a location permission; the stored markers are drawn
        // without one.
        if(ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION)== PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_COARSE_LOCATION)== PackageManager.PERMISSION_GRANTED)
            this.googleMap.setMyLocationEnabled(false);

        this.googleMap.setOnMyLocationButtonClickListener(this);
        this.googleMap.getUiSettings().setCompassEnabled(false);
        this.googleMap.getUiSettings().setMapToolbarEnabled(false);
        // The info window adapter gets the same flag that chose the list.
        googleMap.setInfoWindowAdapter(new MarkerInfoAdapter(getApplicationContext(),isSpeedTestMap));

        if(isSpeedTestMap){
            for(HistoryItem modelItem:(ArrayList<HistoryItem>)speedTestResults){
                // An entry is skipped only when both coordinates are empty strings; otherwise both
                // are parsed with Double.parseDouble.
                if(modelItem.getLatitude().isEmpty()&&modelItem.getLongitude().isEmpty()) continue;
                addMarker(Double.parseDouble(modelItem.getLatitude()),Double.parseDouble(modelItem.getLongitude()),modelItem.getIndex());
            }
        }else{
            for(PingResult pingResult:(ArrayList<PingResult>)pingResults){
                if(pingResult.getLatitude().isEmpty()&&pingResult.getLongitude().isEmpty()) continue;
                addMarker(Double.parseDouble(pingResult.getLatitude()),Double.parseDouble(pingResult.getLongitude()),pingResult.getIndex());
            }
        }

        // The progress bar is hidden only here, so it stays visible if the map never becomes
        // ready.
        binding.progressBar.setVisibility(View.GONE);
    }

    // ================= EMPTY CALLBACK METHODS =================

    @Override
    public void onMapLongClick(LatLng latLng){}
    @Override
    public void onMarkerDrag(Marker marker){}
    @Override
    public void onMarkerDragEnd(Marker marker){}
    @Override
    public void onMarkerDragStart(Marker marker){}
    /**
     * Returning false lets the map's default my-location button behaviour run.
     */
    @Override
    public boolean onMyLocationButtonClick(){ return false; }

}
