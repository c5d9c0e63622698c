// Stand-in for the Baidu navigation SDK's BNaviEngineManager (not served by any registry): only its listener type.
package com.baidu.navisdk;

public class BNaviEngineManager {

	public interface NaviEngineInitListener {
		void engineInitStart();

		void engineInitFail();
	}
}
