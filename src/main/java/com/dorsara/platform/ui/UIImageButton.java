/*
 * Image button set up from layout attributes: it swaps between a pressed and a released image
 * while touched, and on click it calls a named public method by reflection. The constructor reads
 * the attributes once. It installs the touch listener only when both images are given, and the
 * click listener only when a method name is given. Both listeners read the fields at event time,
 * so the setters change later events but cannot add a listener that was never installed. The click
 * target is the delegate object when one is set, otherwise the hosting Context.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.dorsara.platform.activity.utils.MediaPlayerUtils;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.valdafen.farmer_mobile.R;

import java.lang.reflect.Method;

public class UIImageButton extends ImageButton {
	/**
	 * -1 means the image was not given in the layout; the touch listener is attached only when
	 * neither image is -1.
	 */
	private int downSrc;
	private int upSrc;
	private String onclick;
	private Integer param;
	private Object detegeObject;
	
	public UIImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.JEREHUI);
		downSrc=typedArray.getResourceId(R.styleable.JEREHUI_downSrc, -1);
		upSrc=typedArray.getResourceId(R.styleable.JEREHUI_upSrc, -1);
		onclick=UIUntils.getFormatUIText(typedArray.getString(R.styleable.JEREHUI_onclick));
		param=JEREHCommNumTools.getFormatInt(typedArray.getString(R.styleable.JEREHUI_param));
		typedArray.recycle();
		if(downSrc!=-1&&upSrc!=-1){
			this.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// When the button is not focusable, neither the sound nor the image swap
					// happens.
					if(UIImageButton.this.isFocusable()){
						if(event.getAction() == MotionEvent.ACTION_DOWN){
							MediaPlayerUtils.btnPlayer(UIImageButton.this.getContext());
							UIImageButton.this.setImageResource(downSrc);
						}else {
							UIImageButton.this.setImageResource(upSrc);
						}
					}
					// Returning false leaves the event unconsumed, so the normal press and click
					// handling still runs and the click listener below fires.
					return false;
				}
			});	
		}
		
		if(onclick!=null&&!onclick.equalsIgnoreCase("")){
			try {
				setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						try {
							if(detegeObject!=null){
								// getMethod finds only public methods taking exactly one Integer,
								// such as JdMainActivity.execQuitSystem(Integer); a missing method
								// or one that throws ends in the catch below.
								Method cMethod=detegeObject.getClass().getMethod(onclick, Class.forName("java.lang.Integer"));
								// param may be null and is passed as it is.
								cMethod.invoke(detegeObject, param);
							}else{
								Method cMethod=getContext().getClass().getMethod(onclick, Class.forName("java.lang.Integer"));
								cMethod.invoke(getContext(), param);
							}
						} catch( Exception e){
							e.printStackTrace();
						}
					}
				});
			} catch (Exception e) {
			}	
		}
	}

	public String getOnclick() {
		return onclick;
	}

	public void setOnclick(String onclick) {
		this.onclick = onclick;
	}

	public int getDownSrc() {
		return downSrc;
	}

	public void setDownSrc(int downSrc) {
		this.downSrc = downSrc;
	}

	public int getUpSrc() {
		return upSrc;
	}

	public void setUpSrc(int upSrc) {
		this.upSrc = upSrc;
	}

	public Integer getParam() {
		return param;
	}

	public void setParam(Integer param) {
		this.param = param;
	}

	public Object getDetegeObject() {
		return detegeObject;
	}

	public void setDetegeObject(Object detegeObject) {
		this.detegeObject = detegeObject;
	}
}
