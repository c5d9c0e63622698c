/*
 * Shows a list of ChooseCoupon entries as rows of the item_choose_coupon layout. Each row has a
 * check box reflecting whether the coupon is selected, its cut amount with a currency suffix, and
 * its title. The isEmpty flag set in getCount guards list access in getView, rows are recycled
 * through a ViewHolder held in the view tag, and binding errors are swallowed. The check box only
 * displays the entry's selected state; nothing in this class writes it back to the entry.
 */
package com.dorsara.system.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorsara.system.activity.wode.entity.ChooseCoupon;
import com.valdafen.farmer_mobile.R;

import java.lang.reflect.Method;
import java.util.List;

public class ChooseCouponListAdapter extends BaseAdapter {

    /**
     * Holds the check box and text views looked up once per inflated row so recycled rows skip
     * findViewById.
     */
    public final class ViewHolder {
        public CheckBox item1;
        public TextView item2, item3, item4;
    }

    private Context context;
    private List<ChooseCoupon> list;

    private LayoutInflater mInflater;
    private boolean isEmpty = false;
    private View view;
    private Object obj;

    public ChooseCouponListAdapter(Context context, List<ChooseCoupon> list,
                                   Object mainActivity) {
        this.list = list;
        mInflater = LayoutInflater.from(context);
        setContext(context);
        obj = mainActivity;
    }

    @Override
    public int getCount() {
        int size = 0;
        // Returns 0 for a null or empty list, otherwise its size, and refreshes isEmpty that
        // getView reads.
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
            // With no recycled row, the layout is inflated without a parent, and item1 to item3
            // are looked up and kept in a ViewHolder set as the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_choose_coupon,
                        null);
                holder.item1 = (CheckBox) convertView
                        .findViewById(R.id.item1);
                holder.item2 = (TextView) convertView
                        .findViewById(R.id.item2);
                holder.item3 = (TextView) convertView
                        .findViewById(R.id.item3);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (!isEmpty) {
                try {
                    if (list.get(position) != null) {
                        ChooseCoupon coupon = list.get(position);
                        // Both branches set the checked state explicitly so a recycled row never
                        // carries the check mark of a previous coupon.
                        if (coupon.isSelelct()) {
                            holder.item1.setChecked(true);
                        } else {
                            holder.item1.setChecked(false);
                        }
                        // String concatenation turns the cut amount into text before the suffix is
                        // added; if the amount is a null reference, the text null is shown.
                        holder.item2.setText(coupon.getCut_amount() + "元");
                        holder.item3.setText(coupon.getTitle());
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

    public List<ChooseCoupon> getList() {
        return list;
    }

    /**
     * The new list reaches getView only after getCount has run again and refreshed isEmpty.
     */
    public void setList(List<ChooseCoupon> list) {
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
