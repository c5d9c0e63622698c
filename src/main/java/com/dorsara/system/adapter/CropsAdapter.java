/*
 * Lets the user tick crops and enter a value for each, writing the choices straight into the Crops
 * objects of the list it was given. Each getView call inflates a new item_crops row and fills the
 * checkbox, name and edit field from the crop at that position. A click on the box stores its
 * checked state on the crop. Any change to the edit field marks the crop selected and stores the
 * trimmed text as its math value, so the caller reads the results from getData after editing.
 */
package com.dorsara.system.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorsara.system.model.Crops;
import com.dorsara.system.register.ZhuceViewActivity;
import com.dorsara.system.utils.ClearEditText;
import com.valdafen.farmer_mobile.R;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 作物选择适配器
 * 
 */
public class CropsAdapter extends BaseAdapter {
	private List<Crops> data;// 定义数据
	private Context context;// 运行上下文
	private LayoutInflater layoutInflater; // 创建视图容器并设置上下文

	public CropsAdapter(Context context, List<Crops> data) {
		this.context = context;
		this.data = data;
		this.layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// data is not checked, so a null list throws here.
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the Crops element.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		Zujian zujian = new Zujian();
		// Rows are never reused: convertView is always replaced, so the listeners added below
		// belong only to this new view.
		convertView = layoutInflater.inflate(R.layout.item_crops, null);
		zujian.cb1 = (CheckBox) convertView
				.findViewById(R.id.cb1);
		zujian.tv2 = (TextView) convertView
				.findViewById(R.id.tv2);
		zujian.et3 = (ClearEditText) convertView.findViewById(R.id.et3);
		convertView.setTag(zujian);

		final Crops crops = data.get(position);
		
		zujian.tv2.setText(crops.getName());
		zujian.cb1.setChecked(crops.isSelete());
		zujian.cb1.setSelected(crops.isSelete());
		// A stored math value forces the selected state on even when isSelete is false; the
		// checked state still follows isSelete alone.
		if(crops.getMath()!=null&&!crops.getMath().equals("")){
			zujian.cb1.setSelected(true);
			
		}
		// Runs before the text watcher is attached, so filling the field here does not set the
		// crop selected.
		zujian.et3.setText(crops.getMath());
	
		final CheckBox view2 = zujian.cb1;
		final ClearEditText view3 = zujian.et3;
		zujian.cb1.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
					// Reads the box after the click has toggled it, so the crop gets the new
					// state.
					data.get(position).setSelete(view2.isChecked());
				
				
			}

		});
		
		zujian.et3.clearFocus();
		zujian.et3.requestFocus();
		zujian.et3.setFocusable(true);
		zujian.et3.setFocusableInTouchMode(true);
		zujian.et3.addTextChangedListener(new TextWatcher() {

			                               
            @Override  
            public void onTextChanged(CharSequence s, int start, int before,  
                    int count) {  
            }  

            @Override  
            public void beforeTextChanged(CharSequence s, int start,  
                    int count, int after) {  
               
            }  

            @Override  
            public void afterTextChanged(Editable s) {  
            	view2.setSelected(true);
            	view2.setChecked(true);
            	data.get(position).setSelete(true);
            	data.get(position).setMath(view3.getText().toString().trim());
            }  
        });  
			
		return convertView;
	}

	/**
	 * 调用注册页面的反向点击事件
	 * 
	 * @param id
	 * @param pos
	 */
	public void reflectMethod(final Integer id, final Integer pos) {
		try {
			// The Class object is passed as receiver, so the call only works if the method is
			// static, in which case the receiver is ignored. Otherwise the exception is caught and
			// printed.
			Method cMethod = ZhuceViewActivity.class.getMethod(
					"onShortcutMenuClickListener",
					Class.forName("java.lang.Integer"),
					Class.forName("java.lang.Integer"));
			cMethod.invoke(ZhuceViewActivity.class, id, pos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 自定义组件类
	 */
	public final class Zujian {
		public CheckBox cb1;
		public TextView tv2;
		public com.dorsara.system.utils.ClearEditText et3;
	}

	public List<Crops> getData() {
		return data;
	}

	public void setData(List<Crops> data) {
		this.data = data;
	}
}
