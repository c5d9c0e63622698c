/*
 * Builds a vertical list of checkboxes from UIPropery items and checks how many are ticked against
 * a minimum and a maximum. The constructor reads the limits and messages from XML attributes. init
 * must run first: it creates one row per item and gives each checkbox the id getId()+(i+1), which
 * update and getValue later use to find it again. update pushes checked states in from a second
 * list by matching keys, and getValue copies the views' states back into the items. isChecked
 * counts the item flags, so getValue has to run before it for user taps to count.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TableRow;
import android.widget.TextView;

import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.system.model.UIPropery;
import com.valdafen.farmer_mobile.R;

import java.util.ArrayList;
import java.util.List;

public class JEREHCheckBoxGroupWithInput extends JEREHForm {
	private List<UIPropery> mapList;
	private String name;
	private boolean notEnpty;
	private int minSelect;
	private int maxSelect;
	public boolean isShowIcon;
	private String enptyMsg;
	private String errorMsg;
	private Drawable iconError;
	private Drawable iconDefault;
	private Drawable iconIsTrue;
	public JEREHCheckBoxGroupWithInput(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.JEREHUI);
		notEnpty = a.getBoolean(R.styleable.JEREHUI_notEnpty, false);
		// With no minSelect attribute, a required group needs at least 1 tick and an optional
		// group needs 0.
		minSelect =a.getInt(R.styleable.JEREHUI_minSelect, notEnpty?1:0);
		// 0 means no upper limit has been given; init replaces it with the item count.
		maxSelect =a.getInt(R.styleable.JEREHUI_maxSelect, 0);
		enptyMsg = UIUntils.getFormatUIText(a
				.getString(R.styleable.JEREHUI_enptyMsg));
		errorMsg = UIUntils.getFormatUIText(a
				.getString(R.styleable.JEREHUI_errorMsg));
		name = UIUntils.getFormatUIText(a
				.getString(R.styleable.JEREHUI_name));
		a.recycle();
		setColumnStretchable(0, true);
	}

	/**
	 * Copies the items into a new list, so later changes to the caller's list add no rows. Any
	 * exception silently stops building and keeps the rows already added. Calling init twice adds
	 * a second set of rows with the same ids.
	 */
	public void init(List<UIPropery> list) {
		try {
			mapList = new ArrayList<UIPropery>();
			for (int i = 0; list != null && !list.isEmpty()
					&& i < list.size(); i++) {
				mapList.add(list.get(i));
			}
			// Example: three items and no maxSelect attribute give a maxSelect of 3.
			if(maxSelect == 0)maxSelect = mapList.size();
			for (int i = 0; i < mapList.size(); i++) {
				TableRow tableRow = new TableRow(getContext());
				// Every row reuses this view's own layout parameters. If they are not
				// TableRow.LayoutParams, the cast throws and no rows are built.
				TableRow.LayoutParams tableparams = (TableRow.LayoutParams) this.getLayoutParams();
				tableparams.setMargins(0, 0, 0, 0);
				tableRow.setLayoutParams(tableparams);
				tableRow.setPadding(10, 0, 0,0);

				JEREHCheckBox checkBox = new JEREHCheckBox(getContext());
				checkBox.setButtonDrawable(R.drawable.ui_checkbox_selector);
				checkBox.setPadding(20, 0, 0,0);
				// Example: with a group id of 100 and three items, the checkboxes get ids 101, 102
				// and 103.
				checkBox.setId(this.getId() + (i + 1));
				checkBox.setValue(mapList.get(i).getKey().toString());
				checkBox.setText(UIUntils.getFormatUIText(mapList.get(i)
						.getKeyValue()));
				checkBox.setChecked(mapList.get(i).getIsChecked());
				checkBox.setTextColor(Color.parseColor("#000000"));
				tableRow.addView(checkBox);
				this.addView(tableRow);
				
				// separator line between rows
				if(i<list.size()-1){
					// A 1-pixel-high divider between rows, skipped after the last item. Its width
					// comes from getWidth, which is 0 until the group has been laid out.
					TextView text = new TextView(getContext());
					text.setWidth(this.getWidth());
					text.setHeight(1);
					text.setBackgroundResource(R.drawable.bg_split_line);
					this.addView(text);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * First clears isChecked and notCanEdit on every stored item. It then sets the checkbox state
	 * only where an item's key matches an entry in list, compared case-insensitively after
	 * getFormatStr. Unmatched checkboxes keep their on-screen state even though their item flag is
	 * now false. Example: items A and B with list [b checked] checks the checkbox with id
	 * getId()+2.
	 */
	public void update(List<UIPropery> list) {
		try {
			for (int i = 0; mapList != null && !mapList.isEmpty()
					&& i < mapList.size(); i++) {
				mapList.get(i).setIsChecked(false);
				mapList.get(i).setNotCanEdit(false);
				for (int j = 0; list != null && !list.isEmpty()
						&& j < list.size(); j++) {
					if (JEREHCommonStrTools.getFormatStr(
							list.get(j).getKey())
							.equalsIgnoreCase(JEREHCommonStrTools
									.getFormatStr(mapList.get(i)
											.getKey()))) {
						JEREHCheckBox checkBox = (JEREHCheckBox) this
								.findViewById(this.getId() + (i + 1));
						checkBox.setChecked(list.get(j).getIsChecked());
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Throws if init has not run, because mapList is then null. Returns the stored list itself,
	 * not a copy.
	 */
	public List<UIPropery> getValue() {
		for (int i = 0; i < this.mapList.size(); i++) {
			JEREHCheckBox checkBox = (JEREHCheckBox) this
					.findViewById(this.getId() + (i + 1));
			mapList.get(i).setIsChecked(checkBox.isChecked());
		}
		return mapList;
	}

	/**
	 * Example: with minSelect 1 and maxSelect 3, two set flags give true and zero give false. Any
	 * exception, such as a null list, also gives false.
	 */
	public boolean isChecked() {
		int count = 0;
		try {
			for (int i = 0; i < this.mapList.size(); i++) {
				if(mapList.get(i).getIsChecked()){
					count++;
				}
			}
			if(count < minSelect || count > maxSelect)return false;
			return true;
		} catch (Exception e) {
		}
		return false;
	}

	public List<UIPropery> getMapList() {
		return mapList;
	}

	public void setMapList(List<UIPropery> mapList) {
		this.mapList = mapList;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}
	public String getEnptyMsg() {
		return enptyMsg;
	}

	public void setEnptyMsg(String enptyMsg) {
		this.enptyMsg = enptyMsg;
	}

	public String getErrorMsg() {
		return errorMsg;
	}



	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public boolean isNotEnpty() {
		return notEnpty;
	}

	public void setNotEnpty(boolean notEnpty) {
		this.notEnpty = notEnpty;
	}

	public boolean isShowIcon() {
		return isShowIcon;
	}

	public void setShowIcon(boolean isShowIcon) {
		this.isShowIcon = isShowIcon;
	}

	public int getMinSelect() {
		return minSelect;
	}

	public void setMinSelect(int minSelect) {
		this.minSelect = minSelect;
	}

	public int getMaxSelect() {
		return maxSelect;
	}

	public void setMaxSelect(int maxSelect) {
		this.maxSelect = maxSelect;
	}

	public Drawable getIconError() {
		return iconError;
	}

	public void setIconError(Drawable iconError) {
		this.iconError = iconError;
	}

	public Drawable getIconDefault() {
		return iconDefault;
	}

	public void setIconDefault(Drawable iconDefault) {
		this.iconDefault = iconDefault;
	}

	public Drawable getIconIsTrue() {
		return iconIsTrue;
	}

	public void setIconIsTrue(Drawable iconIsTrue) {
		this.iconIsTrue = iconIsTrue;
	}
}
