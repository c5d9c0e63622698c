// Stand-in for the Baidu map SDK's MapView (not served by any registry): no map is drawn here.
package com.baidu.mapapi.map;

public class MapView {
}
