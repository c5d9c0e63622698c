/*
 * Binds a list of MemberType entries to grid cells, each showing the entry's name and an image
 * loaded through Universal Image Loader. Cells are recycled through a ViewHolder stored as the
 * view's tag. reflectMethod forwards a tag to a public onShortcutMenuClickListener(Integer) method
 * on the object given at construction, so that object needs no shared interface.
 */
package com.dorsara.platform.picpicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsara.platform.activity.AutoHeightImageView;
import com.dorsara.platform.activity.utils.StringUtil;
import com.dorsara.platform.entity.MemberType;
import com.dorsara.system.application.CustomApplication;
import com.valdafen.farmer_mobile.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.lang.reflect.Method;
import java.util.List;

public class GridViewMemberTypeAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater mInflater;

    private List<MemberType> menus;

    private Object obj;

    @SuppressWarnings("static-access")
    public GridViewMemberTypeAdapter(Context c, List<MemberType> menus, Object obj) {
        this.context = c;
        this.obj = obj;
        // LayoutInflater.from is static, so calling it through the still-null field does not
        // dereference the field.
        this.mInflater = this.mInflater.from(c);
        this.menus = menus;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero cells.
        if (null != menus && !menus.isEmpty())
            return menus.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the MemberType at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any failure while inflating or binding is swallowed and convertView is returned as it
        // stands, which can be null for a new cell.
        try {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.member_type_item, null);
                viewHolder.type = (TextView) convertView.findViewById(R.id.typeName);
                viewHolder.icon = (AutoHeightImageView) convertView.findViewById(com.fenlarix.im.timchat.R.id.icon);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            if (null != menus) {
                MemberType memberType = menus.get(position);
                viewHolder.type.setText(memberType.getName());
                
                try {
                	ImageLoader.getInstance().displayImage(StringUtil.formatString(memberType.getImg()), new ImageViewAware(viewHolder.icon), CustomApplication.getInstance().getOptions(), null, null);
				} catch (Exception e) {
					e.printStackTrace();
					// If starting the image load throws, the cell shows the logo drawable instead.
					viewHolder.icon.setImageResource(R.drawable.logo);
				}
            }
        } catch (Exception e) {
        }
        return convertView;

    }

    /**
     * 反射调用方法
     */
    @SuppressWarnings("all")
    public void reflectMethod(Integer tag) {
        try {
            // getMethod finds only public methods, inherited ones included, whose single parameter
            // is exactly Integer. A method taking int would not match, and the resulting exception
            // is only printed.
            Method cMethod = obj.getClass().getMethod("onShortcutMenuClickListener", Class.forName("java.lang.Integer"));
            cMethod.invoke(obj, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LayoutInflater getmInflater() {
        return mInflater;
    }

    public void setmInflater(LayoutInflater mInflater) {
        this.mInflater = mInflater;
    }

    public final class ViewHolder {
        public AutoHeightImageView icon;

        public TextView type;
    }

    public List<MemberType> getMenus() {
        return menus;
    }

    public void setMenus(List<MemberType> menus) {
        this.menus = menus;
    }

}
