/*
 * Lists GoldCoin entries as item_xuanshangbi rows of date, reason and coin amount, colouring the
 * amount by its sign. getCount stores in isEmpty whether the list is null or empty, and getView
 * reads that flag before indexing the list. The Context from the constructor is kept for getView,
 * which reads colour resources from it, so a context replaced through setContext is used for later
 * rows. reflectMethod forwards a position and menu number by name to the object given to the
 * constructor.
 */
package com.dorsara.system.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsara.platform.activity.utils.StringUtil;
import com.dorsara.system.model.GoldCoin;
import com.valdafen.farmer_mobile.R;

import java.lang.reflect.Method;
import java.util.List;

public class XuanshangbiListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<?> list;
    private View view;
    /**
     * Set by getCount and read by getView; true for a null or empty list, which stops getView from
     * indexing it.
     */
    private boolean isEmpty = false;
    private Context context;
    /**
     * Object whose public onShortcutMenuClickListener(Integer, Integer) reflectMethod calls.
     */
    private Object obj;

    public XuanshangbiListAdapter(Context context,List<?> list, Object obj) {
        this.list = list;
        mInflater = LayoutInflater.from(context);
        this.setContext(context);
        this.obj = obj;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (list != null&&!list.isEmpty()) {
            isEmpty = false;
            count = list.size();
        } else
            isEmpty = true;
        return count;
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
        ViewHolder viewHolder = null;
        try{
            // Only a fresh row is inflated, and its item1 to item3 views are cached in the tag so
            // reuse skips the lookups.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_xuanshangbi, null);
                viewHolder.item1=(TextView)convertView.findViewById(R.id.item1);
                viewHolder.item2=(TextView)convertView.findViewById(R.id.item2);
                viewHolder.item3=(TextView)convertView.findViewById(R.id.item3);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            if (!isEmpty) {
                if (list.get(position) != null) {
                    GoldCoin  score = (GoldCoin)list.get(position);
                    // Date and reason pass through StringUtil.formatString before being shown.
                    viewHolder.item1.setText(StringUtil.formatString(score.getCoinDate()));
                    viewHolder.item2.setText(StringUtil.formatString(score.getReason()));
                    // A minus sign anywhere in the formatted coin text picks red_content1, and
                    // every other value picks green_content1, so "-10" shows red and "10" green.
                    // Text and colour are both set on each bind, so a recycled row never keeps the
                    // colour of the row it last showed.
                    if(StringUtil.formatString(score.getCoin()).indexOf("-")>=0){
                    	viewHolder.item3.setText(StringUtil.formatString(score.getCoin()+""));
                    	viewHolder.item3.setTextColor(context.getResources().getColor(R.color.red_content1));
                    }else{
                    	viewHolder.item3.setText(StringUtil.formatString("" + score.getCoin()));
                        viewHolder.item3.setTextColor(context.getResources().getColor(R.color.green_content1));
                    }
                }
            }
        }catch(Exception ex){

        }

        return convertView;
    }

    public final class ViewHolder {
        public TextView item1,item2,item3,item4;
    }

    /**
     * Looks up onShortcutMenuClickListener(Integer, Integer) among obj's public methods and
     * invokes it with position and menuNo; any exception is printed and not rethrown.
     */
    public void reflectMethod(Integer position, Integer menuNo) {
        try {
            Method cMethod = obj.getClass().getMethod(
                    "onShortcutMenuClickListener",
                    Class.forName("java.lang.Integer"),
                    Class.forName("java.lang.Integer"));
            cMethod.invoke(obj, position, menuNo);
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
