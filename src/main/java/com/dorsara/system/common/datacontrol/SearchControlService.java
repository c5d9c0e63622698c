/*
 * Reads the cached phone search history through JEREHDBService, sorted by seq_Id from highest to
 * lowest. One method returns the whole list and the other returns only the highest seq_Id. Both
 * run the same descending query, and any exception is printed and then dropped.
 */
package com.dorsara.system.common.datacontrol;

import android.content.Context;

import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.system.model.PhoneSearchHistory;

import java.util.List;

/**
 * 搜索记录缓存控制服务类
 * 
 */
public class SearchControlService {

	/**
	 * 获取缓存历史的最大Id
	 * @param ctx
	 * @return
	 */
	public static int getBiggestId(Context ctx) {
		List<PhoneSearchHistory> historyList = null;
		String sql;
		try {
			Class<PhoneSearchHistory> c = PhoneSearchHistory.class;
			sql = "SELECT * FROM Phone_Search_History order by seq_Id desc";
			historyList = (List<PhoneSearchHistory>) JEREHDBService.list(
					ctx, c, sql);
			if (historyList != null && historyList.size() > 0) {
				// The rows are sorted by seq_Id in descending order, so the first row holds the
				// largest id. For example, ids 3, 7 and 5 come back as 7, 5, 3, and 7 is returned.
				return historyList.get(0).getSeqId();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// A null or empty result, or a query that throws, gives 0.
		return 0;
	}

	/**
	 * 获取所有的History记录
	 * 
	 * @param ctx
	 * @return
	 */
	public static List<PhoneSearchHistory> getSearchHistory(
			Context ctx) {

		List<PhoneSearchHistory> historyList = null;
		String sql;
		try {
			Class<PhoneSearchHistory> c = PhoneSearchHistory.class;
			sql = "SELECT * FROM Phone_Search_History order by seq_Id desc";
			historyList = (List<PhoneSearchHistory>) JEREHDBService.list(ctx,
					c, sql);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Stays null if the query throws, because the exception is only printed.
		return historyList;
	}

}
