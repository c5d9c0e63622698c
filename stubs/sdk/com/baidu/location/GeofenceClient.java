// Stand-in for the Baidu location SDK's GeofenceClient (not served by any registry): holds no fences.
package com.baidu.location;

import android.content.Context;

public class GeofenceClient {

	public GeofenceClient(Context context) {
	}
}
