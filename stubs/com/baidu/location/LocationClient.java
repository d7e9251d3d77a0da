// Stand-in for the Baidu location SDK's LocationClient (com.baidu.lbsyun, not served; plain stand-in): fixes from android.location.LocationManager.
package com.baidu.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * start() asks the platform LocationManager (GPS provider when setOpenGps(true), else network) for
 * updates every scan span (one fix when the span is under 1000 ms; start() again for another);
 * stop() removes them. Each fix
 * becomes a BDLocation for the registered listeners, on the main thread. When the provider cannot
 * be used (no permission, no provider) the listeners get one TypeCriteriaException fix at (0, 0).
 */
public class LocationClient {
    /**
     * Wraps the platform LocationManager: its listener feeds onFix, which builds a BDLocation,
     * shifts it to GCJ02 when asked, geocodes it on a worker thread when an address is wanted, and
     * hands it to each registered listener through deliver. The mStarted flag, shared by start,
     * stop and onFix, drops fixes that arrive after stop or after a single fix.
     */
    private static boolean sAgreePrivacy = false;

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private LocationManager mLocationManager;
    private boolean mStarted = false;

    private final LocationListener mPlatformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onFix(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * The consent flag is only stored and never read in this stub, unlike the Baidu SDK, which
     * requires consent before a LocationClient is constructed and throws from the constructor
     * otherwise.
     */
    public static void setAgreePrivacy(boolean agree) {
        sAgreePrivacy = agree;
    }

    public LocationClient(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) mOption = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) mListeners.add(listener);
    }

    @SuppressLint("MissingPermission")
    public void start() {
        if (mStarted) return;
        mStarted = true;
        String provider = mOption.openGps ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        try {
            mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            if (mLocationManager == null || !mLocationManager.getAllProviders().contains(provider)) {
                throw new IllegalStateException("No location provider " + provider);
            }
            if (mOption.scanSpan >= 1000) {
                mLocationManager.requestLocationUpdates(provider, mOption.scanSpan, 0f, mPlatformListener, Looper.getMainLooper());
            } else {
                mLocationManager.requestSingleUpdate(provider, mPlatformListener, Looper.getMainLooper());
            }
        } catch (SecurityException | IllegalStateException | IllegalArgumentException e) {
            mStarted = false;
            final BDLocation failure = new BDLocation();
            failure.time = formatTime(System.currentTimeMillis());
            mMainHandler.post(() -> deliver(failure));
        }
    }

    public void stop() {
        mStarted = false;
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(mPlatformListener);
        }
    }

    private void onFix(Location location) {
        if (!mStarted) return;
        final boolean single = mOption.scanSpan < 1000;
        if (single) mStarted = false;
        final BDLocation fix = new BDLocation();
        boolean inChina = !outOfChina(location.getLatitude(), location.getLongitude());
        LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
        if ("gcj02".equalsIgnoreCase(mOption.coorType)) {
            point = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(point).convert();
        }
        fix.latitude = point.latitude;
        fix.longitude = point.longitude;
        fix.radius = location.hasAccuracy() ? location.getAccuracy() : 0f;
        fix.speed = location.hasSpeed() ? (float) (location.getSpeed() * 3.6) : 0f;
        fix.time = formatTime(location.getTime() > 0 ? location.getTime() : System.currentTimeMillis());
        fix.locType = LocationManager.GPS_PROVIDER.equals(location.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        fix.locationWhere = inChina ? BDLocation.LOCATION_WHERE_IN_CN : BDLocation.LOCATION_WHERE_OUT_CN;
        if (mOption.isNeedAddress && Geocoder.isPresent()) {
            final double lat = location.getLatitude();
            final double lon = location.getLongitude();
            new Thread(() -> {
                try {
                    List<Address> addresses = new Geocoder(mContext, Locale.getDefault()).getFromLocation(lat, lon, 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        Address address = addresses.get(0);
                        fix.country = address.getCountryName();
                        fix.province = address.getAdminArea();
                        fix.city = address.getLocality();
                    }
                } catch (Exception ignored) {
                    // no address: the fields stay null
                }
                mMainHandler.post(() -> {
                    if (single || mStarted) deliver(fix);
                });
            }, "LocationClient-geocode").start();
        } else {
            deliver(fix);
        }
    }

    private void deliver(BDLocation location) {
        for (BDAbstractLocationListener listener : new ArrayList<>(mListeners)) {
            listener.onReceiveLocation(location);
        }
    }

    private static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    /** Same mainland-China box the coordinate conversion uses. */
    private static boolean outOfChina(double lat, double lon) {
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }
}
