/*
 * Turns a list of ExpertInfo records into rows built from the item_expertcompound layout. getCount
 * records emptiness in isEmpty, and getView reads that flag. getView reuses rows through a
 * ViewHolder tag and fills in name, counts, area, remark and certification. It also loads the head
 * image asynchronously with Universal Image Loader and sets a star bar and label. A button in each
 * row opens an IM conversation with the expert. A null entry clears the row so recycled views show
 * no stale data. reflectMethod forwards two integers by reflection to the object given at
 * construction.
 */
package com.dorsara.system.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorsara.platform.activity.utils.StringUtil;
import com.dorsara.platform.ui.CircularImage;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.im.IMHelper;
import com.dorsara.system.model.ExpertInfo;
import com.dorsara.system.utils.DataUtil;
import com.valdafen.farmer_mobile.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.lang.reflect.Method;
import java.util.List;

public class ExpertCompoundListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<?> list;
    /**
     * Set by getCount and read by getView. It only reflects the list as of the last getCount call.
     */
    private boolean isEmpty = false;
    private View view;
    private Context context;
    /**
     * Receiver for reflectMethod, resolved at run time by method name.
     */
    private Object obj;

    public ExpertCompoundListAdapter(Context context, List<?> list, Object obj) {
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
        this.setContext(context);
        this.obj = obj;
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

    public Object getItem(int arg0) {
        return null;
    }

    public long getItemId(int arg0) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup arg2) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // A new row is inflated without a parent, and its views are cached once in the tag, so
            // a recycled row is rebound without lookups.
            convertView = mInflater.inflate(R.layout.item_expertcompound, null);
            holder.item1 = (TextView) convertView.findViewById(R.id.tv1);
            holder.item2 = (TextView) convertView.findViewById(R.id.tv2);
            holder.item3 = (TextView) convertView.findViewById(R.id.tv3);
            holder.item4 = (TextView) convertView.findViewById(R.id.tv4);
            holder.item5 = (TextView) convertView.findViewById(R.id.tv5);
            holder.item6 = (TextView) convertView.findViewById(R.id.tv6);
            holder.item7 = (TextView) convertView.findViewById(R.id.tv7);
            holder.item8 = (TextView) convertView.findViewById(R.id.tv8);
            holder.room_ratingbar = (RatingBar) convertView.findViewById(R.id.room_ratingbar);
            holder.headImg = (CircularImage) convertView.findViewById(R.id.headImg);
            holder.renzheng = (ImageView) convertView.findViewById(R.id.renzheng);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (!isEmpty) {
            // A null entry blanks item1 to item6, clears the image, hides renzheng, zeroes the
            // rating and removes the click listener. item7 is left as it was.
            if (list.get(position) == null) {
                holder.item1.setText("");
                holder.item2.setText("");
                holder.item3.setText("");
                holder.item4.setText("");
                holder.item5.setText("");
                holder.item6.setText("");
                // Cancels the load so that an earlier displayImage on this recycled view cannot
                // finish later and draw an old head image.
                ImageLoader.getInstance().cancelDisplayTask(holder.headImg);
                holder.headImg.setImageDrawable(null);
                holder.renzheng.setVisibility(View.GONE);
                holder.room_ratingbar.setRating(0.0f);
                holder.item8.setOnClickListener(null);
            } else {
                final ExpertInfo score = (ExpertInfo) list.get(position);
                holder.item1.setText(StringUtil.formatString(score.getRealName()));
                holder.item3.setText(StringUtil.formatString(score.getFocusCount() + ""));
                holder.item4.setText(StringUtil.formatString(score.getAcceptCount() + ""));
                holder.item5.setText(StringUtil.formatString(score.getAreaName()));
                holder.item6.setText(StringUtil.formatString(score.getRemark()));
                // ImageViewAware ties the load to this view, so the loader can replace a
                // still-pending load for the same recycled view.
                ImageLoader.getInstance().displayImage(StringUtil.formatString(score.getHeadImg()), new ImageViewAware(holder.headImg),
                        CustomApplication.getInstance().getOptions(), null, null);

                // Status "267", compared ignoring case, gets the renzheng drawable, and every
                // other status gets no_apply. The image is visible in both cases.
                if ("267".equalsIgnoreCase(StringUtil.formatString(score.getStatus() + ""))) {
                    holder.renzheng.setVisibility(View.VISIBLE);
                    holder.renzheng.setBackground(context.getResources().getDrawable(R.drawable.renzheng));
                } else {
                    holder.renzheng.setVisibility(View.VISIBLE);
                    holder.renzheng.setBackground(context.getResources().getDrawable(R.drawable.no_apply));
                }
                Float star = 0.0f;
                Float star1 = 0.0f;
                // star is the integer form and star1 the decimal form of the same starLevel text.
                // The bar uses the decimal form.
                star = Float.parseFloat(DataUtil.StringToInt(score.getStarLevel() + "") == "" ? "0" : DataUtil.StringToInt(score.getStarLevel() + ""));
                star1 = Float.parseFloat(DataUtil.StringToDouble(score.getStarLevel() + "") == "" ? "0" : DataUtil.StringToDouble(score.getStarLevel() + ""));
                holder.room_ratingbar.setRating(star1);
                // The label is set only when star1 is above zero. When the integer form exceeds
                // the decimal form, each digit is replaced by a "+" label. Otherwise each digit is
                // replaced by a numeral plus the suffix. For example, a starLevel of 3 gives
                // "三星专家". Digits above 5 are left as digits.
                if (star1 > 0.0f) {
                    holder.item2.setText(star > star1 ? DataUtil.StringToInt(score.getStarLevel() + "").replace("0", "一星专家").replace("1", "一星专家").replace("2", "一星+专家")
                            .replace("3", "二星+专家").replace("4", "三星+专家").replace("5", "四星+专家") : DataUtil.StringToInt(score.getStarLevel() + "").replace("0", "一").replace("1", "一").replace("2", "二").replace("3", "三").replace("4", "四").replace("5", "五") + "星专家");
                } else {
                    holder.item2.setText("");
                }

                // The listener captures this row's record, and a conversation starts only when
                // usern is non-empty.
                holder.item8.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (score.getUsern() != null && score.getUsern().length() > 0) {
                            // Casts context to Activity, so the adapter must be built with an
                            // Activity context or a click throws ClassCastException.
                            IMHelper.newIMHelper(context).startConversation(score.getUsern(),
                                    (Activity) context);
                        }
                    }
                });
            }

        }
        return convertView;
    }

    /**
     * Calls onShortcutMenuClickListener(Integer, Integer) on obj. Every failure is printed and
     * swallowed.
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
        public TextView item1;
        public TextView item2;
        public TextView item3;
        public TextView item4;
        public TextView item5;
        public TextView item6;
        public TextView item7;
        public TextView item8;
        /**
         * Package-private, unlike the text fields, but only read from within this adapter.
         */
        CircularImage headImg;
        RatingBar room_ratingbar;
        ImageView renzheng;
    }

    public List<?> getList() {
        return list;
    }

    /**
     * Swaps the list without notifying the widget. The caller must call notifyDataSetChanged.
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
