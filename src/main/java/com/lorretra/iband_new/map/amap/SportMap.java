/*
 * Draws a sport track on the map from a RunLocationModel's semicolon-separated "lat,lng" points
 * and matching speed values. The line is colored from green to red by speed, with markers for the
 * start, the end and periodic run or ride icons. When not running, upMap hands off to upMaping,
 * which draws the first segment and then uses a Handler to append one point per message until the
 * whole track is replayed. While running, upMap redraws the full track at once and follows the
 * newest point. Both paths refill the shared positions and speeds lists and report the speed range
 * to a SpeedListener.
 */
package com.lorretra.iband_new.map.amap;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.location.ManMapLocation;
import com.lorretra.manridyblelib.msql.DataBean.StepModel;
import com.lorretra.manridyblelib.msql.DataBean.data.RunLocationModel;

import java.util.ArrayList;
import java.util.List;

public class SportMap extends BaseMap {

    private BitmapDescriptor runBD;
    private BitmapDescriptor rideBD;
    private final BitmapDescriptor startBitmap = BitmapDescriptorFactory
            .fromResource(R.mipmap.amap_green);
    private final BitmapDescriptor endBitmap = BitmapDescriptorFactory
            .fromResource(R.mipmap.amap_red);
    /**
     * Parsed track points, shared by upMap, upMaping and locationCamera; both drawing paths clear
     * and refill this list and the speeds below.
     */
    private ArrayList<LatLng> positions = new ArrayList<>();
    private ArrayList<Float> speeds = new ArrayList<>();
    private StepModel stepModel;
    private RunLocationModel runLocationModel;
    private Activity activity;
    /**
     * Speed range of the last parse. upMaping keeps min as the smallest non-zero speed, while
     * upMap only lowers min below 0, so there min stays 0 for non-negative speeds.
     */
    private float maxSpeed = 0;
    private float minSpeed = 0;
    /**
     * Eleven colors, indexed 0 to 10 by a speed's place in the min–max range, running from green
     * at the low end to red at the high end.
     */
    private int[] colos = new int[]{Color.rgb(17, 204, 0), Color.rgb(59, 211, 0),
            Color.rgb(101, 218, 0), Color.rgb(143, 225, 0), Color.rgb(185, 232, 0),
            Color.rgb(238, 238, 0), Color.rgb(234, 201, 0), Color.rgb(231, 164, 0),
            Color.rgb(228, 127, 0), Color.rgb(241, 144, 0), Color.rgb(221, 51, 0)};

    /**
     * Moved to each newly appended point during a replay, so it always marks the head of the drawn
     * line.
     */
    private Marker endMarker;
    /**
     * Chooses between live drawing that follows the newest point and an animated replay that ends
     * fitted to the whole track's bounds.
     */
    private boolean runing = false;
    private SpeedListener listener;
    private Polyline polyline;
    /**
     * Built once when a replay starts and reused for every redraw of the growing line.
     */
    private List<Integer> colorList;

    public void onCreate(Bundle savedInstanceState, Activity activity, TextureMapView mapView) {
        super.onCreate(savedInstanceState, activity, mapView);
        this.activity = activity;
        runBD = BitmapDescriptorFactory.fromResource(R.mipmap.amap_man);
        rideBD = BitmapDescriptorFactory.fromResource(R.mipmap.amap_ride);
    }

    public void setRuning(boolean runing) {
        this.runing = runing;
    }

    public void setListener(SpeedListener listener) {
        this.listener = listener;
    }

    /**
     * Each message carries the next point index in arg1 and continues the replay with the stored
     * models; the handler is bound to the thread that creates this object.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int index = msg.arg1;
            upMaping(stepModel, runLocationModel, index);
        }
    };

    private void upMaping(StepModel stepModel, RunLocationModel runLocationModel, int index) {
        // Index 1 starts a replay: parse the data, draw the first segment, then schedule index 2.
        if (index == 1) {
            this.stepModel = stepModel;
            this.runLocationModel = runLocationModel;
            String locationData = runLocationModel.getLocationData();
            String speedData = runLocationModel.getSpeedData();
            if (TextUtils.isEmpty(locationData)) return;
            // The same point count as already drawn means nothing new, so the current drawing and
            // any running replay are left alone.
            if (locationData.split(";").length == positions.size()) return;
            // Drops pending replay steps so an older replay cannot keep appending to the new one.
            handler.removeCallbacksAndMessages(null);
            String[] locations = locationData.split(";");
            String[] speeds;
            // Without speed data, an array of nulls of the same length is used; each null makes
            // Float.valueOf throw, so that speed becomes 0.
            if (StringUtil.isEmpty(speedData))
                speeds = new String[locations.length];
            else speeds = speedData.split(";");
            getMap().clear();
            positions.clear();
            this.speeds.clear();
            minSpeed = 0;
            maxSpeed = 0;
            for (String location : locations) {
                // A point that throws while parsing, such as one without a comma, is skipped, so
                // positions may end up shorter than locations.
                try {
                    positions.add(new LatLng(StringUtil.orDouble(location.split(",")[0]), StringUtil.orDouble(location.split(",")[1])));
                } catch (Exception e) {
                }
            }
            LogUtils.e("positions=" + positions.size());
            for (String speed : speeds) {
                float speedFloat = 0;
                try {
                    speedFloat = Float.valueOf(speed);
                } catch (Exception e) {
                }
                this.speeds.add(speedFloat);
                // Zero speeds never become the minimum, so min is the smallest non-zero speed, or
                // 0 if all speeds are zero.
                if (minSpeed > speedFloat || minSpeed == 0)
                    if (speedFloat != 0) minSpeed = speedFloat;
                if (maxSpeed < speedFloat) maxSpeed = speedFloat;
            }
            List<LatLng> latLngList = new ArrayList<LatLng>();
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            for (int i = 0; i < positions.size(); i++) boundsBuilder.include(positions.get(i));
            //添加起点mark
            if (positions.size() > 0)
                getMap().addOverlay(new MarkerOptions().position(positions.get(0)).icon(startBitmap).period(10));
            //添加终点mark
            if (positions.size() > 1) {
                // The first segment joins points 0 and 1, with the end marker on point 1; later
                // messages continue from index 2.
                latLngList.add(positions.get(0));
                latLngList.add(positions.get(1));
                endMarker = (Marker) getMap().addOverlay(new MarkerOptions().position(positions.get(1)).icon(endBitmap).period(10));
            }
            colorList = new ArrayList<>();
            for (float speed : this.speeds) {
                // Equal min and max, which includes all speeds being zero, paint every point with
                // the middle color.
                if (minSpeed == maxSpeed) {
                    colorList.add(colos[5]);
                    continue;
                }
                int index1 = 0;
                // Speeds below min (here only zeros) keep index 0. Example: min 2, max 6 and speed
                // 4 give (4-2)*10/4 = 5, the middle color; speed 6 gives 10.
                if (speed >= minSpeed)
                    index1 = (int) ((speed - minSpeed) * 10 / (maxSpeed -
                            minSpeed));
                if (index1 > 10) colorList.add(colos[10]);
                else colorList.add(colos[index1]);
            }
            polyline = getPolylineOptions(latLngList, colorList);
            // During a run the camera centers on the newest point; otherwise it fits all points,
            // which BaseMap defers until the map has loaded.
            if (runing) {
                if (positions.size() > 0) animateCamera(MapStatusUpdateFactory.newLatLng(positions.get(positions.size() - 1)));
            } else if (positions.size() > 0) animateCamera(boundsBuilder.build());
            if (listener != null) listener.onSpeed(minSpeed, maxSpeed);
            Message message = new Message();
            message.what = 0;
            message.arg1 = index + 1;
            // Short pause before the point-by-point replay begins.
            long delayMillis = 100;
            handler.sendMessageDelayed(message, delayMillis);
        } else if (positions.size() > index) {
            List<LatLng> latLngList = new ArrayList<LatLng>();
            if (polyline != null) {
                latLngList.addAll(polyline.getPoints());
                polyline.remove();
            }
            latLngList.add(positions.get(index));
            polyline = getPolylineOptions(latLngList, colorList);
            endMarker.setPosition(positions.get(index));
            // Every 40th point gets a run icon when the sport mode is 1001, and a ride icon
            // otherwise.
            if (index % 40 == 0) {
                if (stepModel.getSportMode() == 1001)
                    getMap().addOverlay(new MarkerOptions().anchor(0.5f, 0.5f).position(positions.get(index)).icon(runBD).period(10));
                else
                    getMap().addOverlay(new MarkerOptions().anchor(0.5f, 0.5f).position(positions.get(index)).icon(rideBD).period(10));
            }
            Message message = new Message();
            message.what = 0;
            message.arg1 = index + 1;
            // Step delay is 3000 ms spread over the point count, capped at 50 ms. For example, 30
            // points gives 100, capped to 50, and 300 points gives 10 ms per step.
            long delayMillis = 3000 / positions.size();
            if (delayMillis > 50) delayMillis = 50;
            handler.sendMessageDelayed(message, delayMillis);
        } else {
            // An index past the last point ends the replay.
            handler.removeCallbacksAndMessages(null);
        }

    }

    //更新地图
    public void upMap(StepModel stepModel, RunLocationModel runLocationModel) {
        // Outside a run, the track is drawn by the animated replay instead.
        if (!runing) {
            upMaping(stepModel, runLocationModel, 1);
            return;
        }
        String locationData = runLocationModel.getLocationData();
        if (TextUtils.isEmpty(locationData)) return;
        // An unchanged point count means the track on screen is already current.
        if (locationData.split(";").length == positions.size()) return;
        String[] locations = locationData.split(";");
        String[] speeds = runLocationModel.getSpeedData().split(";");
        getMap().clear();
        positions.clear();
        this.speeds.clear();
        minSpeed = 0;
        maxSpeed = 0;
        for (String location : locations)
            try {
                positions.add(new LatLng(StringUtil.orDouble(location.split(",")[0]), StringUtil.orDouble(location.split(",")[1])));
            } catch (Exception e) {
            }

        for (String speed : speeds) {
            float speedFloat = 0;
            try {
                speedFloat = Float.valueOf(speed);
            } catch (Exception e) {
            }
            this.speeds.add(speedFloat);
            // min starts at 0 and only drops for negative speeds, so for non-negative data the
            // color scale runs from 0 to the top speed.
            if (minSpeed > speedFloat) minSpeed = speedFloat;
            if (maxSpeed < speedFloat) maxSpeed = speedFloat;
        }
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        List<LatLng> latLngList = new ArrayList<LatLng>();

        // Start marker on the first point, end marker on the last, and a run or ride icon on every
        // 20th point in between; a single point gets only the start marker.
        for (int i = 0; i < positions.size(); i++) {
            if (i == 0) {
                //添加起点位置
                getMap().addOverlay(new MarkerOptions().position(positions.get(i)).icon(startBitmap).period(10));
            } else if (i == positions.size() - 1) {
                //添加终点位置
                getMap().addOverlay(new MarkerOptions().position(positions.get(i)).icon(endBitmap).period(10));
            } else {
                if (i % 20 == 0) {
                    if (stepModel.getSportMode() == 1001)
                        getMap().addOverlay(new MarkerOptions().anchor(0.5f, 0.5f).position(positions.get(i)).icon(runBD).period(10));
                    else
                        getMap().addOverlay(new MarkerOptions().anchor(0.5f, 0.5f).position(positions.get(i)).icon(rideBD).period(10));
                }
            }
            latLngList.add(positions.get(i));
            boundsBuilder.include(positions.get(i));
        }
        List<Integer> colorList = new ArrayList<Integer>();
        for (float speed : this.speeds) {
            if (minSpeed == maxSpeed) {
                colorList.add(colos[5]);
                continue;
            }
            // Example: min 0, max 8 and speed 4 give 4*10/8 = 5, the middle color; speed 8 gives
            // 10, the last color.
            int index = (int) ((speed - minSpeed) * 10 / (maxSpeed -
                    minSpeed));
            if (index > 10) colorList.add(colos[10]);
            else colorList.add(colos[index]);
        }
        // The whole track is drawn as one line, which is null when fewer than two points were
        // parsed.
        polyline = getPolylineOptions(latLngList, colorList);

        // runing is true on this path, so the camera follows the newest point rather than fitting
        // bounds.
        if (runing) {
            if (positions.size() > 0) animateCamera(MapStatusUpdateFactory.newLatLng(positions.get(positions.size() - 1)));
        } else if (positions.size() > 0) animateCamera(boundsBuilder.build());
        if (listener != null) listener.onSpeed(minSpeed, maxSpeed);
    }

    /**
     * Centers at CameraZoom on the newest track point, or on the saved location when no track is
     * drawn, skipping a saved point with either coordinate exactly 0.0.
     */
    public void locationCamera() {
        if (positions.size() > 0)
            animateCamera(MapStatusUpdateFactory.newLatLngZoom(positions.get(positions.size() - 1), CameraZoom));
        else {
            ManMapLocation mapLocation = spTool.getMapLocation();
            // no saved location yet
            if (mapLocation == null) return;
            LatLng defLatLng = new LatLng(mapLocation.getLatitude(), mapLocation.getLongitude());
            if (!(defLatLng.longitude == 0.0 || defLatLng.latitude == 0.0))
                animateCamera(MapStatusUpdateFactory.newLatLngZoom(defLatLng, CameraZoom));
        }
    }

    @Override
    public void onDestroy() {
        // Pending replay steps are removed before the map view is destroyed, so none runs against
        // it afterwards; the icons are recycled last.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        runBD.recycle();
        rideBD.recycle();
    }

    /**
     * Receives the min and max speeds after each drawing, the range the line colors are scaled to.
     */
    public interface SpeedListener {
        void onSpeed(float minSpeed, float maxSpeed);
    }
}
