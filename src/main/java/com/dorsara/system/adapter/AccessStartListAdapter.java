/*
 * Renders a list of Comment records into rows of the item_assess_start layout, showing work type,
 * date, amount, a payment label, tags and machine operator name. A tap on the row's item6 view
 * opens an instant-messaging conversation with the comment's user. getCount sets the shared
 * isEmpty flag that getView checks before reading the list, so binding depends on getCount having
 * run for the current list. Rows are recycled through a ViewHolder stored in each view's tag, and
 * reflectMethod passes a position and status to a method found by name on the object given as
 * mainActivity.
 */
package com.dorsara.system.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsara.platform.activity.utils.StringUtil;
import com.dorsara.system.im.IMHelper;
import com.dorsara.system.model.Comment;
import com.dorsara.system.utils.DataUtil;
import com.valdafen.farmer_mobile.R;

import java.lang.reflect.Method;
import java.util.List;

public class AccessStartListAdapter extends BaseAdapter {
    private Context context;
    private List<?> list;
    private LayoutInflater mInflater;
    /**
     * Set by getCount and read by getView; true when the list is null or empty, so getView then
     * never calls list.get.
     */
    private boolean isEmpty = false;
    private View view;
    private Object obj;

    public AccessStartListAdapter(Context context, List<?> list,
                                  Object mainActivity) {
        this.list = list;
        mInflater = LayoutInflater.from(context);
        setContext(context);
        obj = mainActivity;
    }

    @Override
    public int getCount() {
        int size = 0;
        // Returns 0 for a null or empty list, otherwise its size, and updates isEmpty on every
        // call; after setList the flag stays stale until this runs again.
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
        // Returns null for every position; getView reads elements from the list directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Any exception in this method is logged, and the view is returned as it stands.
        try {

            ViewHolder holder;
            // With no recycled row, the layout is inflated without a parent, so its root layout
            // attributes from the XML are not applied, and the looked-up views are kept in a
            // ViewHolder set as the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(
                        R.layout.item_assess_start, null);
                holder.item1 = (TextView) convertView
                        .findViewById(R.id.item1);
                holder.item2 = (TextView) convertView
                        .findViewById(R.id.item2);
                holder.item3 = (TextView) convertView
                        .findViewById(R.id.item3);
                holder.item4 = (TextView) convertView
                        .findViewById(R.id.item4);
                holder.item5 = (TextView) convertView
                        .findViewById(R.id.item5);
                holder.item6 = (TextView) convertView
                        .findViewById(R.id.item6);
                // The operator name goes into the view with id name rather than into a numbered
                // item field.
                holder.name = (TextView) convertView
                        .findViewById(R.id.name);


                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // A null element leaves the recycled row unchanged; a failure below is logged and any
            // later fields keep their old text.
            if (!isEmpty && list.get(position) != null) {
                try {
                    // Every element must be a Comment; another type fails here, before any field
                    // is set.
                    final Comment comment = (Comment) list.get(position);


                    holder.item1.setText(StringUtil.formatString(comment.getWorkTypeName()));
                    holder.item2.setText(StringUtil.formatString(comment.getAddDate()));
                    holder.item3.setText(DataUtil.StringToDouble(StringUtil.formatString("" + comment.getAmount())));
                    // Zero or negative isPay sets empty text explicitly so a recycled row does not
                    // keep an earlier item's label.
                    if (comment.getIsPay() > 0) {
                        holder.item4.setText("担保作业");
                    } else {
                        holder.item4.setText("");
                    }
                    holder.item5.setText(StringUtil.formatString(comment.getTags()));
                    comment.getMachinerName();
                    holder.name.setText(StringUtil.formatString(comment.getMachinerName()));

                    // Binding sets a fresh listener each time, so a recycled row always targets
                    // the comment it currently shows.
                    holder.item6.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Does nothing for a null or empty user name; otherwise the context
                            // must be an Activity for the cast to succeed.
                            if (comment.getUsern() != null
                                    && comment.getUsern().length() > 0) {
                                IMHelper.newIMHelper(context)
                                        .startConversation(
                                                comment.getUsern(),
                                                (Activity) context);
                            }
                        }
                    });
                } catch (Exception e) {
                    Log.e("", e.getMessage());
                }
            }
        } catch (Exception e) {
            Log.e("AccessStartListAdapter", "getView failed at position " + position, e);
        }
        return convertView;
    }

    /**
     * Finds a public onShortcutMenuClickListener(Integer, Integer) on obj's class and calls it
     * with position and status; any lookup or invocation failure is printed and swallowed.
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

    /**
     * Holds the row's views once looked up so recycled rows skip findViewById.
     */
    public final class ViewHolder {

        public TextView item1;
        public TextView item2;
        public TextView item3;
        public TextView item4;
        public TextView item5;
        public TextView item6;
        public TextView item7;
        public TextView name;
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
