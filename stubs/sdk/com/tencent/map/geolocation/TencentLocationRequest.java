// Stand-in for the Tencent location SDK's TencentLocationRequest (not served by any registry): the stand-in device
// answers each request once, so interval and level are taken and not used.
package com.tencent.map.geolocation;

public class TencentLocationRequest {

	public static TencentLocationRequest create() {
		return new TencentLocationRequest();
	}

	public TencentLocationRequest setInterval(long interval) {
		return this;
	}

	public TencentLocationRequest setRequestLevel(int level) {
		return this;
	}
}
