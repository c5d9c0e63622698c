/*
 * Loads base code detail rows from the local Phone_Comm_Base_Code_Detail table, ordered by
 * show_order. getBaseDataList serves only type CD0191 and keeps its result in the shared
 * PlatformConstans.OBJECT_MAP under that key, which clearMap resets to null. getBaseDataListCache
 * reads any type but keeps only rows whose cache_date is later than a computed cutoff.
 */
package com.dorsara.system.common.datacontrol;

import android.content.Context;

import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.system.model.PhoneCommBaseCodeDetail;

import java.util.List;

public class BaseDataControlService {

	@SuppressWarnings("unchecked")
	public static List<PhoneCommBaseCodeDetail> getBaseDataList(Context context,String typeCode){
		// The entry is reset here, so the null check below finds null and the query runs again,
		// leaving the fresh list in the map.
		clearMap();
		List<PhoneCommBaseCodeDetail> list = null;
		String sql="SELECT * FROM Phone_Comm_Base_Code_Detail WHERE ";
		// Any other type code returns null, and a null typeCode throws here.
		if(typeCode.equalsIgnoreCase("CD0191")){
			if(PlatformConstans.OBJECT_MAP.get("CD0191")==null){
				PlatformConstans.OBJECT_MAP.put("CD0191", JEREHDBService.list(context, PhoneCommBaseCodeDetail.class, sql+"type_no='"+typeCode+"' ORDER BY show_order ASC"));
			}
			list=(List<PhoneCommBaseCodeDetail>)PlatformConstans.OBJECT_MAP.get("CD0191");
		}
		return list;
	}
	
	public static void clearMap(){
		PlatformConstans.OBJECT_MAP.put("CD0191", null);
	}
	
	public static List<PhoneCommBaseCodeDetail> getBaseDataListCache(Context context, String cdType) {
		Class<PhoneCommBaseCodeDetail> codeDetailClass = PhoneCommBaseCodeDetail.class;
		String dataCacheDate = JEREHCommonDateTools.getAfterDate("yyyy-MM-dd", PlatformConstans.UserInfo.DATA_CACHE_DAY);
		// quotes are doubled so the type code stays inside its SQL string literal
		String safeType = String.valueOf(cdType).replace("'", "''");
		// The cutoff is a yyyy-MM-dd string, so comparing it with cache_date as text follows
		// calendar order when both use that format.
		String sql = "SELECT * FROM Phone_Comm_Base_Code_Detail WHERE type_no='" + safeType + "' " + "and cache_date > '" + dataCacheDate + "' " + "ORDER BY show_order ASC";
		List<PhoneCommBaseCodeDetail> list = JEREHDBService
				.list(context, codeDetailClass, sql);
		return list;
	}

}
