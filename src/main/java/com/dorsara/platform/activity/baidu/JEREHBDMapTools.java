/*
 * Turns an address into longitude and latitude with the platform Geocoder, keeping only the first
 * match.
 */
package com.dorsara.platform.activity.baidu;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地图工具类
 */
public class JEREHBDMapTools {

	/**
	 * 地址解析为经纬度，键为lng、lat；解析不到时为空Map
	 */
	public static Map<String, Double> getLngAndLat(Context context, String address) {
		Map<String, Double> map = new HashMap<String, Double>();
		try {
			List<Address> list = new Geocoder(context).getFromLocationName(address, 1);
			if (list != null && !list.isEmpty()) {
				map.put("lng", list.get(0).getLongitude());
				map.put("lat", list.get(0).getLatitude());
			}
		} catch (Exception e) {
			// Lookup errors, such as an unavailable geocoding service, are printed and yield the
			// empty map, so callers must check for the keys.
			e.printStackTrace();
		}
		return map;
	}
}
