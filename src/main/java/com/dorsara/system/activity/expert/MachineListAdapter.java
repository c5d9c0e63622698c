/*
 * Shows each ItemIdName as a row of text and an icon, recolouring the text and swapping the icon
 * for selected items. getCount records whether the list is empty, and getView checks that flag
 * before reading a row. reflectMethod calls a public onShortcutMenuClickListener(Integer, Integer)
 * on the owner object.
 */
package com.dorsara.system.activity.expert;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsara.system.activity.wode.entity.ItemIdName;
import com.valdafen.farmer_mobile.R;

import java.lang.reflect.Method;
import java.util.List;

public class MachineListAdapter extends BaseAdapter{
	private List<?> list;
	private LayoutInflater mInflater;
	/**
	 * Set only as a side effect of getCount, so getView depends on getCount having run first.
	 */
	private boolean isEmpty=false;
	private Context context;
	/**
	 * The object whose onShortcutMenuClickListener reflectMethod calls.
	 */
	private Object obj;	
	private View view;

	public MachineListAdapter(Context context,List<?> list, Object object) {
		this.list=list;
		mInflater =LayoutInflater.from(context);
		setContext(context);
		this.obj = object;
		this.context=context;
	}
	@Override
	public int getCount() {
		int count=0;
		if(this.list==null || this.list.isEmpty()){
			 this.isEmpty=true;
		} else{
			this.isEmpty=false;
			count=this.list.size();
		}
		return count;
	}

	@Override
	public Object getItem(int location) {
		// Returns null for every position, and getItemId returns 0 for every position, so callers
		// needing the data must use getList.
		return null;
	}

	@Override
	public long getItemId(int location) {
		return 0;
	}
	
	@Override
	public View getView(int location, View convertView, ViewGroup parent) {
		try {
			ViewHolder holder = null;
			// A fresh row is inflated on every call and convertView is ignored, so no row view is
			// reused.
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.item_machine_list, null);
			
			holder.item1 = (TextView)convertView.findViewById(R.id.online_tv1);
			holder.item2 = (ImageView)convertView.findViewById(R.id.online_iv1);
			
			convertView.setTag(holder);
			
			// An empty list or a null entry returns the row with its layout defaults.
			if(this.isEmpty || list.get(location)==null ){
				return convertView;
			}
			int loc=location;
			Object object = this.list.get(loc);
			// Entries must be ItemIdName; any other type throws ClassCastException, which the
			// empty catch swallows before the row is returned.
			ItemIdName obj = (ItemIdName)object;
			
			// Only selected items are restyled; unselected rows keep the colour and icon from the
			// layout.
			if(obj.isSelete()){
				holder.item1.setTextColor(context.getResources().getColor(R.color.etian_green));
				holder.item2.setImageResource(R.drawable.img_selete_1);
			}

			holder.item1.setText(obj.getName());
			
		} catch (Exception e) {
		}
		
		return convertView;
	}	
	 /**  
	* Description: 功能按钮反射执行 
	* @param tag 调用上级模块标识
	* @param idx 调用按钮索引
	*/
	public void reflectMethod(Integer tag,Integer idx){
		try{
			// Matches a public method taking two Integer parameters; a missing method or a failure
			// inside it is printed and ignored.
			Method method = obj.getClass().getMethod("onShortcutMenuClickListener", java.lang.Integer.class, java.lang.Integer.class);

			method.invoke(obj, tag, idx);

		}catch(Exception ex){
			ex.printStackTrace();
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



	public final class ViewHolder {
		public TextView item1;
		public ImageView item2;
	}
	
}
