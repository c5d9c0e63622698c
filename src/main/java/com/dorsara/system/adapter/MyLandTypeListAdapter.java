/*
 * Shows ItemIdName entries as rows of the item_machine_type layout, each a name with a checkbox.
 * The checked state is written straight back into each entry through setSelete, so the caller's
 * list holds the selections. getCount sets the isEmpty flag that getView reads before binding.
 * Clicks on either the name or the checkbox update the entry. reflectMethod invokes
 * onShortcutMenuClickListener(Integer, Integer) on the object given to the constructor.
 */
package com.dorsara.system.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorsara.system.activity.wode.entity.ItemIdName;
import com.valdafen.farmer_mobile.R;

import java.lang.reflect.Method;
import java.util.List;

//私有土地类型
public class MyLandTypeListAdapter extends BaseAdapter {
    private List<?> list;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Recomputed by each getCount call. When true, getView returns the row without binding an
     * entry.
     */
    private boolean isEmpty = false;
    private View view;
    private Object obj;

    public MyLandTypeListAdapter(Context context, List<?> list, Object obj) {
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
                convertView = mInflater.inflate(R.layout.item_machine_type, null);
                holder.item = (TextView) convertView.findViewById(R.id.item);
                holder.item2 = (CheckBox) convertView.findViewById(R.id.item2);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (!isEmpty) {
                if (list.get(location) != null) {
                    final int loc = location;
                    final ItemIdName m = (ItemIdName) list.get(loc);
                    holder.item.setText(m.getName());
                    // The checkbox is set from the entry on every bind, so a recycled row shows
                    // its new entry's state rather than the previous one's.
                    holder.item2.setChecked(m.isSelete());
                    final CheckBox cb = holder.item2;
                    // Both listeners are replaced on each bind so that a recycled row acts on its
                    // current entry. A click on the name flips the box and copies the new state
                    // into the entry.
                    holder.item.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            cb.setChecked(!cb.isChecked());
                            m.setSelete(cb.isChecked());
                        }
                    });
                    // A click on the box itself has already toggled it by the time onClick runs,
                    // so only the resulting state needs copying.
                    holder.item2.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            m.setSelete(cb.isChecked());
                        }
                    });
                }
            }
        } catch (Exception e) {

        }
        return convertView;
    }

    public final class ViewHolder {
        public TextView item;
        public CheckBox item2;
    }

    /**
     * 反射调用activity内部方法
     */
    public void reflectMethod(Integer itemTag, Integer itemId) {
        // Looks up a public two-Integer onShortcutMenuClickListener on obj's class, inherited
        // methods included. A missing method, a null obj or a failure in the call is only printed.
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
     * Rows change only after notifyDataSetChanged; getCount then reads the new list and resets
     * isEmpty.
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
