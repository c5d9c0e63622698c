// Stand-in for the Tencent IM SDK's message listener (not served by any registry); see TIMManager.deliver.
package com.tencent;

import java.util.List;

public interface TIMMessageListener {
	void onNewMessages(List<TIMMessage> msgs);
}
