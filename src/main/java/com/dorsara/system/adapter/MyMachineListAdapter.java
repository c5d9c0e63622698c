/*
 * Shows MachineInfo records as rows of the item_machine layout, each with a picture and two text
 * lines. getCount sets isEmpty, which getView reads before binding. Each bind loads the first
 * comma-separated image URL through the shared ImageLoader, using the display options from
 * CustomApplication. The title joins type name, brand name and machine id, and the second line
 * shows the factory number and year. reflectMethod calls onShortcutMenuClickListener(Integer,
 * Integer) on the constructor's obj.
 */
package com.dorsara.system.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsara.platform.activity.MLImageView;
import com.dorsara.platform.activity.utils.StringUtil;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.model.MachineInfo;
import com.valdafen.farmer_mobile.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.lang.reflect.Method;
import java.util.List;

public class MyMachineListAdapter extends BaseAdapter {
    private List<?> list;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Written by getCount, true for a null or empty list. getView reads it to decide whether to
     * bind at all.
     */
    private boolean isEmpty = false;
    private View view;
    private Object obj;

    private boolean isSelete;

    public MyMachineListAdapter(Context context, List<?> list, Object obj) {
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
                convertView = mInflater.inflate(R.layout.item_machine, null);
                holder.item1 = (TextView) convertView.findViewById(R.id.item1);
                holder.item2 = (TextView) convertView.findViewById(R.id.item2);
                holder.image = (MLImageView) convertView.findViewById(R.id.image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // A null element leaves the recycled row unchanged. Any other failure, such as a
            // record of another type, is caught by the outer try and the row is returned as it is.
            if (!isEmpty) {
                if (list.get(location) != null) {
                    final int loc = location;
                    MachineInfo machineInfo = (MachineInfo) list.get(loc);
                    // Only the first URL is used, so "a.jpg,b.jpg" loads a.jpg. If getUrl returns
                    // null or starting the load throws, any pending load for this view is
                    // cancelled and its drawable cleared. This keeps a recycled row from showing
                    // the previous machine's picture.
                    try {
                        ImageLoader.getInstance().displayImage(
                                StringUtil.formatString(machineInfo.getUrl().split(",")[0]),
                                new ImageViewAware(holder.image),
                                CustomApplication.getInstance().getOptions(), null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ImageLoader.getInstance().cancelDisplayTask(holder.image);
                        holder.image.setImageDrawable(null);
                    }
                    // The values are joined as they are, so a null getter result appears as the
                    // text null.
                    holder.item1.setText(machineInfo.getTypeName() + " " + machineInfo.getBrandName() + " "+ machineInfo.getMachineId());
                    holder.item2.setText("出厂编号：" + machineInfo.getOutId() + "  出厂年份：" + machineInfo.getOutYear());
                }

            }
        } catch (Exception e) {

        }
        return convertView;
    }

    public final class ViewHolder {
        public TextView item1;
        public TextView item2;
        public MLImageView image;
    }

    /**
     * 反射调用activity内部方法
     */
    public void reflectMethod(Integer itemTag, Integer itemId) {
        // Only a public method with two Integer parameters is found. Any lookup or invocation
        // failure, or a null obj, is printed and swallowed.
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
     * Takes effect after the caller's notifyDataSetChanged; the next getCount recomputes isEmpty
     * from the new list.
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
