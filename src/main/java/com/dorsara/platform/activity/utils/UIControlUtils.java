/*
 * Groups helpers for Android widgets: text and style setters keyed by integer type codes,
 * converters from domain model lists into UIPropery value/text lists, a simple alert dialog, and a
 * mutual recursion that sets background alpha across a view tree. Most text and style helpers
 * catch exceptions and log them through JEREHDebugTools instead of throwing. The alpha walk runs
 * recursionViewAlpha, then execRecursionView, then execAlpha on each child, and back to
 * execRecursionView for nested containers, until it reaches leaf views.
 */
package com.dorsara.platform.activity.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHDebugTools;
import com.dorsara.system.model.PhoneCommArea;
import com.dorsara.system.model.PhoneCommBaseCodeDetail;
import com.dorsara.system.model.PhoneCommModel;
import com.dorsara.system.model.PhoneCommProduct;
import com.dorsara.system.model.PhoneSpinnerValueEntity;
import com.dorsara.system.model.UIPropery;
import com.valdafen.farmer_mobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 操作界面部件辅助类
 */
public class UIControlUtils {
	/**
	 * The UISign codes select the cast: 1 EditText, 2 TextView, 3 Button, 5 CheckBox, 6
	 * RadioButton. Code 4 and any unlisted code do nothing, and a cast failure is logged rather
	 * than thrown.
	 */
	public static class UITextControlsUtils{
		
		/**
		 * 清空控件内容
		 * @param UICtrl
		 */
		public static void clearUIText(View... UICtrl) {
			// Every view is treated as sign 1 (EditText), so a view of another type fails the cast
			// inside setUIText and is only logged.
			for (View ctrl : UICtrl) {
				setUIText(ctrl,1, "");
			}
		}
		
		public static void setEditValueLimit(View ui,final double upperLimit,final double lowerLimit){
		}
		

		/**
		 * 获取界面控件数值
		 * @param UICtrl
		 * @param UISign
		 * @return
		 */
		public static String getUIText(View UICtrl, int UISign) {
			// Only signs 1 and 2 read text, passed through getFormatStr and trimmed. Any other
			// sign, or a caught exception, returns "".
			try {
				switch (UISign) {
				case 1://editText
					return JEREHCommonStrTools.getFormatStr(((EditText) UICtrl).getText()).trim();
				case 2://textview
					return JEREHCommonStrTools.getFormatStr(((TextView) UICtrl).getText()).trim();
				default:
					break;
				}
			} catch (Exception ex) {
				JEREHDebugTools.Sysout(UITextControlsUtils.class, "getUIText", Log.ERROR, ex);
			}
			return "";
		}
		
		/**
		 * 设置控件显示值
		 * @param UICtrl UI控件
		 * @param UISign 控件标志
		 * @param content 显示内容
		 */
		public static void setUIText(View UICtrl,int UISign, String content) {
			try {
				// The content is parsed as HTML before it is set, so tags render and entities
				// decode: "a&amp;b" displays as "a&b".
				Spanned text=Html.fromHtml(content);
				switch (UISign) {
				case 1:
					((EditText) UICtrl).setText(text);
					break;
				case 2:
					((TextView) UICtrl).setText(text);
					break;
				case 3:
					((Button) UICtrl).setText(text);
					break;
				case 5:
					((CheckBox) UICtrl).setText(text);
					break;
				case 6:
					((RadioButton) UICtrl).setText(text);
					break;
				}
			} catch (Exception ex) {
				JEREHDebugTools.Sysout(UITextControlsUtils.class, "setUIText", Log.ERROR, ex);
			}
		}
		
		/**
		 * Behaves the same as setUIText, since both parse the content as HTML.
		 */
		public static void setUITextWithHtml(View UICtrl,int UISign, String content) {
			try {
				Spanned text=Html.fromHtml(content);
				switch (UISign) {
				case 1:
					((EditText) UICtrl).setText(text);
					break;
				case 2:
					((TextView) UICtrl).setText(text);
					break;
				case 3:
					((Button) UICtrl).setText(text);
					break;
				case 5:
					((CheckBox) UICtrl).setText(text);
					break;
				case 6:
					((RadioButton) UICtrl).setText(text);
					break;
				}
			} catch (Exception ex) {
				JEREHDebugTools.Sysout(UITextControlsUtils.class, "setUITextWithHtml", Log.ERROR, ex);
			}
		}
		
		/**
		 * 设置文本颜色
		 * @param UICtrl
		 * @param UISign 1：EditText，2：textview，3：Button，5：CheckBox，6：RadioButton
		 * @param color
		 */
		public static void setUITextColor(View UICtrl,int UISign, String color) {
			try {
				// Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB". An unparseable
				// string throws IllegalArgumentException, which is logged, and the colour stays
				// unchanged.
				switch (UISign) {
				case 1:
					((EditText) UICtrl).setTextColor(Color.parseColor(color));
					break;
				case 2:
					((TextView) UICtrl).setTextColor(Color.parseColor(color));
					break;
				case 3:
					((Button) UICtrl).setTextColor(Color.parseColor(color));
					break;
				case 5:
					((CheckBox) UICtrl).setTextColor(Color.parseColor(color));
					break;
				case 6:
					((RadioButton) UICtrl).setTextColor(Color.parseColor(color));
					break;
				}
			} catch (Exception ex) {
				JEREHDebugTools.Sysout(UITextControlsUtils.class, "setUITextColor", Log.ERROR, ex);
			}
		}
		
		/**
		 * 设置文本大小
		 * @param UICtrl
		 * @param UISign 1：EditText，2：textview，3：Button，5：CheckBox，6：RadioButton
		 * @param height
		 */
		public static void setUITextSize(View UICtrl,int UISign,float height) {
			// The single-argument setTextSize interprets the value in scaled pixels (sp).
			try {
				switch (UISign) {
				case 1:
					((EditText) UICtrl).setTextSize(height);
					break;
				case 2:
					((TextView) UICtrl).setTextSize(height);
					break;
				case 3:
					((Button) UICtrl).setTextSize(height);
					break;
				case 5:
					((CheckBox) UICtrl).setTextSize(height);
					break;
				case 6:
					((RadioButton) UICtrl).setTextSize(height);
					break;
				}
			} catch (Exception ex) {
				JEREHDebugTools.Sysout(UITextControlsUtils.class, "setUITextSize", Log.ERROR, ex);
			}
		}
		
		/**
		 * 设置水印文字
		 * @param UICtrl
		 * @param UISign 1：EditText，2：textview，6：RadioButton
		 * @param testText
		 */
		public void setUITextHint(View UICtrl,int UISign, String testText) {
			try {
				switch (UISign) {
				case 1:
					((EditText) UICtrl).setHint(testText);
					break;
				case 2:
					((TextView) UICtrl).setHint(testText);
					break;
				case 6:
					((RadioButton) UICtrl).setHint(testText);
					break;
				}
			} catch (Exception ex) {
				JEREHDebugTools.Sysout(UITextControlsUtils.class, "setUITextHint", Log.ERROR, ex);
			}
		}
	
		/**
		 * 设置多选项对勾
		 * @param CBGroup
		 * @param checked
		 */
		public static void setCheckBoxIsChecked(View CBGroup, boolean checked) {
			try {
				((CheckBox) CBGroup).setChecked(checked);
			} catch (Exception ex) {
				JEREHDebugTools.Sysout(UITextControlsUtils.class, "setCheckBoxIsChecked", Log.ERROR, ex);
			}
		}
		
		public static void setCBGroupChecked(View CBGroup, List<UIPropery> checkedList) {
		}
		
		/**
		 * 设置编辑框文本隐藏、明文
		 * @param ui
		 */
		public static void setUIMethod(View ui, int uiTag, boolean show) {
			// With show true, HideReturnsTransformationMethod displays plain text; with false,
			// PasswordTransformationMethod masks it. There is no try/catch here, so a mismatched
			// type throws ClassCastException to the caller.
			switch (uiTag) {
			case 1:
				((EditText)ui).setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
				break;
			case 2:
				((TextView)ui).setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
				break;
			}
		}
	}
	
	public static class UIStyleControlUtils{
		
		/**
		 * 设置可见性
		 * @param view
		 * @param visibility
		 */
		public static void setVisibility(View view,boolean visibility) {
			// Hiding uses GONE rather than INVISIBLE, so the view also gives up its layout space.
			if (visibility) {
				view.setVisibility(View.VISIBLE);
			} else {
				view.setVisibility(View.GONE);
			}
		}
		
		/**
		 * xml默认集合背景替换
		 * @param UICtrl 界面控件
		 * @param bgId xml文件ID
		 */
		public static void commonSwitchBackgound(View UICtrl,Integer bgId){
			try {
				// The Integer is unboxed, so a null bgId throws NullPointerException, which is
				// caught and logged under the UITextControlsUtils tag.
				UICtrl.setBackgroundResource(bgId);
			} catch (Exception ex) {
				JEREHDebugTools.Sysout(UITextControlsUtils.class, "commonSwitchBackgound", Log.ERROR, ex);
			}
		}
		
		/**
		 * 设置组件获得焦点属性
		 * @param UICtrl
		 * @param focusable
		 */
		public static void setUIFocusabled(View UICtrl, boolean focusable) {
			try {
				UICtrl.setFocusable(focusable);
			} catch (Exception ex) {
				JEREHDebugTools.Sysout(UITextControlsUtils.class, "setUIFocusabled", Log.ERROR, ex);
			}
		}
		
		/**
		 * 设置组件点击可用属性
		 * @param UICtrl
		 * @param clickable
		 */
		public static void setUIClickbled(View UICtrl, boolean clickable) {
			try {
				UICtrl.setClickable(clickable);
			} catch (Exception ex) {
				JEREHDebugTools.Sysout(UITextControlsUtils.class, "setUIClickbled", Log.ERROR, ex);
			}
		}
	}
	
	/**
	 * Comm数据集合对Vector(Value,Text)
	 */
	public static class UIDataControlUtils{
		
		/**
		 * 获取前台UI的值与文本参数(调用UIPropery处理)
		 * @param list 数据集合
		 * @return UIProperyList
		 */
		public List<UIPropery> getUIProperyListByArea(List<PhoneCommArea> list) {
			// Each converter builds a new list in input order. The loop condition checks for null
			// and empty first, so either case returns an empty list.
			List<UIPropery> UIProperyList=new ArrayList<UIPropery>();
			for(int i=0;list != null && !list.isEmpty() && i<list.size();i++)
				UIProperyList.add(new UIPropery(Integer.valueOf(list.get(i).getAreaId()),list.get(i).getAreaName()));
			return UIProperyList;
		}
		
		/**
		 * 获取前台UI的值与文本参数(调用UIPropery处理)
		 * @param list 数据集合
		 * @return UIProperyList
		 */
		public List<UIPropery> getUIProperyList(List<PhoneCommBaseCodeDetail> list) {
			// Copies each entry's value and text as they are, with no id conversion.
			List<UIPropery> UIProperyList=new ArrayList<UIPropery>();
			for(int i=0;list != null && !list.isEmpty() && i<list.size();i++)
				UIProperyList.add(new UIPropery(list.get(i).getValue(),list.get(i).getText()));
			return UIProperyList;
		}
		
		/**
		 * 设置UI的value和text（调用UIPropery处理）
		 * @param list 数据集合（自定义模型）
		 * @return
		 */
		public List<UIPropery> getUIProperyListCommon(List<PhoneSpinnerValueEntity> list) {
			List<UIPropery> UIProperyList=new ArrayList<UIPropery>();
			for(int i=0;list != null && !list.isEmpty() && i<list.size();i++){
				// The display name is "str2(keyValue)" when redundancyStr2 is non-empty, otherwise
				// keyValue alone. For example, "North" and "Wheat" give "North(Wheat)". All five
				// redundancy strings are also copied through getFormatStr.
				String name = "";
				if(!JEREHCommonStrTools.getFormatStr(list.get(i).getRedundancyStr2()).equals("")){
					name = JEREHCommonStrTools.getFormatStr(list.get(i).getRedundancyStr2()) + "(" + JEREHCommonStrTools.getFormatStr(list.get(i).getKeyValue())+")";
				}else{
					name = JEREHCommonStrTools.getFormatStr(list.get(i).getKeyValue());
				}
				UIPropery addEnde = new UIPropery(list.get(i).getKeyId(),name);
				addEnde.setRedundancyStr1(JEREHCommonStrTools.getFormatStr(list.get(i).getRedundancyStr1()));
				addEnde.setRedundancyStr2(JEREHCommonStrTools.getFormatStr(list.get(i).getRedundancyStr2()));
				addEnde.setRedundancyStr3(JEREHCommonStrTools.getFormatStr(list.get(i).getRedundancyStr3()));
				addEnde.setRedundancyStr4(JEREHCommonStrTools.getFormatStr(list.get(i).getRedundancyStr4()));
				addEnde.setRedundancyStr5(JEREHCommonStrTools.getFormatStr(list.get(i).getRedundancyStr5()));
				UIProperyList.add(addEnde);
			}
			return UIProperyList;
		}
		
		/**
		 * 获取产品列表赋值给uipropery
		 * @param list
		 * @return
		 */
		public List<UIPropery> getUIProperyListByPro(List<PhoneCommProduct> list) {
			List<UIPropery> UIProperyList=new ArrayList<UIPropery>();
			for(int i=0;list != null && !list.isEmpty() && i<list.size();i++)
				UIProperyList.add(new UIPropery(Integer.valueOf(list.get(i).getProductId()),list.get(i).getProductName()));
			return UIProperyList;
		}
		
		/**
		 * 获取产品型号复制给uipropery
		 * @param list
		 * @return
		 */
		public List<UIPropery> getUIProperyListByModel(List<PhoneCommModel> list){
			List<UIPropery> UIProperyList = new ArrayList<UIPropery>();
			for(int i=0;list != null && !list.isEmpty() && i<list.size();i++)
				UIProperyList.add(new UIPropery(Integer.valueOf(list.get(i).getModelId()),list.get(i).getModelName()));
			return UIProperyList;
		}
		
		/**
		 * 对Vector框架队列显示选项进行处理（返回选择结果列表）
		 * @param valueList 所有选项值列表
		 * @return 已经选择的选项值列表
		 */
		public List<UIPropery> getCheckedList(final List<UIPropery> valueList) {
			// Unlike the converters, this has no null check, so a null valueList throws
			// NullPointerException. The matching UIPropery objects are added by reference, in
			// their original order.
			List<UIPropery> list = new ArrayList<UIPropery>();
			for(int i=0; i<valueList.size(); i++)
				if (valueList.get(i).getIsChecked())
					list.add(valueList.get(i));
			return list;
		}
		
		/**
		 * Comm数据集合对Vector(Value,Text)
		 * @param list 数据集合（自定义模型）
		 * @return
		 */
		public List<UIPropery> getUISpinnerProperyList(List<PhoneCommBaseCodeDetail> list) {
			// Builds the same value/text pairs as getUIProperyList.
			List<UIPropery> UIProperyList=new ArrayList<UIPropery>();
			for(int i=0;list != null && !list.isEmpty() && i<list.size();i++)
				UIProperyList.add(new UIPropery(list.get(i).getValue(),list.get(i).getText()));
			return UIProperyList;
		}
	}
	
	/**
	 * 基础提示
	 * @param dex 上下文
	 * @param msg  显示内容
	 */
	public static void showAerlt(Context dex,String msg){
		// Passing null as the neutral button listener means a tap simply dismisses the dialog. dex
		// must be a context that can show a window, such as an Activity.
		new AlertDialog.Builder(dex)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setTitle(R.string.general_tip)
		.setMessage(msg)
		.setNeutralButton(R.string.general_close, null)
		.show();
	}
	
	/**
	 * 递归操作（透明度）
	 * @param ui
	 * @param alpha
	 */
	public static void recursionViewAlpha(final View ui, int alpha) {
		// Drawable.setAlpha takes 0 (transparent) to 255 (opaque). A ScrollView extends
		// FrameLayout and goes through tag 7, while TableLayout and TableRow extend LinearLayout
		// and go through tag 2. Any other view only has its own background changed, and exceptions
		// are dropped silently.
		try {
			if (ui.getBackground() != null) {
				ui.getBackground().setAlpha(alpha);
			}
			if (ui instanceof FrameLayout) {
				execRecursionView(ui, 7, alpha);
			} else if (ui instanceof RelativeLayout) {
				execRecursionView(ui, 1, alpha);
			} else if (ui instanceof LinearLayout) {
				execRecursionView(ui, 2, alpha);
			}
		} catch (Exception ex) {
			
		}
	}
	
	/**
	 * 调用递归（透明度）
	 * @param ui
	 * @param viewTag
	 * @param alpha
	 */
	public static void execRecursionView(View ui, int viewTag, int alpha) {
		try {
			// Each child is passed to execAlpha, which sets the child's background alpha and
			// recurses into the child if it is a container. Because execAlpha catches its own
			// exceptions, one failing child does not stop the loop. Tag 0 and any unlisted tag
			// apply execAlpha to ui itself, and a tag that does not match ui's type fails the cast
			// and does nothing.
			switch (viewTag) {
			case 0: // common view
				execAlpha(ui, alpha);
				break;
			case 1: // RelativeLayout group
				final RelativeLayout relativeLayout = (RelativeLayout) ui;
				for (int i = 0; i < relativeLayout.getChildCount(); i++) {
					execAlpha(relativeLayout.getChildAt(i), alpha);
				}
				break;
			case 2: // LinearLayout group
				final LinearLayout linearLayout = (LinearLayout) ui;
				for (int i = 0; i < linearLayout.getChildCount(); i++) {
					execAlpha(linearLayout.getChildAt(i), alpha);
				}
				break;
			case 3: // ScrollView group
				final ScrollView scrollView = (ScrollView) ui;
				for (int i = 0; i < scrollView.getChildCount(); i++) {
					execAlpha(scrollView.getChildAt(i), alpha);
				}
				break;
			case 4: // TableLayout group
				final TableLayout tableLayout = (TableLayout) ui;
				for (int i = 0; i < tableLayout.getChildCount(); i++) {
					execAlpha(tableLayout.getChildAt(i), alpha);
				}
				break;
			case 5: // TableRow group
				final TableRow tableRow = (TableRow) ui;
				for (int i = 0; i < tableRow.getChildCount(); i++) {
					execAlpha(tableRow.getChildAt(i), alpha);
				}
				break;
			case 7: // FrameLayout group
				final FrameLayout frameLayout = (FrameLayout) ui;
				for (int i = 0; i < frameLayout.getChildCount(); i++) {
					execAlpha(frameLayout.getChildAt(i), alpha);
				}
				break;
			default:
				execAlpha(ui, alpha);
				break;
			}
		} catch (Exception ex) {
			
		}
	}
	
	/**
	 * 分析组件类型（透明度）
	 * @param ui
	 * @param alpha
	 * @return
	 */
	public static int execAlpha(View ui, int alpha) {
		try {
			if (ui.getBackground() != null) {
				ui.getBackground().setAlpha(alpha);
			}
			// FrameLayout is tested first, so a ScrollView is caught by that branch. LinearLayout
			// is tested before TableLayout and TableRow, so those views are caught by the
			// LinearLayout branch.
			if (ui instanceof FrameLayout) {
				execRecursionView(ui, 7, alpha);
			} else if (ui instanceof RelativeLayout) {
				execRecursionView(ui, 1, alpha);
			} else if (ui instanceof LinearLayout) {
				execRecursionView(ui, 2, alpha);
			} else if (ui instanceof ScrollView) {
				execRecursionView(ui, 3, alpha);
			} else if (ui instanceof TableLayout) {
				execRecursionView(ui, 4, alpha);
			} else if (ui instanceof TableRow) {
				execRecursionView(ui, 5, alpha);
			}
		} catch (Exception ex) {
			
		}
		// The return value is always 0.
		return 0;
	}
}
