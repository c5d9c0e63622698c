/*
 * A FrameLayout whose click calls a public method named by its onclick attribute, taking one
 * Integer and passing param. The call goes to detegeObject when one is set, otherwise to the
 * hosting Context. The method is looked up again on every click, so the setters take effect at
 * once. The fields are protected so subclasses can change them.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dorsara.platform.tools.JEREHCommNumTools;
import com.valdafen.farmer_mobile.R;

import java.lang.reflect.Method;

public class UIFrameLayout extends FrameLayout {
	protected String onclick;
	protected Integer param;
	protected Object detegeObject;

	public UIFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.JEREHUI);

		onclick = UIUntils.getFormatUIText(a
				.getString(R.styleable.JEREHUI_onclick));
		param = JEREHCommNumTools.getFormatInt(a
				.getString(R.styleable.JEREHUI_param));
		a.recycle();
		// invokes the named method on the delegate, or on the context when no delegate is set
		this.setOnClickListener(new View.OnClickListener() {
			// Installing this listener makes the layout clickable even when no onclick attribute
			// was given. In that case, or when no matching public method exists, the exception is
			// caught, its stack trace printed, and nothing is called.
			public void onClick(View arg0) {
				try {
					if(detegeObject != null){
						Method cMethod = detegeObject.getClass().getMethod(
								onclick, Class.forName("java.lang.Integer"));
						cMethod.invoke(detegeObject, param);
					}else{
						Method cMethod = UIFrameLayout.this.getContext().getClass().getMethod(
								onclick, Class.forName("java.lang.Integer"));
						cMethod.invoke(UIFrameLayout.this.getContext(), param);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public String getOnclick() {
		return onclick;
	}

	public void setOnclick(String onclick) {
		this.onclick = onclick;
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
