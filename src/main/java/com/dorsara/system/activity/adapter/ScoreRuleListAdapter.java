/*
 * Feeds a list of ScoreRule items to a list view, showing each rule's name and its score with a
 * plus sign in front. The list is typed loosely, so every element must be a ScoreRule or the cast
 * in getView fails. setList swaps the data but does not refresh the view.
 */
package com.dorsara.system.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsara.system.activity.entity.ScoreRule;
import com.valdafen.farmer_mobile.R;

import java.util.List;

/**
 * 积分任务列表适配器
 */
public class ScoreRuleListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<?> list;

	public ScoreRuleListAdapter(Context context, List<?> list, Object obj) {
		this.list = list;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the view shows no rows until setList supplies data.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_score_rule, null);
		}
		ScoreRule rule = (ScoreRule) list.get(position);
		((TextView) convertView.findViewById(R.id.item1)).setText(rule.getName());
		((TextView) convertView.findViewById(R.id.item2)).setText("+" + rule.getScore());
		return convertView;
	}

	public void setList(List<?> list) {
		this.list = list;
	}
}
