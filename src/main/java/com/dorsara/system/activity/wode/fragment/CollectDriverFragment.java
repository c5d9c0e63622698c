/*
 * Fragment whose whole screen is the view that CollectDriverListView builds for the fragment's
 * context.
 */
package com.dorsara.system.activity.wode.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorsara.system.activity.wode.view.CollectDriverListView;

/**
 * 我的收藏：机手页
 */
public class CollectDriverFragment extends Fragment {
	private Context ctx;

	public CollectDriverFragment() {
	}

	public CollectDriverFragment(Context ctx) {
		this.ctx = ctx;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// When the no-argument constructor was used, ctx is still null here, so the hosting
		// activity is used instead.
		if (ctx == null) {
			ctx = getActivity();
		}
		return new CollectDriverListView(ctx).getView();
	}
}
