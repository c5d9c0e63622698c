/*
 * Binds a list of string-keyed maps to rows of the item_report layout, one map per row. getView
 * inflates a row only when no recycled view is passed in, and keeps the row's widgets in a Zujian
 * holder stored as the view tag so later binds reuse them. Each row shows a distance in kilometres
 * or metres, the crop with tv1, a verification badge with a star rating and level label, a price
 * or 面议, two more text fields, and a coloured ball that cycles every three rows. getItem and
 * getItemId both return the position itself.
 */
package com.dorsara.system.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorsara.platform.activity.utils.StringUtil;
import com.dorsara.system.utils.DataUtil;
import com.valdafen.farmer_mobile.R;

import java.util.List;
import java.util.Map;

public class MyDriverAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;

    private Context context;
    /**
     * Each map is read by fixed keys: tv0 to tv5, cropName and renzheng. The constructor keeps a
     * reference to the caller's list and does not copy it.
     */
    private List<Map<String, Object>> data;

    public MyDriverAdapter(Context context, List<Map<String, Object>> data) {
        this.context = context;
        this.data = data;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled view already carries its Zujian in the tag, so the findViewById lookups run
        // once per inflated row.
        Zujian zujian = null;
        if (convertView == null) {
            zujian = new Zujian();
            // 获得组件，实例化组件
            convertView = layoutInflater.inflate(R.layout.item_report, null);
            zujian.tv0 = (TextView) convertView.findViewById(R.id.tv0);
            zujian.tv1 = (TextView) convertView.findViewById(R.id.tv1);
            zujian.renzheng = (ImageView) convertView.findViewById(R.id.renzheng);
            zujian.tv2 = (TextView) convertView.findViewById(R.id.tv2);
            zujian.room_ratingbar = (RatingBar) convertView.findViewById(R.id.room_ratingbar);
            zujian.tv3 = (TextView) convertView.findViewById(R.id.tv3);
            zujian.tv4 = (TextView) convertView.findViewById(R.id.tv4);
            zujian.tv5 = (TextView) convertView.findViewById(R.id.tv5);
            zujian.danwei = (TextView) convertView.findViewById(R.id.danwei);
            zujian.danwei2 = (TextView) convertView.findViewById(R.id.danwei2);

            convertView.setTag(zujian);
        } else {
            zujian = (Zujian) convertView.getTag();
        }
        // All binding below sits in one try block. A missing key, a non-numeric distance or a
        // non-String value stops binding at that point. The exception is swallowed after printing
        // an empty line, and fields not yet set keep whatever the recycled view showed before.
        try {

            //显示距离
            double juli = Double.parseDouble((String) data.get(position).get("tv0"));
            // Values of 1 or more are formatted from the raw tv0 string with
            // DataUtil.StringToDouble and shown in kilometres. Smaller values are multiplied by
            // 1000 and shown in metres: 0.5 becomes the string 500.0 before DataUtil.StringToInt
            // formats it.
            if (juli >= 1) {//距离大于1公里


                //计算公里数
                String num = DataUtil.StringToDouble((String) data.get(position).get("tv0"));

                zujian.tv0.setText(num + "\n公里");
            } else {
                //将千米转换为米
                String num = DataUtil.StringToInt("" + juli * 1000);
                zujian.tv0.setText(num + "\n米");
            }

            //显示作物和亩数
            zujian.tv1.setText(data.get(position).get("cropName")+" "+(String) data.get(position).get("tv1"));

            //  判断实名认证
            if ("267".equalsIgnoreCase(StringUtil.formatString((String) data.get(position).get("renzheng")))) {

                // Reached when renzheng, after StringUtil.formatString, equals 267 ignoring case.
                // The badge then uses the renzheng drawable, and the stars and label come from
                // tv3.
                zujian.renzheng.setVisibility(View.VISIBLE);
                zujian.renzheng.setBackground(context.getResources().getDrawable(R.drawable.renzheng));

                //等级
               //判断我的级别是否为空
                String i = DataUtil.StringToInt((String) data.get(position).get("tv3"));
                // o holds the integer form of tv3 and f the decimal form. Each falls back to "0"
                // when its result is the "" literal, so Float.parseFloat is given a number.
                String o = "";
                if (i == "") {
                    o = "0";
                } else {
                    o = i;
                }

                String j = DataUtil.StringToDouble((String) data.get(position).get("tv3"));
                String f = "";
                if (j == "") {
                    f = "0";
                } else {
                    f = j;
                }


                // 获取星星的级别
                Float myLevelStar = Float.parseFloat(o);// 获取我的级别
                Float listLevelStar = Float.parseFloat(f);//获取列表显示的级别
                zujian.room_ratingbar.setRating(listLevelStar);//在星级控件中设置级别

                //设置类表的级别
                if (myLevelStar > 0) {
                    // A positive integer level gets a plus sign when the decimal value is larger:
                    // if o is 3 and f is 3.5 the label reads 3+星机手, and if f is 3 it reads 3星机手. A
                    // level of 0 clears the label.
                    if (listLevelStar.floatValue() > myLevelStar.floatValue()) {//如果我的级别小于列表上的级别,
                        zujian.tv3.setText(DataUtil.StringToInt((String) data.get(position).get("tv3")) + "+星机手");


                    } else {//否则
                        zujian.tv3.setText(DataUtil.StringToInt((String) data.get(position).get("tv3")) + "星机手");
                    }
                } else {
                    zujian.tv3.setText("");
                }


            } else {

                //未认证则显示图片
                zujian.renzheng.setVisibility(View.VISIBLE);
                // Any other renzheng value gets the no_apply badge, a fixed rating of 2 and an
                // empty level label. The badge is made visible in both branches.
                zujian.renzheng.setBackground(context.getResources().getDrawable(R.drawable.no_apply));
                zujian.room_ratingbar.setRating(2);//在星级控件中设置级别
                zujian.tv3.setText("");
            }

            // tv2 is formatted twice here. A formatted value of exactly 0.00 shows 面议 and hides
            // danwei2; any other value is shown with danwei2 visible.
            if (DataUtil.StringToDouble((String) data.get(position).get("tv2")).equals("0.00")) {
                zujian.tv2.setText("面议");
                zujian.danwei2.setVisibility(View.GONE);
            } else {
                zujian.tv2.setText(DataUtil.StringToDouble((String) data.get(position).get("tv2")));
                zujian.danwei2.setVisibility(View.VISIBLE);
            }

            zujian.tv4.setText((String) data.get(position).get("tv4"));
            zujian.tv5.setText((String) data.get(position).get("tv5"));


            //设置圆球颜色
            int locat = position % 3;
            // position % 3 picks the ball drawable: 0 gives yuan4, 1 gives yuan2 and 2 gives
            // yuan3, so position 7 uses yuan2. iv_yuan is looked up again on each bind because
            // Zujian does not hold it.
            if (locat == 0) {
                convertView.findViewById(R.id.iv_yuan).setBackgroundResource(R.drawable.yuan4);
            } else if (locat == 1) {
                convertView.findViewById(R.id.iv_yuan).setBackgroundResource(R.drawable.yuan2);
            } else {
                convertView.findViewById(R.id.iv_yuan).setBackgroundResource(R.drawable.yuan3);
            }
        } catch (Exception e) {
            System.out.println();
        }
        return convertView;
    }

    /**
     * Created once per inflated row and kept in the row's tag, so getView can rebind a recycled
     * row without searching its view tree.
     */
    public final class Zujian {
        public TextView tv0, tv1, tv2, tv3, tv4, tv5, danwei, danwei2;
        public ImageView renzheng;
        public RatingBar room_ratingbar;
    }
}
