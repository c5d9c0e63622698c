/*
 * Shows a list of ItemIdName entries as one CheckBox row each. The check state comes from isSelete
 * and the label from getName. getCount records emptiness in isEmpty for getView to read. getView
 * inflates a fresh row on every call, and any exception is silently swallowed. reflectMethod
 * forwards two integers by reflection to the object given at construction.
 */
package com.dorsara.system.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.dorsara.system.activity.wode.entity.ItemIdName;
import com.valdafen.farmer_mobile.R;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 适配器类
 */
public class Farm1ListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<?> list;
    /**
     * Written by getCount and read by getView, so it reflects the list only as of the last count.
     */
    private boolean isEmpty = false;
    private View view;
    private Context context;
    /**
     * Receiver for reflectMethod, looked up by method name at run time.
     */
    private Object obj;
    public Farm1ListAdapter(Context context, List<?> list, Object obj) {
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
        this.setContext(context);
        this.obj = obj;
        this.context = context;
    }

    @Override
    public int getCount() {
        if (list == null || list.isEmpty()) {
            isEmpty = true;
            return 0;
        } else {
            isEmpty = false;
            return list.size();
        }
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        try {
            ViewHolder holder = null;
            // every row is inflated anew, the convert view is not reused
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_crop_check, null);
            holder.item1 = (CheckBox) convertView.findViewById(R.id.box1);

            // The holder is stored in the tag, though this getView never reads it back.
            convertView.setTag(holder);
            if (!isEmpty) {

                // A null entry leaves the freshly inflated checkbox in its layout default state.
                if (list.get(position) == null) {

                } else {

                    final ItemIdName score = (ItemIdName) list.get(position);
                    // Only copies isSelete into the box. Nothing in this adapter writes a user's
                    // toggle back to the entry.
                    if(score.isSelete()){
                        holder.item1.setChecked(true);
                    }else{
                        holder.item1.setChecked(false);
                    }
                    holder.item1.setText(score.getName());
                }

            }
        } catch (Exception ex) {
        }

        // If inflation itself threw, this returns the caller's convertView unchanged, which may be
        // null.
        return convertView;
    }

    /**
     * Calls onShortcutMenuClickListener(Integer, Integer) on obj. A missing method, a null obj or
     * an exception thrown inside it is printed, not rethrown.
     */
    public void reflectMethod(Integer type, Integer num) {
        try {
            Method cMethod = obj.getClass().getMethod("onShortcutMenuClickListener", new Class[]{Class.forName("java.lang.Integer"), Class.forName("java.lang.Integer")});
            cMethod.invoke(obj, type, num);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final class ViewHolder {
        public CheckBox item1;
    }

    public List<?> getList() {
        return list;
    }

    /**
     * Replaces the list without notifying the widget, so a notifyDataSetChanged call is needed for
     * the rows to refresh.
     */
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
