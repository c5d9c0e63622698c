/*
 * Binds a list of MoreArea entries to single-text rows of the item_area_site layout, showing each
 * entry's value. getCount updates the isEmpty flag that getView consults before touching the list.
 * Rows are recycled through a ViewHolder kept in the view tag, and any exception while binding is
 * swallowed, so the row is returned in whatever state it reached. reflectMethod calls a method by
 * name on the object given as mainActivity.
 */
package com.dorsara.system.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsara.system.model.MoreArea;
import com.valdafen.farmer_mobile.R;

import java.lang.reflect.Method;
import java.util.List;

public class AreasListAdapter extends BaseAdapter {
    private Context context;
    private List<?> list;
    private LayoutInflater mInflater;
    /**
     * Set by getCount and read by getView; true for a null or empty list so getView skips list
     * access.
     */
    private boolean isEmpty = false;
    private View view;
    private Object obj;

    public AreasListAdapter(Context context, List<?> list, Object mainActivity) {
        this.list = list;
        mInflater = LayoutInflater.from(context);
        setContext(context);
        obj = mainActivity;

    }

    @Override
    public int getCount() {
        int size = 0;
        // Returns 0 for a null or empty list, else its size, refreshing isEmpty on each call.
        if (list == null || list.isEmpty()) {
            isEmpty = true;
        } else {
            isEmpty = false;
            size = list.size();
        }
        return size;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            ViewHolder holder;
            // With no recycled row, the layout is inflated without a parent and its single text
            // view is cached in a ViewHolder stored as the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_area_site,
                        null);
                holder.item = (TextView) convertView
                        .findViewById(R.id.item);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (!isEmpty) {
                try {
                    // A null element leaves the row's previous text in place; an element that is
                    // not a MoreArea fails the cast and is silently skipped.
                    if (list.get(position) != null) {
                        MoreArea moreArea = (MoreArea) list.get(position);
                        holder.item.setText(moreArea.getValue());
                    }
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }
        return convertView;
    }

    /**
     * Calls a public onShortcutMenuClickListener(Integer, Integer) found on obj's class with
     * position and status; any failure is printed and swallowed.
     */
    public void reflectMethod(Integer position, Integer status) {
        try {
            Method cMethod = obj.getClass().getMethod(
                    "onShortcutMenuClickListener",
                    Class.forName("java.lang.Integer"),
                    Class.forName("java.lang.Integer"));
            cMethod.invoke(obj, position, status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final class ViewHolder {
        public TextView item;
    }

    public List<?> getList() {
        return list;
    }

    public void setList(List<?> list) {
        this.list = list;
    }

    public LayoutInflater getmInflater() {
        return mInflater;
    }

    public void setmInflater(LayoutInflater mInflater) {
        this.mInflater = mInflater;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
