/*
 * Contract for a profile row: avatar by resource or URL, name, description, identifier and a click
 * action.
 */
package com.fenlarix.im.timchat.model;

import android.content.Context;

/**
 * 资料摘要
 */
public interface ProfileSummary {

	int getAvatarRes();

	String getAvatarUrl();

	String getName();

	String getDescription();

	void onClick(Context context);

	String getIdentify();
}
