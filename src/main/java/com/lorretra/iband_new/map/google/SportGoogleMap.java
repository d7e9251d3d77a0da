/*
 * Draws a workout track on the Google map from a RunLocationModel, whose location data is a
 * ';'-separated list of 'lat,lng' pairs and whose speed data is a ';'-separated list of numbers.
 * With runing set, upMap redraws the whole track at once and keeps the camera on the newest point.
 * Otherwise upMaping draws a start marker and the first segment, then replays the rest one point
 * per handler message while the end marker moves along. Both paths share positions, speeds and the
 * min/max speed, which they report to the SpeedListener. init draws whatever models were passed in
 * before the map was ready.
 */
package com.lorretra.iband_new.map.google;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.map.amap.SportMap;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.location.ManMapLocation;
import com.lorretra.manridyblelib.msql.DataBean.StepModel;
import com.lorretra.manridyblelib.msql.DataBean.data.RunLocationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 跑步GoogleMap
 */

public class SportGoogleMap extends GoogleMapBase{

    private StepModel stepModel;
    private RunLocationModel runLocationModel;

    /**
     * Holds the track points that parsed. Its size is compared with the entry count of new
     * location data, so an unchanged track is not redrawn.
     */
    private ArrayList<LatLng> positions = new ArrayList<>();
    private ArrayList<Float> speeds = new ArrayList<>();
    /**
     * Track the smallest non-zero and the largest speed seen so far; a minSpeed of 0 counts as
     * unset.
     */
    private float maxSpeed = (float) 0.0;
    private float minSpeed = (float) 0.0;

    private BitmapDescriptor runBD;
    private BitmapDescriptor rideBD;
    private BitmapDescriptor RedBd;
    private BitmapDescriptor GreenBd;
    private Polyline polyline;
    private Marker endMarker;
    private SportMap.SpeedListener listener;

    private int[] colos = {
            Color.rgb(17, 204, 0),
            Color.rgb(59, 211, 0),
            Color.rgb(101, 218, 0),
            Color.rgb(143, 225, 0),
            Color.rgb(185, 232, 0),
            Color.rgb(238, 238, 0),
            Color.rgb(234, 201, 0),
            Color.rgb(231, 164, 0),
            Color.rgb(228, 127, 0),
            Color.rgb(241, 144, 0),
            Color.rgb(221, 51, 0)
    };

    /**
     * Chooses live drawing (upMap) over animated replay (upMaping). init reads it, so it must be
     * set before the map is ready.
     */
    private boolean runing = false;

    public void setRuning(boolean runing) {
        this.runing = runing;
    }

    @Override
    public void onCreate(AppCompatActivity activity) {
        super.onCreate(activity);
        runBD = BitmapDescriptorFactory.fromResource(R.mipmap.amap_man);
        rideBD = BitmapDescriptorFactory.fromResource(R.mipmap.amap_ride);
        RedBd = BitmapDescriptorFactory.fromResource(R.mipmap.amap_red);
        GreenBd = BitmapDescriptorFactory.fromResource(R.mipmap.amap_green);
    }

    public void setListener(SportMap.SpeedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void init(GoogleMap map) {
        super.init(map);
        // The models may have been stored by an earlier upMap or upMaping call that returned early
        // because getMap() was still null; this draws them now.
        if (runing){
            upMap(stepModel, runLocationModel);
        }else {
            upMaping(stepModel, runLocationModel, 1);
        }
    }

    /**
     * Drives the replay: each message's arg1 is the index of the next point to append, and
     * handleMessage passes it back to upMaping with the stored models.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int i = msg.arg1;
            upMaping(stepModel, runLocationModel, i);
        }
    };

    /**
     * With i == 1 it parses and lays out the track, then schedules step 2. With 1 < i <
     * positions.size() it appends point i and schedules i + 1. Once i reaches the size, it cancels
     * pending steps and the replay ends.
     */
    private void upMaping(StepModel stepModel, RunLocationModel runLocationModel, int i) {
        if (i == 1) {
            this.stepModel = stepModel;
            this.runLocationModel = runLocationModel;
            if (runLocationModel == null) return;                       //还没有数据
            String locationRun = runLocationModel.getLocationData();   //轨迹
            String speedRun = runLocationModel.getSpeedData();          //速度
            if (TextUtils.isEmpty(locationRun)) return;                 //没有轨迹
            // positions holds only the entries that parsed, so an equal count means there is
            // nothing new to draw.
            if (locationRun.split(";").length == positions.size()) return;  //轨迹没变过
            // Cancels any replay still stepping through the old track before that track is
            // cleared.
            handler.removeCallbacksAndMessages(null);
            if (getMap() == null) return;
            String[] locations = locationRun.split(";");
            String[] split = null;
            // Without speed data, this gives one null entry per location, so speeds gets as many
            // entries as there are locations.
            if (StringUtil.isEmpty(speedRun)){
                split = new String[locations.length];
            }else {
                split = speedRun.split(";");
            }
            getMap().clear();
            positions.clear();
            speeds.clear();
            for (String location : locations) {
                try {
                    // An entry without a comma, or one that throws while parsing, is skipped, so
                    // positions can be shorter than locations.
                    LatLng latLng = new LatLng(StringUtil.orDouble(location.split(",")[0]), StringUtil.orDouble(location.split(",")[1]));
                    positions.add(latLng);
                } catch (Exception e) {
                }
            }
            LogUtils.e("positions="+positions.size());
            for (String s : split) {
                float speed = 0;
                try {
                    speed = StringUtil.orFloat(s);
                } catch (Exception e) {
                }
                speeds.add(speed);
                // Zero speeds never become the minimum. For example, speeds 0, 3, 5 give minSpeed
                // 3 and maxSpeed 5 when both start at 0.
                if (minSpeed > speed || minSpeed == 0) {
                    if (speed != 0) {
                        minSpeed = speed;
                    }
                }
                if (maxSpeed < speed) {
                    maxSpeed = speed;
                }
            }
            //画线
            PolylineOptions polylineOptions = new PolylineOptions();
            LatLngBounds.Builder builder = LatLngBounds.builder();
            for (int i1 = 0; i1 < positions.size(); i1++) {
                builder.include(positions.get(i1));
            }
            //起点
            if (positions.size() > 0)
                getMap().addMarker(new MarkerOptions().position(positions.get(0)).icon(GreenBd));
            // The line starts with the first two points, and the red end marker sits on the
            // second. The replay then adds points from index 2 onward.
            if (positions.size() > 1) {
                polylineOptions.add(positions.get(0));
                polylineOptions.add(positions.get(1));
                endMarker = getMap().addMarker(new MarkerOptions().position(positions.get(1)).icon(RedBd));
            }
            List<Integer> colors = new ArrayList<Integer>();
            for (float speed : speeds) {
                if (minSpeed == maxSpeed) {
                    colors.add(colos[5]);
                } else {
                    int speedIndex = 0;
                    if (speed >= minSpeed) {
                        speedIndex = (int) (((speed - minSpeed) * 10) / (maxSpeed - minSpeed));
                    }
                    if (speedIndex > 10) {
                        colors.add(colos[10]);
                    } else {
                        colors.add(colos[speedIndex]);
                    }
                }
            }
            polylineOptions.color(colos[10]);
            polylineOptions.width(20);
            polyline = getMap().addPolyline(polylineOptions);
            //缩放比例合适
            if (runing) {
                if (positions.size()>0){
                    getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(positions.get(positions.size()-1),CameraZoom));
                }
            }else {
                if (positions.size() > 0) {
                    LatLngBounds place = builder.build();
                    // Fits every point in view with 100 pixels of padding.
                    getMap().moveCamera(CameraUpdateFactory.newLatLngBounds(place, 100));
                }
            }
            if (listener!=null){
                listener.onSpeed(minSpeed,maxSpeed);
            }
            // Starts the replay at index 2 after 100 ms.
            Message message = new Message();
            message.what = 0;
            message.arg1 = 2;
            handler.sendMessageDelayed(message,100);
        } else if (positions.size()>i && polyline!=null){
            // The current points are copied, one point is added, and the list is written back to
            // the line.
            ArrayList<LatLng> latLngs = new ArrayList<>(polyline.getPoints());
            latLngs.add(positions.get(i));
            polyline.setPoints(latLngs);
            endMarker.setPosition(positions.get(i));
            // Every 20th point gets a mode icon: sport mode 1001 uses the running icon, and any
            // other mode uses the riding icon.
            if (i%20==0) {
                if (stepModel.getSportMode()==1001) {
                    getMap().addMarker(new MarkerOptions().anchor(0.5f, 0.5f).position(positions.get(i)).icon(runBD));
                }else {
                    getMap().addMarker(new MarkerOptions().anchor(0.5f, 0.5f).position(positions.get(i)).icon(rideBD));
                }
            }
            Message message = new Message();
            message.what = 0;
            message.arg1 = i + 1;
            // The step delay is 3000 ms split over the points, capped at 50 ms. For example, 30
            // points give 100, which is capped to 50; 200 points give 15, so the replay lasts
            // about 3 s.
            long sendTime = 3000/positions.size();
            sendTime = sendTime>50?50:sendTime;
            handler.sendMessageDelayed(message,sendTime);
        } else {
            // Reached when i passes the last point or the track did not parse.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void upMap(StepModel stepModel, RunLocationModel runLocationModel) {
        this.stepModel = stepModel;
        this.runLocationModel = runLocationModel;
        // Outside live mode, the call becomes a full replay from the start.
        if (!runing) {
            upMaping(stepModel, runLocationModel, 1);
           return;
        }
        // The models are stored above, before these checks, so init can draw them once the map
        // exists.
        if (runLocationModel == null) return;
        if (getMap() == null) return;
        String locationRun = runLocationModel.getLocationData();   //轨迹
        if (TextUtils.isEmpty(locationRun)) return;                 //没有轨迹
        if (locationRun.split(";").length==positions.size()) return;  //轨迹没变过
        String[] locations = locationRun.split(";");
        // Each speed entry is read with Float.valueOf. An entry that fails stays 0 but is still
        // added, which keeps speeds aligned with the entries.
        String[] speedData = runLocationModel.getSpeedData().split(";");

        getMap().clear();
        positions.clear();
        speeds.clear();
        for (String location : locations) {
            try {
                LatLng latLng = new LatLng(StringUtil.orDouble(location.split(",")[0]), StringUtil.orDouble(location.split(",")[1]));
                positions.add(latLng);
            } catch (Exception e) {
            }
        }
        for (String s : speedData) {
            float speed = 0;
            try {
                speed = Float.valueOf(s);
            } catch (Exception e) {
            }
            speeds.add(speed);
            if ((minSpeed > speed || minSpeed == 0) && speed != 0) {
                minSpeed = speed;
            }
            if (maxSpeed < speed) {
                maxSpeed = speed;
            }
        }
        //画线
        PolylineOptions polylineOptions = new PolylineOptions();
        LatLngBounds.Builder builder = LatLngBounds.builder();
        // Puts a green marker on the first point, a red one on the last, and a mode icon on every
        // 20th point in between; a single-point track gets only the green marker. Every point goes
        // into the line and the bounds.
        for (int i = 0; i < positions.size(); i++) {
            if (i==0){
                getMap().addMarker(new MarkerOptions().position(positions.get(i)).icon(GreenBd));
            }else if (i==positions.size()-1){
                getMap().addMarker(new MarkerOptions().position(positions.get(i)).icon(RedBd));
            }else if (i%20==0){
                if (stepModel.getSportMode()==1001) {
                    getMap().addMarker(new MarkerOptions().anchor(0.5f, 0.5f).position(positions.get(i)).icon(runBD));
                }else {
                    getMap().addMarker(new MarkerOptions().anchor(0.5f, 0.5f).position(positions.get(i)).icon(rideBD));
                }
            }
            polylineOptions.add(positions.get(i));
            builder.include(positions.get(i));
        }
        polylineOptions.color(colos[10]);
        //添加轨迹线
        Polyline polyline1 = getMap().addPolyline(polylineOptions);
        // Round joints smooth the corners between segments.
        polyline1.setJointType(JointType.ROUND);
        //缩放比例合适
        if (runing) {
            if (positions.size()>0){
                getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(positions.get(positions.size()-1),CameraZoom));
            }
        }else {
            if (positions.size() > 0) {
                LatLngBounds place = builder.build();
                getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(place, 100));
            }
        }
        // Hands the speed range to the listener after each redraw.
        if (listener!=null){
            listener.onSpeed(minSpeed,maxSpeed);
        }

    }

    /**
     * Centres on the last track point or, if there is no track, on the saved location, skipping a
     * zero latitude or longitude. Call it only after the map is ready, because getMap() is used
     * directly.
     */
    public void locationCamera(){
        if (positions.size()>0){
            getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(positions.get(positions.size()-1),CameraZoom));
        }else {
            ManMapLocation mapLocation = spTool.getMapLocation();
            if (mapLocation == null) return;                 //没有保存的位置
            LatLng lng = new LatLng(mapLocation.getLatitude(),mapLocation.getLongitude());
            if (lng.longitude != 0 && lng.latitude !=0){
                getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(lng,CameraZoom));
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancels pending replay steps so that no message reaches upMaping after the screen goes
        // away.
        handler.removeCallbacksAndMessages(null);
    }
}
