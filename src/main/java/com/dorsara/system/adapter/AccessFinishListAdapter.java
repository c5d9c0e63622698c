/*
 * Renders a list of Comment records into rows of the item_assess_finish layout for an Android list
 * view. Each row shows work type, date, amount, a payment label, tags, content and machine
 * operator name, and a tap on item8 opens an instant-messaging conversation with the comment's
 * user. getCount records in a shared isEmpty flag whether the list has rows, and getView reads
 * that flag, so each binding relies on a preceding getCount call for the current list. Rows are
 * recycled through a ViewHolder kept in the view's tag, and reflectMethod passes a position and
 * status to a method found by name on the object given as mainActivity.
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

public class AccessFinishListAdapter extends BaseAdapter {
    private Context context;
    private List<?> list;
    private LayoutInflater mInflater;
    /**
     * Written by getCount and read by getView; true when the list is null or has no elements,
     * which lets getView skip any list access.
     */
    private boolean isEmpty = false;
    private View view;
    /**
     * The object passed as mainActivity; reflectMethod calls a method on it by name.
     */
    private Object obj;

    public AccessFinishListAdapter(Context context, List<?> list,
                                   Object mainActivity) {
        this.list = list;
        mInflater = LayoutInflater.from(context);
        setContext(context);
        obj = mainActivity;
    }

    @Override
    public int getCount() {
        // Returns 0 for a null or empty list, otherwise its size, and refreshes isEmpty as a side
        // effect; a list installed with setList is not reflected in the flag until this runs
        // again.
        int size = 0;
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
        // Returns null for every position, so row data is read straight from the list in getView
        // rather than through this method.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Any exception in this method is logged, and the view is returned in whatever state it
        // has reached. If no view could be inflated, the exception is rethrown.
        try {

            ViewHolder holder;
            // With no recycled row, the layout is inflated without a parent, so its root layout
            // attributes from the XML are not applied, and the looked-up views are cached in a
            // ViewHolder stored as the view's tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(
                        R.layout.item_assess_finish, null);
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

                holder.item7 = (TextView) convertView
                        .findViewById(R.id.item7);

                holder.item8 = (TextView) convertView
                        .findViewById(R.id.item8);


                convertView.setTag(holder);
            } else {
                // A recycled row already carries the ViewHolder set in the inflate branch; the
                // cast assumes every view handed back was created here.
                holder = (ViewHolder) convertView.getTag();
            }
            // A null element leaves the recycled row showing whatever it displayed before; an
            // exception in the block below is logged, and fields after the failing one keep their
            // previous text.
            if (!isEmpty && list.get(position) != null) {
                try {
                    // Every element must be a Comment; any other type fails this cast and reaches
                    // the catch below before any field is set.
                    final Comment comment = (Comment) list.get(position);

                    holder.item1.setText(StringUtil.formatString(comment.getWorkTypeName()));
                    holder.item2.setText(StringUtil.formatString(comment.getAddDate()));
                    holder.item3.setText(DataUtil.StringToDouble(StringUtil.formatString(""+comment.getAmount())));
                    // A positive isPay shows the fixed label; zero or negative sets empty text so
                    // a recycled row does not keep the label from an earlier item.
                    if(comment.getIsPay()>0){
                        holder.item4.setText("担保作业");
                    }else{
                        holder.item4.setText("");
                    }
                    holder.item5.setText(StringUtil.formatString(comment.getTags()));
                    holder.item6.setText(StringUtil.formatString(comment.getContent()));
                    holder.item7.setText(StringUtil.formatString(comment.getMachinerName()));

                    // A new listener replaces the old one each time the row is bound, so a
                    // recycled view always opens the conversation for the comment it currently
                    // shows.
                    holder.item8.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A null or empty user name makes the tap do nothing; otherwise the
                            // context must be an Activity for the cast passed to
                            // startConversation.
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
            Log.e("AccessFinishListAdapter", "getView failed at position " + position, e);
            if (convertView == null) {
                throw new RuntimeException(e);
            }
        }
        return convertView;
    }

    /**
     * Looks up a public method named onShortcutMenuClickListener taking two Integer parameters on
     * obj's class, including inherited public ones, and calls it with position and status; a
     * missing method, an access failure or an exception thrown by that method is printed and
     * swallowed.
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
     * Caches the eight TextViews of one row so binding does not repeat findViewById on recycled
     * views.
     */
    public final class ViewHolder {

        public TextView item1;
        public TextView item2;
        public TextView item3;
        public TextView item4;
        public TextView item5;
        public TextView item6;
        public TextView item7;
        public TextView item8;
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
