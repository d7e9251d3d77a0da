/*
 * Runs a sport session: it creates a step record and a track record, then listens to Baidu
 * location fixes and, on a one-second timer, folds them into distance, elapsed time and calories.
 * The location callback only filters fixes and stores them in nowLocation and lastLocation. Each
 * timer tick (run, then upModel) measures the pending fix against the last recorded point, appends
 * accepted points to the track strings and saves both records. Those fields and the pause flag are
 * touched both from the Timer thread and from the location callback. onDestroy must be called to
 * stop the timer and the location client.
 */
package com.lorretra.iband_new.map.location;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.sport.BiKingGaodeActivity;
import com.lorretra.iband_new.map.LocationType;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.manridyblelib.BleTool.MapSPTool;
import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.location.ManMapLocation;
import com.lorretra.manridyblelib.msql.DataBean.StepModel;
import com.lorretra.manridyblelib.msql.DataBean.UserModel;
import com.lorretra.manridyblelib.msql.DataBean.data.RunLocationModel;
import com.lorretra.manridyblelib.msql.IbandDB;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 百度定位
 */

public class SportLocation extends TimerTask {
    private BaseActivity context;
    private LocationClient mlocationClient;
    private CoordinateConverter mLocationOption;
    private Timer timer;
    private StepModel stepModel;
    private RunLocationModel runLocationModel;
    /**
     * Last point appended to the track; the reference that new fixes are measured from.
     */
    private ManLatLng nowLocation;
    /**
     * Pending fix waiting for the next tick; null when none is waiting.
     */
    private ManLatLng lastLocation;
    private soprtListener listener;
    private CoordinateConverter converter;
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
    private String TAG = SportLocation.class.getName();
    /**
     * Counts paused ticks, one per second, so it is multiplied by 1000 wherever it is subtracted
     * from elapsed milliseconds.
     */
    private long pauseTime = 0;
    private long beginTime = 0;
    private boolean isPause = false;
    /**
     * True once nowLocation has been appended to the track; false means the next tick must append
     * it.
     */
    private boolean isSave = false;
    private int mode = 1001;
    private boolean isInCN = true;
    private int weight = 60;
    private long interval = 1000;
    /**
     * Accumulated accepted distance in metres, kept as float and truncated to int only when
     * stored.
     */
    float runDistance = 0;
    private MapSPTool mapSPTool;
    private Date runRecordDate;
    /**
     * weight stays 60 if there is no user or the stored weight is not an integer. Records are
     * saved before the timer starts, and the timer's first tick can run before init starts the
     * location client, when no fix exists yet.
     */
    public SportLocation(BaseActivity context, int mode) {
        this.context = context;
        this.mode = mode;
        UserModel userModel = IbandDB.getInstance().getUser();
        if (userModel != null) {
            try {
                weight = Integer.parseInt(userModel.getUserWeight());
            } catch (Exception e) {
            }
        }
        mapSPTool = new MapSPTool(context);
        // Starting one second early makes the first tick report one second instead of zero.
        beginTime = System.currentTimeMillis() - 1000;
        initData();
        timer = new Timer();
        timer.schedule(this, 0, 1000);
        converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        init();
    }

    /**
     * Both records share the start time string, stepDate and locationDataPackageId, which ties the
     * track to its step record.
     */
    private void initData() {
        runRecordDate = new Date();
        stepModel = new StepModel();
        stepModel.setStepDate(TimeUtil.getYMDHMSTime(runRecordDate));
        stepModel.setStepDay(TimeUtil.getYMD(runRecordDate));
        stepModel.setStepType(2);
        stepModel.setSportMode(mode);
        stepModel.setRunTime("00:00:00");
        stepModel.setStepMileage(0);
        stepModel.save();
        runLocationModel = new RunLocationModel();
        runLocationModel.setCurMinute(TimeUtil.getNowYMDHM());
        runLocationModel.setLocationDataPackageId(TimeUtil.getYMDHMSTime(runRecordDate));
        runLocationModel.save();
    }

    public void setListener(soprtListener listener) {
        this.listener = listener;
    }

    public void start() {
        isPause = false;
    }

    public void pause() {
        isPause = true;
    }

    @Override
    public void run() {
        // While paused, ticks only count pause seconds and no update is sent to the listener.
        if (isPause) {
            pauseTime = pauseTime + 1;
        } else {
            upModel();
            if (listener != null)
                listener.onModel(stepModel, runLocationModel);
        }
    }

    /**
     * Runs once per unpaused tick. Example in mode 1001: a pending fix 7 m from nowLocation passes
     * the 5 m threshold, becomes nowLocation, is appended, and adds 7 to runDistance; a fix 3 m
     * away is dropped and adds nothing.
     */
    private void upModel() {
        double distance = 0;
        if (nowLocation != null && lastLocation != null) {
            if (isSave){
                distance = DistanceUtil.getDistance(new LatLng(nowLocation.getLatitude(),
                        nowLocation.getLongitude()), new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
                LogUtils.e("distance=" + distance);
                // Mode 1003 needs a 20 m jump before a fix is kept; every other mode needs 5 m.
                int subDistance = mode == 1003 ? 20 : 5;
                if (distance >= subDistance) {
                    nowLocation = lastLocation;
                    lastLocation = null;
                    isSave = false;
                } else {
                    // Small moves are discarded entirely, so jitter under the threshold never adds
                    // distance and the reference point stays put.
                    distance = 0;
                    lastLocation = null;
                }
            }
        }
        // Points are stored as "lat,lon;" and speeds as "speed;" in two parallel strings, one
        // entry per accepted point.
        if (nowLocation != null && !isSave) {
            isSave = true;
            if (TextUtils.isEmpty(runLocationModel.getLocationData())) {
                runLocationModel.setSpeedData(nowLocation.getSpeed() + ";");
                runLocationModel.setLocationData(nowLocation.getLatitude() + "," + nowLocation.getLongitude() + ";");
            } else {
                runLocationModel.setSpeedData(runLocationModel.getSpeedData() + nowLocation.getSpeed() + ";");
                runLocationModel.setLocationData(runLocationModel.getLocationData() + nowLocation.getLatitude() + "," + nowLocation.getLongitude() + ";");
            }
            runLocationModel.save();
        }
        long now = System.currentTimeMillis();
        runDistance = (float) (runDistance + distance);
        stepModel.setUpdateDate(System.currentTimeMillis());
        stepModel.setStepMileage((int) runDistance);
        // Minutes of active time. Example: 125 s since beginTime with 5 paused ticks gives 120 s,
        // so 2 minutes and runTime "00:02:00".
        stepModel.setStepTime((int) ((now - beginTime - (pauseTime * 1000)) / 1000 / 60));
        stepModel.setInCN(isInCN);
        String date = stampToDate(now - beginTime - (pauseTime * 1000));
        stepModel.setRunTime(date);
        // Calories are weight times kilometres times a factor: 60 kg over 2500 m gives 92 with the
        // cycling factor 0.6142, or 155 with 1.036.
        if (BiKingGaodeActivity.mode == mode) {
            stepModel.setStepCalorie((int) (weight * (runDistance / 1000F) * 0.6142));
        } else {
            stepModel.setStepCalorie((int) (weight * (runDistance / 1000F) * 1.036));
        }
        stepModel.save();
    }

    /**
     * 初始化定位
     */
    private void init() {
        // Requests gcj02 coordinates every interval ms with GPS on; if setup throws, the error is
        // only printed and no fixes will arrive.
        try {
            //初始化client
            mlocationClient = new LocationClient(context);
            //设置定位参数
            LocationClientOption locationClientOption = new LocationClientOption();
            // 打开GPS
            locationClientOption.setOpenGps(true);
            // 设置定位结果类型
            locationClientOption.setCoorType("gcj02");
            // 设置发起定位请求的间隔时间
            locationClientOption.setScanSpan((int) interval);
            // 设置是否需要地址信息，默认为无地址
            locationClientOption.setIsNeedAddress(true);
            mlocationClient.setLocOption(locationClientOption);
            // 设置定位监听
            mlocationClient.registerLocationListener(locationListener);
            //启动定位
            mlocationClient.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止定位
     */
    private void stop() {

        if (null != mlocationClient) {
            mlocationClient.stop();
            mlocationClient = null;
        }
    }

    /**
     * Null fixes are ignored; every other fix goes to onLocation.
     */
    BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (null != location) {
                onLocation(location);
            }
        }
    };

    public void onLocation(BDLocation location) {
            Log.e(TAG, "Time=" + location.getTime());
            Log.e(TAG, "aMapLocation.getAccuracy()=" + location.getRadius());
            Log.e(TAG, "aMapLocation.getLocationType()=" + location.getLocType());
            Log.e(TAG, "Lat=" + location.getLatitude());
            Log.e(TAG, "Lon=" + location.getLongitude());
            boolean ok1 = LocationType.filter(location.getLocType());
            Log.e(TAG, "ok1=" + ok1);
            Log.e(TAG, "ok2=" + ok1);
            // A fix at exactly 0,0 is treated as empty and rejected.
            boolean ok3 = ok1 && (location.getLatitude() != 0 || location.getLongitude() != 0);
            Log.e(TAG, "ok3=" + ok3);
            // Only fixes with an accuracy radius under 50 m feed the track, which is stricter than
            // the 60 m band of getTrustedImaId.
            boolean ok4 = ok3 && location.getRadius() < 50;
            Log.e(TAG, "ok4=" + ok4);
            Log.e(TAG, "-------------------------------");
            if (ok4) {
                // isInCN follows the latest accepted fix and is copied into the step record on the
                // next tick.
                isInCN = location.getLocationWhere() == BDLocation.LOCATION_WHERE_IN_CN;
                ManMapLocation manMapLocation = new ManMapLocation(location);
                manMapLocation.setInCN(isInCN);
                mapSPTool.setMapLocation(manMapLocation);
                // The first good fix becomes the recorded point. Later fixes fill the candidate
                // only while it is empty, so fixes between ticks are dropped. Fixes still arrive
                // while paused; the stored candidate is measured on the first tick after resuming.
                // BDLocation gives km/h; the track keeps m/s, the unit the history screens show.
                if (nowLocation == null) {
                    nowLocation = new ManLatLng(location.getLatitude(),
                            location.getLongitude(),(float) (location.getSpeed() / 3.6));
                } else {
                    if (lastLocation == null) {
                        lastLocation = new ManLatLng(location.getLatitude(),
                                location.getLongitude(),(float) (location.getSpeed() / 3.6));
                    }
                }
                // The signal icon is reported for accepted and rejected fixes alike, so the
                // display tracks every fix.
                if (listener!=null)
                    listener.onTrusted(getTrustedImaId(location.getRadius()));
            } else {
                if (listener!=null)
                    listener.onTrusted(getTrustedImaId(location.getRadius()));
            }
    }

    public interface soprtListener{
        void onModel(StepModel stepModel,RunLocationModel locationModel);
        void onTrusted(int trustedImaId);
    }

    /**
     * Cancels the timer before stopping the client, so no tick runs on the session afterwards.
     */
    public void onDestroy() {
        timer.cancel();
        stop();
    }

    /**
     * 获取配速
     * @param distance
     * @param now
     * @return
     */
    private String getRunPace( double distance,long now) {
        // Turns elapsed active time into seconds per kilometre, formatted M:SS. Example: 600 s
        // over 2000 m gives 300 s/km, so "5:00". Zero distance or a parse failure gives "00:00".
        if (distance>0){
            try {
                String dateNow = stampToDate(now - beginTime - (pauseTime * 1000));
                Date dateNow1=sdf.parse(dateNow);
                Date date = sdf.parse("00:00:00");
                int spendTime =(int) ((dateNow1.getTime() - date.getTime())/1000);
                spendTime=(int) (spendTime/(distance/1000));
                int segSpeed=spendTime/60;
                int senSpeedSiconds=spendTime%60;
                String date5;
                if (senSpeedSiconds<10){
                    date5=segSpeed+":0"+senSpeedSiconds;
                }else {
                    date5=segSpeed+":"+senSpeedSiconds;
                }
                return date5;
            } catch (ParseException e) {
                e.printStackTrace();
                return "00:00";
            }
        }else {
            return "00:00";
        }
    }

    /**
     * 时间戳转日期
     * @param s 时间戳
     * @return
     */
    private String stampToDate(long s){
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        // A zero-offset zone makes a duration in milliseconds print as HH:mm:ss of that length,
        // whatever the device zone; HH shows only the hour of day, so 25 hours prints as 01:00:00.
        simpleDateFormat.setTimeZone(new TimeZone() {
            @Override
            public int getOffset(int era, int year, int month, int day, int dayOfWeek, int milliseconds) {
                return 0;
            }

            @Override
            public void setRawOffset(int offsetMillis) {

            }

            @Override
            public int getRawOffset() {
                return 0;
            }

            @Override
            public boolean useDaylightTime() {
                return false;
            }

            @Override
            public boolean inDaylightTime(Date date) {
                return false;
            }
        });
        Date date = new Date(s );
        res = simpleDateFormat.format(date);
        return res;
    }
    /**
     * Maps accuracy radius to an icon: 0 or over 60 gives signal 1, up to 45 gives signal 3, up to
     * 60 gives signal 2. Example: 30 gives signal 3.
     */
    public static int getTrustedImaId(float precision){
        if (precision==0){
            return R.mipmap.sp_ic_signal_1;
        }else        if(precision<=45){
            return R.mipmap.sp_ic_signal_3;
        }else if (precision<=60){
            return R.mipmap.sp_ic_signal_2;
        }else {
            return R.mipmap.sp_ic_signal_1;
        }
    }
}
