/*
 * Wraps a Baidu TextureMapView and its BaiduMap so subclasses can use them. onCreate must run
 * first, because it fills mapView and aMap, which every other method uses. The host must also
 * forward its resume, pause, save and destroy callbacks. Camera moves go through animateCamera: a
 * bounds request made before the map reports loaded is kept in a field and applied from
 * onMapLoaded, with equal padding on all sides. The class also builds gradient-colored polylines
 * from point and color lists and plays a grow-in scale animation on markers.
 */
package com.lorretra.iband_new.map.amap;

import android.content.Context;
import android.os.Bundle;

import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.animation.ScaleAnimation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapLanguage;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.map.MapUtil;
import com.lorretra.manridyblelib.BleTool.MapSPTool;

import java.util.List;

public class BaseMap implements BaiduMap.OnMapLoadedCallback {

    //map------------------------------------------------------
    public int CameraZoom = 17;
    private TextureMapView mapView;
    private BaiduMap aMap;
    //动画
    private Animation markerAnimation;
    public MapSPTool spTool;
    /**
     * Pixel size of the dp_50 dimension, also copied into each of the four paddings used when
     * fitting bounds.
     */
    public int padding;
    private int paddingBottom;
    private int paddingRight;
    private int paddingTop;
    private int paddingLeft;
    /**
     * Bounds requested before the map loaded; only the latest request is kept, and onMapLoaded
     * applies it.
     */
    private LatLngBounds bounds;
    private boolean mapLoaded = false;

    public void onCreate(Bundle savedInstanceState, Context context, TextureMapView mapView) {
        this.mapView = mapView;
        int paddingPx = context.getResources().getDimensionPixelSize(R.dimen.dp_50);
        padding = paddingPx;
        paddingBottom = paddingPx;
        paddingRight = paddingPx;
        paddingTop = paddingPx;
        paddingLeft = paddingPx;
        // The view must receive onCreate before getMap is called, so aMap is read only after this
        // line.
        mapView.onCreate(context, savedInstanceState);
        aMap = mapView.getMap();
        mapView.showZoomControls(false);
        aMap.getUiSettings().setCompassEnabled(false);
        // Registers this object so onMapLoaded can apply any bounds stored while the map was still
        // loading.
        aMap.setOnMapLoadedCallback(this);
        spTool = new MapSPTool(context);
        // Starts the camera at the last saved location; a latitude or longitude of exactly 0.0 is
        // treated as no fix and leaves the default camera.
        if (spTool.getMapLocation() != null) {
            LatLng defLatLng = new LatLng(spTool.getMapLocation().getLatitude(), spTool.getMapLocation().getLongitude());
            if (!(defLatLng.longitude == 0.0 || defLatLng.latitude == 0.0))
                animateCamera(MapStatusUpdateFactory.newLatLngZoom(defLatLng, CameraZoom));
        }
        if (MapUtil.isChinese(context))
            aMap.setMapLanguage(MapLanguage.CHINESE);
        else aMap.setMapLanguage(MapLanguage.ENGLISH);
    }

    //动画移动
    public void animateCamera(MapStatusUpdate update) {
        if (update == null) return;
        getMap().animateMapStatus(update);
    }

    //开始执行动画
    public void startAnimation(Marker marker) {
        // One ScaleAnimation from zero to full size over 1000 ms is created on first use and
        // shared by every marker passed in later.
        if (markerAnimation == null) {
            //设置图标的动画
            markerAnimation = new ScaleAnimation(0, 1.0f, 0, 1.0f);
            markerAnimation.setDuration(1000);
        }
        marker.setAnimation(markerAnimation);
        marker.startAnimation();
    }

    /**
     * 返回初始化后的地图
     */
    public BaiduMap getMap() {
        return aMap;
    }

    /**
     * The lifecycle methods only forward to the map view, so the host must call them from its
     * matching callbacks.
     */
    public void onResume() {
        mapView.onResume();
    }

    public void onPause() {
        mapView.onPause();
    }

    public void onSaveInstanceState(Bundle outState) {
        mapView.onSaveInstanceState(outState);
    }

    public void onDestroy() {
        mapView.onDestroy();
    }

    @Override
    public void onMapLoaded() {
        // The flag is set before the call below so the bounds overload now animates instead of
        // storing again; if no bounds were stored, that overload returns at once.
        mapLoaded = true;
        animateCamera(bounds);
    }

    /**
     * Returns null and adds nothing when fewer than two points are given; otherwise it adds a
     * 20-pixel-wide, round-joined line whose color grades along it from colorsList, and returns
     * that overlay.
     */
    protected Polyline getPolylineOptions(List<LatLng> positions, List<Integer> colorsList) {
        // 构建折线点坐标
        if (positions.size() < 2) {
            return null;
        }

        PolylineOptions mOverlayOptions = new PolylineOptions();
        mOverlayOptions.isGradient(true);
        mOverlayOptions.colorsValues(colorsList);
        mOverlayOptions.lineJoinType(PolylineOptions.LineJoinType.LineJoinRound);
        mOverlayOptions.width(20)
                .points(positions);
        return (Polyline) getMap().addOverlay(mOverlayOptions);
    }

    public void animateCamera(LatLngBounds bounds) {
        if (bounds == null) return;
        // Before load, the bounds are only saved, overwriting any earlier request; after load they
        // are fitted with the same dp_50 padding on every side.
        if (mapLoaded)
            animateCamera(MapStatusUpdateFactory.newLatLngBounds(bounds, paddingLeft, paddingTop, paddingRight, paddingBottom));
        else this.bounds = bounds;
    }
}
