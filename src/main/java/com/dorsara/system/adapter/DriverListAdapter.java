/*
 * Turns a list of Driver records into rows built from the item_report layout for an Android list
 * widget. getCount stores in isEmpty whether the list is null or empty, and getView reads that
 * flag, so rows are bound only after getCount has run. getView reuses a recycled row through a
 * ViewHolder kept in the view's tag. It fills in distance, keyword, amount, area, description,
 * certification, rating and deposit state. Any exception is printed and the row is returned
 * half-filled. reflectMethod forwards two integers, by reflection, to the object given at
 * construction.
 */
package com.dorsara.system.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorsara.platform.activity.utils.StringUtil;
import com.dorsara.system.model.Driver;
import com.dorsara.system.utils.DataUtil;
import com.valdafen.farmer_mobile.R;

import java.lang.reflect.Method;
import java.util.List;

public class DriverListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<?> list;
    /**
     * Written by getCount and read by getView, so it goes stale if the list changes and getCount
     * has not run since.
     */
    private boolean isEmpty = false;
    private View view;
    private Context context;
    /**
     * Receiver for reflectMethod, which looks its method up by name at run time.
     */
    private Object obj;
    /**
     * Stored and exposed through getStatus and setStatus, but getView does not read it.
     */
    private int status;

    public DriverListAdapter(Context context, List<?> list, Object obj, int status) {
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
        this.setContext(context);
        this.obj = obj;
        this.status = status;
    }

    public int getCount() {
        if (list == null || list.isEmpty()) {
            isEmpty = true;
            return 0;
        } else {
            isEmpty = false;
            return list.size();
        }
    }

    /**
     * Always returns null, and getItemId always returns 0, so a caller that needs the record must
     * read it from getList.
     */
    public Object getItem(int arg0) {
        return null;
    }

    public long getItemId(int arg0) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup arg2) {
        try {
            ViewHolder holder = null;

            // A new row is inflated without a parent, and its views are looked up once and cached
            // in the tag, so a recycled row skips the findViewById calls.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_report, null);
                holder.tv0 = (TextView) convertView.findViewById(R.id.tv0);
                holder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
                holder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
                holder.tv3 = (TextView) convertView.findViewById(R.id.tv3);
                holder.tv4 = (TextView) convertView.findViewById(R.id.tv4);
                holder.tv5 = (TextView) convertView.findViewById(R.id.tv5);

                holder.danwei = (TextView) convertView.findViewById(R.id.danwei);
                holder.danwei2 = (TextView) convertView.findViewById(R.id.danwei2);
                holder.safeStatus = (TextView) convertView.findViewById(R.id.safeStatus);

                holder.renzheng = (ImageView) convertView.findViewById(R.id.renzheng);
                holder.tuijian = (ImageView) convertView.findViewById(R.id.tuijian);
                holder.room_ratingbar = (RatingBar) convertView.findViewById(R.id.room_ratingbar);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (!isEmpty) {
                // A null entry leaves the row showing whatever a recycled view last held.
                if (list.get(position) == null) {

                } else {
                    Double d = 0.0;

                    Driver obj = (Driver) list.get(position);

                    // The recommend image is shown only when isShowTop is exactly "1". A null
                    // value or any other value hides it.
                    if (obj.getIsShowTop() != null) {
                        if (obj.getIsShowTop().equals("1")) {
                            holder.tuijian.setVisibility(View.VISIBLE);
                        } else {
                            holder.tuijian.setVisibility(View.GONE);
                        }
                    } else {
                        holder.tuijian.setVisibility(View.GONE);
                    }
                    // parseDouble throws on a null or non-numeric distance, and the catch below
                    // then skips everything after this point for the row.
                    d = Double.parseDouble(obj.getDistance()) * 1.0;
                    // under one kilometre the distance is shown in metres
                    if (!(d >= 1)) {
                        d = d * 1000;
                        holder.tv0.setText(DataUtil.StringToInt(d + "") + "\n米");
                    } else {
                        holder.tv0.setText(DataUtil.StringToDouble(obj.getDistance()) + "\n公里");
                    }
                    holder.tv1.setText(StringUtil.formatString(obj.getKeyWordSearch()));
                    // If StringToDouble renders the amount as "0.00", a fixed text replaces the
                    // price and the unit label danwei2 is hidden. Any other amount shows the
                    // number and the unit.
                    if (DataUtil.StringToDouble(obj.getAmount() + "").equals("0.00")) {
                        holder.tv2.setText("面议");
                        holder.danwei2.setVisibility(View.GONE);
                    } else {
                        holder.tv2.setText(DataUtil.StringToDouble(obj.getAmount() + ""));
                        holder.danwei2.setVisibility(View.VISIBLE);
                    }

                    holder.tv4.setText(StringUtil.formatString(obj.getAreaname() + ""));
                    holder.tv5.setText(StringUtil.formatString(obj.getDescription()));

                    // Only status "267", compared ignoring case, gets the renzheng drawable, a
                    // computed rating and a star label. Every other status gets no_apply and a
                    // fixed rating of 2.
                    if ("267".equalsIgnoreCase(obj.getStatus())) {
                        holder.renzheng.setVisibility(View.VISIBLE);
                        holder.renzheng.setBackground(getContext().getResources().getDrawable(R.drawable.renzheng));
                        Float star = 0.0f;
                        Float star1 = 0.0f;
                        // star is the integer form and star1 the decimal form of the same getStar
                        // text.
                        star = Float.parseFloat(DataUtil.StringToInt(obj.getStar()) == "" ? "0" : DataUtil.StringToInt(obj.getStar()));
                        star1 = Float.parseFloat(DataUtil.StringToDouble(obj.getStar()) == "" ? "0" : DataUtil.StringToDouble(obj.getStar()));
                        // If both forms are zero, both become 2. If only star1 is zero, only star1
                        // becomes 2. With star 0 and star1 3.5, the bar shows 3.5 but tv3 is left
                        // blank.
                        if (star == 0.0f && star1 == 0.0f) {
                            star = 2.0f;
                        }
                        if (star1 == 0.0f) {
                            star1 = 2.0f;
                        }
                        holder.room_ratingbar.setRating(star1);
                        if (star > 0.0f) {
                            // A decimal value above the integer form adds "+". For example, star
                            // 3.0 and star1 3.5 give the "+" suffix, while equal values give none.
                            holder.tv3.setText(star1 > star ? DataUtil.StringToInt(obj.getStar()) + "+星机手" : DataUtil.StringToInt(obj.getStar()) + "星机手");
                        } else {
                            holder.tv3.setText("");
                        }
                    } else {
                        holder.renzheng.setVisibility(View.VISIBLE);
                        holder.renzheng.setBackground(getContext().getResources().getDrawable(R.drawable.no_apply));
                        holder.room_ratingbar.setRating(2.0f);
                        holder.tv3.setText("");
                    }
                    // The deposit label is always made visible. Only its text and colour depend on
                    // whether machineBalance is above zero.
                    if (obj.getMachineBalance() > 0) {
                        holder.safeStatus.setVisibility(View.VISIBLE);
                        holder.safeStatus.setText(Html.fromHtml("<font  color='#FDA233'>已缴纳保证金</font>"));
                    } else {
                        holder.safeStatus.setVisibility(View.VISIBLE);
                        holder.safeStatus.setText(Html.fromHtml("<font  color='#B3B3B3'>未缴纳保证金</font>"));
                    }

                }

            }
        } catch (Exception ex) {
            // The exception is only printed, and the method falls through to return the row.
            System.out.println(ex);
        }
        // Runs outside the try, so every row gets a circle background even if binding failed.
        // Positions 0, 3, 6 get yuan4, positions 1, 4 get yuan2, and positions 2, 5 get yuan3.
        int remainder = position % 3;
        if (remainder == 0) {
            convertView.findViewById(R.id.iv_yuan).setBackgroundResource(R.drawable.yuan4);
        } else if (remainder == 1) {
            convertView.findViewById(R.id.iv_yuan).setBackgroundResource(R.drawable.yuan2);
        } else {
            convertView.findViewById(R.id.iv_yuan).setBackgroundResource(R.drawable.yuan3);
        }

        return convertView;
    }

    /**
     * Finds a public method onShortcutMenuClickListener with exactly two Integer parameters and
     * calls it. A null obj, a missing method or an exception thrown inside it is printed, not
     * rethrown.
     */
    public void reflectMethod(Integer type, Integer num) {
        try {
            Method cMethod = obj.getClass().getMethod("onShortcutMenuClickListener", new Class[]{Class.forName("java.lang.Integer"), Class.forName("java.lang.Integer")});
            cMethod.invoke(obj, type, num);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the child views found once when a row is inflated, so getView can rebind them on
     * reuse.
     */
    public final class ViewHolder {
        public TextView tv0;
        public TextView tv1;
        public TextView tv2;
        public TextView tv3;
        public TextView tv4;
        public TextView tv5;
        public TextView tv6;
        public TextView tv7;

        public TextView danwei;
        public TextView danwei2;
        public TextView safeStatus;

        public RatingBar room_ratingbar;
        public ImageView renzheng;

        public ImageView tuijian;

    }

    public List<?> getList() {
        return list;
    }

    /**
     * Replaces the list without notifying the widget, so the caller must call notifyDataSetChanged
     * for the rows to refresh.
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
