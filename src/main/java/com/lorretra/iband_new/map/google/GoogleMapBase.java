/*
 * Wraps the Google map shown in an activity's R.id.map fragment. The activity calls onCreate,
 * which asks for the map asynchronously. When the map arrives, onMapReady hands it to init, which
 * keeps it, registers this object for camera and marker events, turns on the compass and centres
 * on the last saved location. The remaining lifecycle methods forward straight to the fragment.
 */
package com.lorretra.iband_new.map.google;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.lorretra.iband_new.R;
import com.lorretra.manridyblelib.BleTool.MapSPTool;

/**
 * GoogleMap基类
 */

public class GoogleMapBase implements GoogleMap.OnCameraChangeListener, GoogleMap.OnMarkerClickListener, OnMapReadyCallback {

    private GoogleMap mMap;                     //谷歌地图
    private SupportMapFragment mapFragment;
    public MapSPTool spTool;
    private AppCompatActivity mAct;

    public int CameraZoom = 17;

    public void onCreate(AppCompatActivity activity) {
        mAct = activity;
        spTool = new MapSPTool(activity);
        mapFragment = (SupportMapFragment) mAct.getSupportFragmentManager().findFragmentById(R.id.map);
        // getMap() returns null until this callback fires, so callers must check it before
        // drawing.
        mapFragment.getMapAsync(this);
    }

    protected void init(GoogleMap map) {
        mMap = map;
        mMap.setOnCameraChangeListener(this);
        mMap.setOnMarkerClickListener(this);
        mMap.getUiSettings().setCompassEnabled(true);   //显示指南针
        if (spTool.getMapLocation() != null) {
            LatLng begin = new LatLng(spTool.getMapLocation().getLatitude(), spTool.getMapLocation().getLongitude());
            // A zero latitude or longitude counts as no saved position, so the camera stays where
            // the map starts.
            if (begin.longitude != 0 && begin.latitude != 0) {
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(begin, CameraZoom));
            }
        }
    }

    public void onResume() {
        mapFragment.onResume();
    }

    public void onPause() {
        mapFragment.onPause();
    }

    public void onSaveInstanceState(Bundle outState) {
        mapFragment.onSaveInstanceState(outState);
    }

    public void onDestroy() {
        mapFragment.onDestroy();
    }

    public void onStop() {
        mapFragment.onStop();
    }

    public GoogleMap getMap() {
        return mMap;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        init(googleMap);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false keeps the map's default marker click behaviour.
        return false;
    }

}
