// Stand-in for the Tencent IM SDK's TIMUserProfile (not served by any registry): a user's profile as set in
// TIMFriendshipManager; the stand-in keeps no remarks or friend groups.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMUserProfile {

	private final String identifier;
	volatile String nickName = "", faceUrl = "";

	TIMUserProfile(String identifier) {
		this.identifier = identifier;
	}

	public String getIdentifier() {
		return identifier;
	}

	public String getNickName() {
		return nickName;
	}

	public String getFaceUrl() {
		return faceUrl;
	}

	public String getRemark() {
		return "";
	}

	public List<String> getFriendGroups() {
		return new ArrayList<String>();
	}
}
