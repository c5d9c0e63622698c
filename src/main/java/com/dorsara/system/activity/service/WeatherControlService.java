/*
 * Posts a city name to the weather action and returns the response's "list" field parsed into
 * WeatherInfo objects.
 */
package com.dorsara.system.activity.service;

import android.content.Context;

import com.dorsara.platform.http.HttpJSONSynClient;
import com.dorsara.system.common.datacontrol.base.BaseControlService;
import com.dorsara.system.model.WeatherInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: Weather data control service.
 * 
 */
public class WeatherControlService extends BaseControlService {

	/**
	 * Description: get weather info of the given city.
	 * @param context
	 * @param cityName
	 * @return
	 */
	public static List<WeatherInfo> getWeatherInfo(Context context, String cityName) {
			// Three outcomes: null when the client reports errors, the parsed list on success, and
			// this empty list if an exception occurs first.
			List<WeatherInfo> winfos = new ArrayList<WeatherInfo>();
			try {
				HttpJSONSynClient httpJSONSynClient = new HttpJSONSynClient(context);
				httpJSONSynClient.setUrl("/phone/weatherInfoAction.action");
				
				httpJSONSynClient.putParam("cityName", cityName);
				
				httpJSONSynClient.post();
				if (httpJSONSynClient.hasErrors()) { 
					return null;
				} else {
					winfos = httpJSONSynClient.getList(WeatherInfo.class, "list");
					return winfos;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return winfos;
	}
}
