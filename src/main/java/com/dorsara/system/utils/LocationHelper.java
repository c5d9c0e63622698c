/*
 * Starts and stops periodic location updates for a listener through the location SDK's shared
 * manager.
 */
package com.dorsara.system.utils;

import android.content.Context;

import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

public class LocationHelper {
    /**
     * Requests updates every 5000 ms; the listener keeps receiving them until stopLoc is called.
     */
    public static void startLoc(final Context content, TencentLocationListener listener) {
        //设置5秒的间隔
        TencentLocationRequest request = TencentLocationRequest.create()
                .setInterval(5000)
                .setRequestLevel(3);

        // Updates are removed by listener, so stopLoc must be given this same instance.
        TencentLocationManager locationManager = TencentLocationManager.getInstance(content);
        locationManager.requestLocationUpdates(request, listener);
    }

    public static void stopLoc(Context content, TencentLocationListener listener) {
        TencentLocationManager locationManager = TencentLocationManager.getInstance(content);
        locationManager.removeUpdates(listener);
    }
}
