// Stand-in for the Baidu location SDK's BDLocation (not served by any registry): a fix read from the device settings stub.location.* (Java system properties).
package com.baidu.location;

public class BDLocation {

	public static final int TypeGpsLocation = 61;
	public static final int TypeNetWorkLocation = 161;
	public static final int TypeServerError = 167;

	private final String lat = p("lat"), lng = p("lng"), province = p("province"), city = p("city"), district = p("district"), street = p("street");

	static String p(String key) {
		return System.getProperty("stub.location." + key);
	}

	public int getLocType() {
		return lat != null && lng != null ? TypeNetWorkLocation : TypeServerError;
	}

	public double getLatitude() {
		return lat == null ? 0 : Double.parseDouble(lat);
	}

	public double getLongitude() {
		return lng == null ? 0 : Double.parseDouble(lng);
	}

	/**
	 * Always 0 in this stub, while the Baidu SDK gives the fix's accuracy radius in metres.
	 */
	public float getRadius() {
		return 0;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getCityCode() {
		return p("citycode");
	}

	public String getDistrict() {
		return district;
	}

	public String getAddrStr() {
		StringBuilder sb = new StringBuilder();
		for (String s : new String[] { province, city, district, street })
			if (s != null) sb.append(s);
		return sb.toString();
	}
}
