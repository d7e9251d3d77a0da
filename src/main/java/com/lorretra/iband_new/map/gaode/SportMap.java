/*
 * Draws a sport track on an AMap TextureMapView as a line coloured by speed, with start, end and
 * activity markers, and reports the speed range to a SpeedListener. upMap is the entry point.
 * While runing is true it redraws the whole track at once and follows the latest point. Otherwise
 * it hands off to upMaping, which draws the first segment and then uses the Handler to add one
 * point per message until the track is complete. positions, speeds, the speed range, colorList,
 * polyline and endMarker are shared between these steps, and onCreate must run first to load the
 * icons that onDestroy recycles.
 */
package com.lorretra.iband_new.map.gaode;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.location.ManMapLocation;
import com.lorretra.manridyblelib.msql.DataBean.StepModel;
import com.lorretra.manridyblelib.msql.DataBean.data.RunLocationModel;

import java.util.ArrayList;
import java.util.List;

public class SportMap extends BaseMap {
    /**
     * Track points parsed from the location data string, in order; rebuilt on each redraw and also
     * read by locationCamera.
     */
    private ArrayList<LatLng> positions = new ArrayList<>();
    /**
     * One speed per entry of the speed data, with unparsable or missing entries stored as 0; each
     * index picks the colour for the matching vertex.
     */
    private ArrayList<Float> speeds = new ArrayList<>();
    /**
     * Reset on each redraw while running; a replay keeps the range of every update before it.
     */
    private float maxSpeed = 0;
    /**
     * During a replay this is the smallest nonzero speed seen; while running it stays 0 unless a
     * speed is negative.
     */
    private float minSpeed = 0;
    /**
     * Eleven colours indexed 0 to 10 by the scaled speed; index 5 is used when the minimum and
     * maximum speed are equal.
     */
    private int colos[] = {Color.rgb(0x11, 0xCC, 0x00), Color.rgb(0x3B, 0xD3, 0x00)
            , Color.rgb(0x65, 0xDA, 0x00), Color.rgb(0x8F, 0xE1, 0x00)
            , Color.rgb(0xB9, 0xE8, 0x00), Color.rgb(0xEE, 0xEE, 0x00), Color.rgb(0xEA, 0xC9, 0x00),
            Color.rgb(0xE7, 0xA4, 0x00), Color.rgb(0xE4, 0x7F, 0x00), Color.rgb(0xF1, 0x90, 0x00)
            , Color.rgb(0xDD, 0x33, 0x00)};
    /**
     * Chooses in upMap between the immediate full redraw (true) and the animated replay (false).
     */
    private boolean runing = false;
    /**
     * Moved to each newly drawn point during the replay, so it marks the current end of the
     * growing line.
     */
    private Marker endMarker;
    /**
     * Computed once at the start of a replay and reapplied to each rebuilt polyline.
     */
    private List<Integer> colorList;
    /**
     * The replay line; each step copies its points, removes it and adds a new line with one extra
     * point.
     */
    private Polyline polyline;

    /**
     * Must be called before any drawing or onDestroy, since it loads the two marker icons that
     * both use.
     */
    public void onCreate(Bundle savedInstanceState, Activity activity, TextureMapView map) {
        super.onCreate(savedInstanceState, activity, map);
        this.activity = activity;
        runBD = BitmapDescriptorFactory.fromResource(R.mipmap.amap_man);
        rideBD = BitmapDescriptorFactory.fromResource(R.mipmap.amap_ride);
    }

    private Activity activity;
    private BitmapDescriptor runBD;
    private BitmapDescriptor rideBD;
    private SpeedListener listener;
    /**
     * Kept because Handler messages carry only the next index, so later steps need these fields to
     * continue the same replay.
     */
    private RunLocationModel runLocationModel;
    private StepModel stepModel;

    public void setRuning(boolean runing) {
        this.runing = runing;
    }

    public void setListener(SpeedListener listener) {
        this.listener = listener;
    }

    /**
     * 地图绘图标记
     *
     * @param stepModel         运动模型
     * @param runLocationModel  位置信息
     * @param position          1 draws the track start; higher values animate the track point by point
     */
    private void upMaping(StepModel stepModel,RunLocationModel runLocationModel,int position){
        // Index 1 parses the data and draws the first segment; each later index adds
        // positions[index] and schedules index + 1 until it passes the last point.
        if(position == 1){
            this.stepModel = stepModel;
            this.runLocationModel = runLocationModel;
            String locationData = runLocationModel.getLocationData();
            String speedData = runLocationModel.getSpeedData();
            if (TextUtils.isEmpty(locationData))return;
            // An unchanged point count means there is nothing new to draw, so a running replay is
            // left alone; otherwise pending steps are cancelled before the map is cleared.
            if (locationData.split(";").length == positions.size()) return;
            handler.removeCallbacksAndMessages(null);
            String[] split = locationData.split(";");
            String[] split1 = null;
            // Without speed data an array of nulls is used; Float.valueOf(null) throws and is
            // caught below, so every speed becomes 0.
            if(StringUtil.isEmpty(speedData)){
                split1 = new String[split.length];
            }else{
                split1 = speedData.split(";");
            }
            getMap().clear();
            positions.clear();
            speeds.clear();
            // Entries that do not split into two parsable numbers are dropped.
            for (String item:split) {
                try {
                    positions.add(new LatLng(Double.valueOf(item.split(",")[0]), Double.valueOf(item.split(",")[1])));
                }catch (Exception e){
                }
            }
            LogUtils.e("positions="+positions.size());
            for (String item:split1) {
                float speed = 0;
                try {
                    speed = Float.valueOf(item);
                }catch (Exception e){
                }
                speeds.add(speed);
                // Zero speeds never set the minimum. A minimum of 0 means none has been found yet,
                // so the first nonzero speed takes it.
                if (minSpeed > speed||minSpeed == 0){
                    if(speed!=0){
                        minSpeed = speed;
                    }
                }
                if (maxSpeed < speed) maxSpeed = speed;
            }
            PolylineOptions options = new PolylineOptions();
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (int i = 0; i < positions.size(); i++) {
                builder.include(positions.get(i));
            }
            if (positions.size()>0){
                getMap().addMarker(new MarkerOptions().position(positions.get(0))
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)).period(10));
            }
            // Only the first two points are drawn now; the red end marker starts on the second
            // point and is moved as the replay adds points.
            if(positions.size()>1){
                options.add(positions.get(0));
                options.add(positions.get(1));
                endMarker = getMap().addMarker(new MarkerOptions().position(positions.get(1))
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)).period(10));
            }
            colorList = new ArrayList<>();
            for (float item : speeds) {
                if (minSpeed==maxSpeed) {
                    colorList.add(colos[5]);
                    continue;
                }
                int color = 0;
                // Speeds below the minimum, such as zeros, keep colour 0. Example: min 2, max 12
                // and speed 7 give (7 - 2) * 10 / 10 = 5, so colos[5].
                if (item >= minSpeed){
                    color = (int) ((item - minSpeed) * 10 / (maxSpeed - minSpeed));
                }
                // Caps the index at the last colour for a speed above the current maximum.
                if(color>10){
                    colorList.add(colos[10]);
                }else {
                    colorList.add(colos[color]);
                }
            }
            options.colorValues(colorList);
            options.useGradient(true);//此选项需在 colorValues(int[] colorValues) 调用之后使用
            options.lineJoinType(PolylineOptions.LineJoinType.LineJoinRound);
            options.lineCapType(PolylineOptions.LineCapType.LineCapRound);
            options.width(20f);
            polyline = getMap().addPolyline(options);
            // A live view centres on the last point; otherwise the camera fits all points with 100
            // pixels of padding on each side.
            if (runing) {
                if(positions.size()>0){
                    getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(positions.get(positions.size() - 1), CameraZoom));
                }
            }else {
                if(positions.size()>0){
                    LatLngBounds latLngBounds = builder.build();
                    getMap().animateCamera(CameraUpdateFactory.newLatLngBoundsRect(latLngBounds, 100, 100, 100, 100));
                }
            }
            if (listener != null) {
                listener.onSpeed(minSpeed, maxSpeed);
            }
            Message message = new Message();
            message.what = 0;
            // The next step is index 2, since indices 0 and 1 are already on the line.
            message.arg1 = position + 1;
            handler.sendMessageDelayed(message,100);
        }else {
            // Stops once the index reaches positions.size(), clearing any queued step.
            if(positions.size()>position){
                PolylineOptions options = new PolylineOptions();
                options.colorValues(colorList);
                options.useGradient(true);//此选项需在 colorValues(int[] colorValues) 调用之后使用
                options.lineJoinType(PolylineOptions.LineJoinType.LineJoinRound);
                options.lineCapType(PolylineOptions.LineCapType.LineCapRound);
                options.width(20f);
                // The old line is replaced rather than extended: its points are copied into the
                // new options before it is removed.
                if(polyline!=null){
                    options.addAll(polyline.getPoints());
                    polyline.remove();
                }
                options.add(positions.get(position));
                polyline = getMap().addPolyline(options);
                endMarker.setPosition(positions.get(position));
                // Every 40th point gets an activity icon: the run icon for sport mode 1001 and the
                // ride icon for any other mode.
                if (position%40==0) {
                    if(stepModel.getSportMode() == 1001){
                        getMap().addMarker(new MarkerOptions().anchor(0.5f,0.5f).position(positions.get(position))
                                .icon(runBD).period(10));
                    }else {
                        getMap().addMarker(new MarkerOptions().anchor(0.5f,0.5f).position(positions.get(position))
                                .icon(rideBD).period(10));
                    }
                }
                Message message = new Message();
                message.what = 0;
                message.arg1 = position+1;
                // Spreads the replay over about 3 seconds but no slower than 50 ms a point. For
                // example, 100 points give 30 ms, and 30 points give 100 ms, capped to 50. Integer
                // division gives 0 ms beyond 3000 points.
                long delayTimes = 3000/positions.size();
                if(delayTimes>50)delayTimes = 50;
                handler.sendMessageDelayed(message,delayTimes);
            }else {
                handler.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * 地图数据
     *
     * @param stepModel         运动模型
     * @param runLocationModel  位置信息
     */
    public void upMap(StepModel stepModel, RunLocationModel runLocationModel) {
        // Outside a live session the track is replayed from index 1 instead of being drawn at
        // once.
        if(!runing){
            upMaping(stepModel,runLocationModel,1);
            return;
        }
        String locationData = runLocationModel.getLocationData();
        if (TextUtils.isEmpty(locationData))return;
        if (locationData.split(";").length == positions.size()) return;
        String[] split = locationData.split(";");
        String[] split1 = runLocationModel.getSpeedData().split(";");

        // Cancels any replay still stepping, so it cannot add points to the freshly cleared map.
        handler.removeCallbacksAndMessages(null);
        getMap().clear();
        positions.clear();
        speeds.clear();
        // The range is recomputed from this data only; since minSpeed starts at 0, it stays 0 for
        // non-negative speeds.
        minSpeed = 0;
        maxSpeed = 0;
        for (String item:split) {
            try {
                positions.add(new LatLng(Double.valueOf(item.split(",")[0]), Double.valueOf(item.split(",")[1])));
            }catch (Exception e){
            }
        }
        for (String item:split1) {
            float speed = 0;
            try {
                speed = Float.valueOf(item);
            }catch (Exception e){
            }
            speeds.add(speed);
            if (minSpeed > speed) minSpeed = speed;
            if (maxSpeed < speed) maxSpeed = speed;
        }
        PolylineOptions options = new PolylineOptions();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < positions.size(); i++) {
            // Puts a green marker on the first point, a red one on the last, and a run or ride
            // icon on every 20th point between them; a single point gets only the green marker.
            if(i == 0){
                getMap().addMarker(new MarkerOptions().position(positions.get(i))
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)).period(10));
            }else if(i == positions.size()-1){
                getMap().addMarker(new MarkerOptions().position(positions.get(i))
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)).period(10));
            }else{
                if (i%20==0) {
                    if(stepModel.getSportMode() == 1001){
                        getMap().addMarker(new MarkerOptions().anchor(0.5f,0.5f).position(positions.get(i))
                                .icon(runBD).period(10));
                    }else {
                        getMap().addMarker(new MarkerOptions().anchor(0.5f,0.5f).position(positions.get(i))
                                .icon(rideBD).period(10));
                    }
                }
            }
            options.add(positions.get(i));
            builder.include(positions.get(i));
        }
        // Local list, separate from the colorList field used by the replay.
        List<Integer> colorList = new ArrayList<>();

        for (float item : speeds) {
            if (minSpeed==maxSpeed) {
                colorList.add(colos[5]);
                continue;
            }
            // With minSpeed at 0 this is speed * 10 / max. For example, max 8 and speed 4 give 5,
            // and the top speed gives 10.
            int color = (int) ((item - minSpeed) * 10 / (maxSpeed - minSpeed));
            if(color>10){
                colorList.add(colos[10]);
            }else {
                colorList.add(colos[color]);
            }
        }
        options.colorValues(colorList);
        options.useGradient(true);//此选项需在 colorValues(int[] colorValues) 调用之后使用
        options.lineJoinType(PolylineOptions.LineJoinType.LineJoinRound);
        options.lineCapType(PolylineOptions.LineCapType.LineCapRound);
        options.width(20f);
        getMap().addPolyline(options);
        if (runing) {
            if(positions.size()>0){
                getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(positions.get(positions.size() - 1), CameraZoom));
            }
        }else {
            if(positions.size()>0){
                LatLngBounds latLngBounds = builder.build();
                getMap().animateCamera(CameraUpdateFactory.newLatLngBoundsRect(latLngBounds, 100, 100, 100, 100));
            }
        }
        if (listener != null) {
            listener.onSpeed(minSpeed, maxSpeed);
        }
    }

    /**
     * Receives the minimum and maximum speed used for the colours after each full redraw or replay
     * start.
     */
    public interface SpeedListener {
        void onSpeed(float min, float max);
    }

    /**
     * 定位视角
     */
    public void locationCamera() {
        // Follows the last track point if there is one; otherwise falls back to the saved
        // location, which is skipped when either coordinate is exactly 0.
        if (positions.size() > 0) {
            getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(positions.get(positions.size() - 1), CameraZoom));
        } else {
            ManMapLocation mapLocation = spTool.getMapLocation();
            LatLng latLng = new LatLng(mapLocation.getLatitude(), mapLocation.getLongitude());
            if (latLng.longitude != 0.0 && latLng.latitude != 0.0) {
                getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, CameraZoom));
            }
        }
    }

    /**
     * Each message carries only the next index in arg1, and the data comes from the fields saved
     * by upMaping. Built with the no-argument constructor, the Handler uses the Looper of the
     * thread that creates this object.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int position = msg.arg1;
            upMaping(stepModel,runLocationModel,position);
        }
    };

    @Override
    public void onDestroy() {
        // Pending replay steps are dropped first so none runs against the destroyed map; the icons
        // from onCreate are then recycled.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        runBD.recycle();
        rideBD.recycle();
    }
}
