// Stand-in for the Tencent location SDK's TencentLocationManager (not served by any registry): a device whose fix
// comes from the system properties stub.location.lat/lng/province/city/district/street. Each request delivers one
// answer on the main looper: the fix with error 0, or error 1 with a reason when lat/lng are not set.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class TencentLocationManager {

	private static final TencentLocationManager INSTANCE = new TencentLocationManager();
	private final Set<TencentLocationListener> listeners = new HashSet<TencentLocationListener>();

	public static TencentLocationManager getInstance(Context context) {
		return INSTANCE;
	}

	public int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener) {
		listeners.add(listener);
		final TencentLocation location = new TencentLocation();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (!listeners.contains(listener))
					return;
				if (location.hasFix())
					listener.onLocationChanged(location, TencentLocation.ERROR_OK, "OK");
				else
					listener.onLocationChanged(location, 1, "no location fix: stub.location.lat/lng not set");
			}
		});
		return 0;
	}

	public void removeUpdates(TencentLocationListener listener) {
		listeners.remove(listener);
	}
}
