/*
 * Exposes a fixed array to WheelView as an item count and per-index text.
 */
package com.dorsara.system.view;

import android.content.Context;

/**
 * 以数组为数据的滚轮适配器
 */
public class ArrayWheelAdapter<T> {
	private T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.items = items;
	}

	public int getItemsCount() {
		return items.length;
	}

	public String getItemText(int index) {
		// A null element shows as an empty row; an index outside the array throws.
		return items[index] == null ? "" : items[index].toString();
	}
}
