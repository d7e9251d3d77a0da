/*
 * Wraps an AMap TextureMapView for a host screen: onCreate binds the view, hides the location,
 * zoom and compass controls, centres the camera on the last saved location, sets the map language
 * and enables the world grid map. The lifecycle methods only forward to the view, so they must be
 * called from the host's matching callbacks and only after onCreate has set mapView.
 * startAnimation plays one shared scale-in animation on a given marker.
 */
package com.lorretra.iband_new.map.gaode;

import android.content.Context;
import android.os.Bundle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.lorretra.iband_new.map.MapUtil;
import com.lorretra.manridyblelib.BleTool.MapSPTool;

public class BaseMap implements AMap.OnMapLoadedListener{
    private TextureMapView mapView;
    private AMap aMap;
    private Animation markerAnimation;
    /**
     * Zoom level used when centring the camera on the saved location in onCreate.
     */
    public int CameraZoom = 17;
    public MapSPTool spTool;

    //创建map视图
    public void onCreate(Bundle savedInstanceState, Context context, TextureMapView mapView){
        this.mapView = mapView;
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setCompassEnabled(false);
        aMap.setOnMapLoadedListener(this);
        spTool = new MapSPTool(context);
        if (spTool.getMapLocation() !=null){
            LatLng latLng = new LatLng(spTool.getMapLocation().getLatitude(),spTool.getMapLocation().getLongitude());
            // A zero latitude or longitude is treated as no saved location, e.g. a stored (0,
            // 116.4) leaves the camera at its default.
            if (latLng.longitude != 0d && latLng.latitude != 0d){
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, CameraZoom));
            }
        }
        // The map labels follow the app's language check: Chinese gets "zh_cn", anything else
        // "en".
        if (MapUtil.isChinese(context)){
            aMap.setMapLanguage("zh_cn");
        }else {
            aMap.setMapLanguage("en");
        }
        MapsInitializer.loadWorldGridMap(true);
    }

    //开启标记动画
    public void startAnimation(Marker marker){
        // Built once and reused for every marker; it scales from 0 to full size on both axes over
        // 1000 ms.
        if(markerAnimation == null){
            markerAnimation = new ScaleAnimation(0, 1, 0, 1);
            markerAnimation.setDuration(1000);
        }
        marker.setAnimation(markerAnimation);
        marker.startAnimation();
    }

    public AMap getMap() {
        return aMap;
    }

    //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
    public void onResume() {
        // mapView is assigned only in onCreate, so calling this or the other lifecycle methods
        // first throws a NullPointerException.
        mapView.onResume();
    }

    //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
    public void onPause() {
        mapView.onPause();
    }

    //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
    public void onSaveInstanceState(Bundle outState) {
        mapView.onSaveInstanceState(outState);
    }

    //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
    public void onDestroy() {
        mapView.onDestroy();
    }

    @Override
    public void onMapLoaded() {

    }
}
