/*
 * Supplies rows of the item_collect_driver layout for a list of any element type, one row per
 * element, each showing the same logo image in a circular image view. getCount sets the isEmpty
 * flag that getView checks before reading the list. Rows are recycled through a ViewHolder kept in
 * the view tag, and exceptions during binding are swallowed. reflectMethod calls a method by name
 * on the object passed as mainActivity.
 */
package com.dorsara.system.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsara.platform.ui.CircularImage;
import com.valdafen.farmer_mobile.R;

import java.lang.reflect.Method;
import java.util.List;

public class CollectDriverListAdapter extends BaseAdapter {

    /**
     * Only item0 is looked up from the inflated layout; getView leaves the holder's text fields
     * null.
     */
    public final class ViewHolder {
        public CircularImage item0;
        public TextView item1, item2, item3, item4, item5, item6, item7, date;
    }

    private Context context;
    private List<?> list;

    private LayoutInflater mInflater;
    private boolean isEmpty = false;
    private View view;
    private Object obj;

    public CollectDriverListAdapter(Context context, List<?> list,
                                    Object mainActivity) {
        this.list = list;
        this.context = context;
        mInflater = LayoutInflater.from(context);
        setContext(context);
        obj = mainActivity;
    }

    @Override
    public int getCount() {
        int size = 0;
        // Returns 0 for a null or empty list, otherwise its size, and updates isEmpty for getView.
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
            // With no recycled row, the layout is inflated without a parent and the image view
            // with id img is cached in a ViewHolder set as the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_collect_driver,
                        null);
                holder.item0 = (CircularImage) convertView
                        .findViewById(R.id.img);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (!isEmpty) {
                try {
                    // The element is only checked for null; none of its data is shown, and every
                    // non-null row gets the same logo drawable from the adapter's context
                    // resources.
                    if (list.get(position) != null) {
                        holder.item0.setImageDrawable(getContext().getResources().getDrawable(R.drawable.logo));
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
     * position and status; any lookup or invocation failure is printed and swallowed.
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
