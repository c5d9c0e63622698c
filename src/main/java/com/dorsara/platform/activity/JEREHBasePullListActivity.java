/*
 * Adds top-bar setup to JEREHBaseActivity: setTopTitle writes and shows the title, shows the
 * return button when asked, and moves focus to the title. The setRightBtn1 overloads show the
 * first right button, and one of them also sets its image, while popMenuItemClick is an empty hook
 * for subclasses.
 */
package com.dorsara.platform.activity;

import android.view.View;

import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.ui.JEREHImageButton;
import com.dorsara.system.model.EnMenuListItem;
import com.valdafen.farmer_mobile.R;

import java.util.ArrayList;
import java.util.List;

public class JEREHBasePullListActivity extends JEREHBaseActivity{
	private List<EnMenuListItem> menuList = new ArrayList<EnMenuListItem>(); //菜单列表
	
	@Override
	public void commHiddenKeyboard(final View view) {
		// Focus goes to the title; focusable-in-touch-mode is required for requestFocus to succeed
		// while the user is touching the screen.
		view.findViewById(R.id.top_title).setFocusable(true);
		view.findViewById(R.id.top_title).setFocusableInTouchMode(true);
		view.findViewById(R.id.top_title).requestFocus();	
	}
	
    /**
     * 设置中间标题
     * @param view
     * @param title
     */
    public void setTopTitle(final View view,final String title,final boolean showBack){
    	UIControlUtils.UITextControlsUtils.setUIText(view.findViewById(R.id.top_title), 2, title);
    	UIControlUtils.UIStyleControlUtils.setVisibility(view.findViewById(R.id.top_title), true);
		// When showBack is false the return button's visibility is left as the layout set it, not
		// hidden.
		if(showBack){
    		UIControlUtils.UIStyleControlUtils.setVisibility(view.findViewById(R.id.returnBtn), showBack);
    	}		
		commHiddenKeyboard(view);
    }
    
    public void setRightBtn1(final View view,final String btnNames){
    	
    	// Only makes topRightBtn1 visible; its text is not changed.
    	UIControlUtils.UIStyleControlUtils.setVisibility(view.findViewById(R.id.topRightBtn1), true);
    }
    
    /**
     * 设置 右边按钮为 图片
     * @param view
     * @param btnNames
     * @param drawalbeId
     */
    public void setRightBtn1(final View view,final String btnNames,int drawalbeId){		
		UIControlUtils.UIStyleControlUtils.setVisibility(view.findViewById(R.id.topRightBtn1), true);
		// The cast requires topRightBtn1 in the layout to be a JEREHImageButton, or a
		// ClassCastException is thrown.
		JEREHImageButton btn = (JEREHImageButton)view.findViewById(R.id.topRightBtn1);
		btn.setImageResource(drawalbeId);
    	
    }
    
    protected void popMenuItemClick(Integer i){}
    
}
