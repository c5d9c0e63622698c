/*
 * Fragment for one coupon list, whose view is built by CouponSortListView from a Context and a
 * list index.
 */
package com.dorsara.system.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 优惠券分类页：idx 1 未使用，2 已使用，3 已过期
 */
public class CouponSortListFragment extends Fragment {
	private Context ctx;
	private int idx;

	/**
	 * The empty constructor is what the system uses when it re-creates the fragment from saved
	 * state.
	 */
	public CouponSortListFragment() {
	}

	public CouponSortListFragment(Context ctx, int idx) {
		this.ctx = ctx;
		this.idx = idx;
		Bundle args = new Bundle();
		// idx is also stored in the arguments so that a re-created fragment can recover it.
		args.putInt("idx", idx);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A fragment the system re-creates has only its arguments.
		if (ctx == null) {
			ctx = getActivity();
			// Missing arguments fall back to list 1.
			idx = getArguments() != null ? getArguments().getInt("idx", 1) : 1;
		}
		return new CouponSortListView(ctx, idx).getView();
	}
}
