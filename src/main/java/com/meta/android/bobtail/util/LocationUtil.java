/*
 * Holds the device's last known longitude and latitude in volatile statics, filled by a
 * background, permission-checked lookup and read either as boxed values or as text. When the GPS
 * provider is enabled, only GPS's last fix is stored. Otherwise a network-provider listener is
 * registered that keeps overwriting both values, and the network provider's last fix, if any, is
 * stored at once. The values stay null until a fix arrives, and the two are written separately, so
 * a reader can briefly see a longitude and a latitude from different fixes.
 */
package com.meta.android.bobtail.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.meta.android.bobtail.manager.core.AdSdkConfigHolder;

/**
 * 采集经纬度
 * 不要反复调用
 */
public final class LocationUtil {

    /**
     * A null value means no fix has been stored yet, and the text getters then return "".
     */
    private static volatile Double longitude = null;
    private static volatile Double latitude = null;

    public static Double getLatitude() {
        return latitude;
    }

    public static Double setLongitude(Double longitude) {
        LocationUtil.longitude = longitude;
        return longitude;
    }

    public static Double setLatitude(Double latitude) {
        LocationUtil.latitude = latitude;
        return latitude;
    }

    public static String getLatitudeText() {
        return (latitude == null) ? "" : latitude.toString();
    }

    public static Double getLongitude() {
        return longitude;
    }

    public static String getLongitudeText() {
        return (longitude == null) ? "" : longitude.toString();
    }

    @SuppressLint("MissingPermission")
    private static void requestLocation() {
        try {
            if (ContextCompat.checkSelfPermission(AdSdkConfigHolder.getInstance().getContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION) != 0) {
                Logger2.getInstance().debug("LocationUtil", "locate no permission");
                return;
            }
            LocationManager mLocationManager =
                    (LocationManager) AdSdkConfigHolder.getInstance().getContext().getSystemService(Context.LOCATION_SERVICE);
            if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {//优先获取GPS坐标
                Location gpsLocation = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                // A missing GPS fix returns without trying the network provider and leaves any
                // earlier values unchanged.
                if (gpsLocation == null) {
                    return;
                }
                setLongitude(gpsLocation.getLongitude());
                setLatitude(gpsLocation.getLatitude());

            } else {
                // GPS获取不到再用网络定位来获取，此时内存持续监听位置变化
                mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        // Null locations are ignored so the previous fix is kept.
                        if (location != null) {
                            setLongitude(location.getLongitude());
                            setLatitude(location.getLatitude());
                        }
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
                });

                // Reading the last network fix right after registering gives a value before the
                // first callback; a null fix leaves earlier values untouched.
                Location cellLocation = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (cellLocation == null) {
                    return;
                }
                setLongitude(cellLocation.getLongitude());
                setLatitude(cellLocation.getLatitude());
            }

        } catch (Exception e) {
            Logger2.getInstance().debug("LocationUtil", "getLocationInfo", e);
        }
    }

    /**
     * Runs the lookup on TaskRunner instead of the caller's thread. Each call made while GPS is
     * disabled registers one more listener.
     */
    public static void refreshLocation() {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                requestLocation();
            }
        });
    }

}
