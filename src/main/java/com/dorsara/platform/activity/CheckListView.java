/*
 * Builds rows of check boxes from a list of Tag objects, three per row, and writes each box's
 * checked state back into its Tag, so getSeleteTag reads the selection straight from those same
 * objects.
 */
package com.dorsara.platform.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签勾选列表，每行三个
 */
public class CheckListView extends LinearLayout {
	private List<Tag> tags = new ArrayList<Tag>();

	public CheckListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/**
	 * Keeps the caller's list by reference and rebuilds every row from scratch; tags must not be
	 * null.
	 */
	public void setTags(List<Tag> tags) {
		this.tags = tags;
		removeAllViews();
		LinearLayout row = null;
		for (int i = 0; i < tags.size(); i++) {
			if (i % 3 == 0) {
				row = new LinearLayout(getContext());
				addView(row);
			}
			final Tag tag = tags.get(i);
			CheckBox box = new CheckBox(getContext());
			box.setText(tag.getTitle());
			box.setChecked(tag.isChecked());
			box.setEnabled(!tag.isNoChecked());
			box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					tag.setChecked(isChecked);
				}
			});
			// Zero width with weight 1 splits a row evenly among the boxes it holds, so a final
			// row with a single box spans the whole width.
			row.addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
	}

	/** 已勾选的标签 */
	public List<Tag> getSeleteTag() {
		List<Tag> selected = new ArrayList<Tag>();
		for (Tag tag : tags) {
			if (tag.isChecked()) {
				selected.add(tag);
			}
		}
		return selected;
	}
}
