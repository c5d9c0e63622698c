/*
 * Shows a list of MyIncome records as rows of the item_my_income layout, with date, reason, amount
 * and category in four text views. getCount stores whether the list is null or empty in the
 * isEmpty flag, and getView reads that flag. Binding therefore relies on the list view calling
 * getCount before it asks for rows. Amounts containing a minus sign are coloured green_content1
 * and all others red_content1. reflectMethod calls a public onShortcutMenuClickListener(Integer,
 * Integer) on the object passed to the constructor.
 */
package com.dorsara.system.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsara.platform.activity.utils.StringUtil;
import com.dorsara.system.model.MyIncome;
import com.valdafen.farmer_mobile.R;

import java.lang.reflect.Method;
import java.util.List;

public class MyIncomeListAdapter extends BaseAdapter {
    private List<?> list;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Set again by every getCount call: true for a null or empty list, which makes getView skip
     * binding.
     */
    private boolean isEmpty = false;
    private View view;
    private Object obj;

    /**
     * obj is used only by reflectMethod. context supplies the resources for the colour lookups in
     * getView.
     */
    public MyIncomeListAdapter(Context context, List<?> list, Object obj) {
        super();
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
        this.setContext(context);
        this.obj = obj;
    }

    public int getCount() {
        int count = 0;
        if (list != null && !list.isEmpty()) {
            count = list.size();
            isEmpty = false;
        } else {
            isEmpty = true;
        }
        return count;
    }

    /**
     * Both return fixed values for every position, so callers cannot get a row's record through
     * the adapter.
     */
    public Object getItem(int location) {
        return null;
    }

    public long getItemId(int location) {
        return 0;
    }

    public View getView(int location, View convertView, ViewGroup parent) {
        try {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_my_income, null);
                holder.item1 = (TextView) convertView.findViewById(R.id.item1);
                holder.item2 = (TextView) convertView.findViewById(R.id.item2);
                holder.item3 = (TextView) convertView.findViewById(R.id.item3);
                holder.item4 = (TextView) convertView.findViewById(R.id.item4);
    
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Elements are cast to MyIncome. A null element leaves the recycled row's old text in
            // place, and any exception, such as an element of another type, is swallowed so the
            // row is returned as it is.
            if (!isEmpty) {
                if (list.get(location) != null) {
                    final int loc = location;
                    MyIncome score = (MyIncome) list.get(loc);
                    holder.item1.setText(StringUtil.formatString(score.getDateTime()));
                    holder.item2.setText(StringUtil.formatString(score.getReason()));
                    // The check runs after StringUtil.formatString, so a count of -20 contains "-"
                    // and turns green, while 20 stays red.
                    if(StringUtil.formatString(score.getCount()).indexOf("-")>=0){
                    	holder.item3.setText(StringUtil.formatString(score.getCount()));
                    	holder.item3.setTextColor(context.getResources().getColor(R.color.green_content1));
                    }else{
                    	holder.item3.setText(StringUtil.formatString(score.getCount()));
                    	holder.item3.setTextColor(context.getResources().getColor(R.color.red_content1));
                    }
                    holder.item4.setText(StringUtil.formatString(score.getCategory()));
                }
            }
        } catch (Exception e) {

        }
        return convertView;
    }

    public final class ViewHolder {
        public TextView item1;
        public TextView item2;
        public TextView item3;
        public TextView item4;
    }

    /**
     * 反射调用activity内部方法
     */
    public void reflectMethod(Integer itemTag, Integer itemId) {
        // getMethod finds only public methods, inherited ones included, that take two Integer
        // parameters. A missing method, a null obj or an exception thrown by the target is printed
        // and otherwise ignored.
        try {
            Method cMethod = obj.getClass().getMethod("onShortcutMenuClickListener",
                    Class.forName("java.lang.Integer"), Class.forName("java.lang.Integer"));
            cMethod.invoke(obj, itemTag, itemId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<?> getList() {
        return list;
    }

    /**
     * The new list is shown only after the caller triggers notifyDataSetChanged, and the next
     * getCount recomputes isEmpty from it.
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
