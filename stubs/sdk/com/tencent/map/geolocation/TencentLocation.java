// Stand-in for the Tencent location SDK's TencentLocation (not served by any registry): a fix read from the device
// settings stub.location.* (Java system properties).
package com.tencent.map.geolocation;

public class TencentLocation {

	public static final int ERROR_OK = 0;

	private final String lat = p("lat"), lng = p("lng"), province = p("province"), city = p("city"), district = p("district"), street = p("street");

	static String p(String key) {
		return System.getProperty("stub.location." + key);
	}

	boolean hasFix() {
		return lat != null && lng != null;
	}

	public double getLatitude() {
		return lat == null ? 0 : Double.parseDouble(lat);
	}

	public double getLongitude() {
		return lng == null ? 0 : Double.parseDouble(lng);
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getStreet() {
		return street;
	}

	public String getTown() {
		return p("town");
	}

	public String getVillage() {
		return p("village");
	}
}
