// Stand-in for the Baidu location SDK's LocationClientOption (not served by any registry): the stand-in device takes
// every setting and answers each request once, with the address.
package com.baidu.location;

public class LocationClientOption {

	public enum LocationMode { Hight_Accuracy }

	public void setLocationMode(LocationMode mode) {
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
	}

	public void setIsNeedAddress(boolean needAddress) {
	}

	public void setOpenGps(boolean openGps) {
	}

	public void setLocationNotify(boolean locationNotify) {
	}
}
