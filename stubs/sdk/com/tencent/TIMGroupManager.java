// Stand-in for the Tencent IM SDK's TIMGroupManager (not served by any registry): no group is made in this in-process
// IM, so a lookup finds none of the asked groups.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMGroupManager {

	private static final TIMGroupManager INSTANCE = new TIMGroupManager();

	public static TIMGroupManager getInstance() {
		return INSTANCE;
	}

	public void getGroupDetailInfo(List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfo>> cb) {
		if (TIMManager.getInstance().getLoginUser() == null)
			cb.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
		else
			cb.onSuccess(new ArrayList<TIMGroupDetailInfo>());
	}
}
