/*
 * Lists system messages: each non-null element of the list is cast to SystemNews, and its title,
 * content and add date are written into an item_system_message row. getCount stores in isEmpty
 * whether the list is null or empty, and getView checks that flag before indexing the list. Title
 * and content pass through StringUtil.formatString before display. reflectMethod calls a
 * two-Integer callback by name on the object passed to the constructor.
 */
package com.dorsara.system.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsara.platform.activity.utils.StringUtil;
import com.dorsara.platform.ui.CircularImage;
import com.dorsara.system.model.SystemNews;
import com.valdafen.farmer_mobile.R;

import java.lang.reflect.Method;
import java.util.List;

public class SystemMessageAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<?> list;
    private View view;
    /**
     * Set by getCount and read by getView; after setList it keeps its old value until getCount
     * runs again.
     */
    private boolean isEmpty = false;
    private Context context;
    /**
     * Receiver for reflectMethod, looked up by method name at call time.
     */
    private Object obj;

    public SystemMessageAdapter(Context context,List<?> list, Object obj) {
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
            // A new row is inflated only when no recycled view is given, and its holder is stored
            // as the tag for later reuse.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_system_message, null);
                // The field tv0 holds the view with id tv1, and the field tv1 holds the one with
                // id tv2; date is the third view looked up.
                viewHolder.tv0=(TextView)convertView.findViewById(R.id.tv1);
                viewHolder.tv1=(TextView)convertView.findViewById(R.id.tv2);
                viewHolder.date=(TextView)convertView.findViewById(R.id.date);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            if (!isEmpty) {
                if (list.get(position) != null) {
                    SystemNews sn = (SystemNews)list.get(position);
                    viewHolder.tv0.setText(StringUtil.formatString(sn.getTitle()));
                    viewHolder.tv1.setText(StringUtil.formatString(sn.getContent()));
                    // A T separating date and time is replaced by a space; a null date gives empty
                    // text.
                    viewHolder.date.setText(sn.getAddDate() == null ? "" : sn.getAddDate().replace("T"," "));
                }
            }
        }catch(Exception ex){
	        // Exceptions raised while binding are printed to standard output, and the row view is
	        // still returned below.
	        System.out.println(ex);
        }

        return convertView;
    }

    public final class ViewHolder {
        public TextView tv0, tv1, tv2,
		tv3, tv4, tv5,
		tv6, tv7, date;
		public CircularImage headImg;
		public ImageView yuan;
    }

    /**
     * Finds the public onShortcutMenuClickListener(Integer, Integer) on obj's class and invokes it
     * with both arguments; failures are printed, not thrown.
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
