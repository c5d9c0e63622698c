/*
 * Fetches lists for dropdowns and lookups from the server through HttpJSONSynClient, with one
 * synchronous post per call. Each method sets an action path and parameters, posts, then reads a
 * typed list from a named key in the JSON response. Failures are logged and swallowed, so callers
 * get an empty collection instead of an exception.
 */
package com.dorsara.system.common.datacontrol;

import android.content.Context;
import android.util.Log;

import com.dorsara.platform.http.HttpJSONSynClient;
import com.dorsara.system.model.PhoneCommArea;
import com.dorsara.system.model.PhoneCommBaseCodeDetail;
import com.dorsara.system.model.PhoneCommBaseType;
import com.dorsara.system.model.PhoneSpinnerValueEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DropDownDataService {
	
	public static List<PhoneCommBaseCodeDetail> getDropDownData(Context context,String actionname,String objectname,Object[][] params){
		// Immutable empty list, returned when the request or parsing throws; callers must not add
		// to it.
		List<PhoneCommBaseCodeDetail> list=Collections.emptyList();
		// A null params array means the request carries no parameters.
		if(params==null){
			params = new Object[][]{};
		}
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			// 设置需要访问的请求URL
			client.setUrl(actionname);
			for(Object[] param : params)
			{
			    // Each row is a name/value pair: row[0] becomes the name via toString and row[1]
			    // the value. A row with fewer than two entries throws, and the method then returns
			    // the empty list.
			    client.putParam(param[0].toString(),param[1]);
			}
			client.post();
			list=client.getList(PhoneCommBaseCodeDetail.class, objectname);
		} catch (Exception e) {
			Log.e("text",e.getMessage(), e);
		}
		return list;
	}
	
	public static Map<String, List<PhoneCommBaseCodeDetail>> getCodeMap(Context context,String... codeTypes){
		// Null or empty codeTypes skip the request and return this immutable empty map.
		Map<String, List<PhoneCommBaseCodeDetail>> map=Collections.emptyMap();
		if(codeTypes!=null&&codeTypes.length!=0){
			map=new HashMap<String, List<PhoneCommBaseCodeDetail>>();
			try {
				String codeType = "";
				for (String type : codeTypes) {
					codeType += type + "|";
				}
				// Drops the trailing separator: types CD01 and CD02 build "CD01|CD02|" and are
				// sent as "CD01|CD02".
				codeType = codeType.substring(0, (codeType.length() - 1));
				HttpJSONSynClient client = new HttpJSONSynClient(context);
				client.setUrl("basedata/baseCodeMap4P.action");
				client.putParam("codeType", codeType);
				client.post();
				// Each type's list is read from map.<type> in the single response; if a read
				// throws, the types already read stay in the map and the rest are missing.
				for (String typeNo : codeTypes) {
					List<PhoneCommBaseCodeDetail> list = client
							.getList(PhoneCommBaseCodeDetail.class, "map."
									+ typeNo);
					map.put(typeNo, list);
				}
			} catch (Exception e) {
				Log.e("json", e.getMessage(), e);
			}
		}
		return map;
	}
	
	public static List<PhoneSpinnerValueEntity> getBusIdList(Context context,int businessTypeId) {
		List<PhoneSpinnerValueEntity> list = new ArrayList<PhoneSpinnerValueEntity>();
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("basedata/busIdMap4P.action");
			client.putParam("businessTypeId", businessTypeId);
			client.post();
			// The key is built from the id, so businessTypeId 7 reads map.7; on failure the
			// mutable empty list created above is returned.
			list = client.getList(PhoneSpinnerValueEntity.class, "map."
					+ businessTypeId);
		} catch (Exception e) {
			Log.e("json",e.getMessage(), e);
		}
		return list;
	}
	
	public static List<PhoneCommBaseCodeDetail> getBusAttTypeList(Context context,int businessTypeId) {
		List<PhoneCommBaseCodeDetail> list = new ArrayList<PhoneCommBaseCodeDetail>();
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("basedata/busAttTypeMap4P.action");
			client.putParam("businessTypeId", businessTypeId);
			client.post();
			// Same key scheme as getBusIdList, but the list is parsed as PhoneCommBaseCodeDetail.
			list = client.getList(PhoneCommBaseCodeDetail.class, "map." + businessTypeId);
		} catch (Exception e) {
			Log.e("json",e.getMessage(), e);
		}
		return list;
	}
	
	//获取各种支持类型
	public static List<PhoneCommBaseType> getTipsKind(Context context) {
		List<PhoneCommBaseType> list = new ArrayList<PhoneCommBaseType>();
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			// 设置需要访问的请求URL
			client.setUrl("cust/basedata/commSupportType.action");
			client.putParam("beanStyleColName", "true");
			client.post();
			list=client.getList(PhoneCommBaseType.class, "dataList");
		} catch (Exception e) {
			Log.e("text",e.getMessage(), e);
		}
		return list;
	}
	
	//获取地址信息
	public static List<PhoneCommArea> getCityArea(Context context,String cityName) {
		List<PhoneCommArea> list = new ArrayList<PhoneCommArea>();
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("cust/basedata/districtInfo.action");
			client.putParam("cityName", cityName);
			client.post();
			list=client.getList(PhoneCommArea.class, "dataList");
		} catch (Exception e) {
			Log.e("text",e.getMessage(), e);
		}
		return list;
	}

}
