/*
 * Builds a load-more footer for paged lists from the jereh_load_more_status layout, holding a
 * progress bar and a text label. Callers call load() when a page request starts and loadOver()
 * with the JEREHPageUtils result when it ends. isLoadIng() reports true between those two calls,
 * or until setGone(). Clicking the footer asks the delegate object for the next page by calling
 * its nextPage(Integer) method through reflection.
 */
package com.dorsara.platform.activity;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorsara.platform.tools.JEREHPageUtils;
import com.valdafen.farmer_mobile.R;

import java.lang.reflect.Method;

public class FooterView implements View.OnClickListener{
	
	private Context ctx;
	
	private Object detegeObejct;
	
	private Class<?> methodInnerClass;
	
	private ProgressBar progress;
	
	private TextView loadBtn;
	
	private View view;
	
	private boolean loadState;
	
	public boolean isLoadIng(){
		return loadState;
	}
	
	public FooterView(Context ctx,Object detegeObj){
		this.ctx = ctx;
		this.detegeObejct = detegeObj;
		// In this constructor nextPage is looked up as declared on BasePage. The call succeeds
		// only if the delegate is a BasePage instance; otherwise onClick falls back to the
		// delegate's own class.
		this.methodInnerClass = BasePage.class;
		this.view = LayoutInflater.from(ctx).inflate(R.layout.jereh_load_more_status, null);
		this.loadBtn = (TextView)this.view.findViewById(R.id.bt_load);
		this.progress  = (ProgressBar)this.view.findViewById(R.id.pg);
		this.view.setOnClickListener(this);
	}
	
	public FooterView(Context ctx,Object detegeObj,Class<?> methodInnerClass){
		this.ctx = ctx;
		this.detegeObejct = detegeObj;
		this.methodInnerClass = methodInnerClass;
		this.view = LayoutInflater.from(ctx).inflate(R.layout.jereh_load_more_status, null);
		this.loadBtn = (TextView)this.view.findViewById(R.id.bt_load);
		this.progress  = (ProgressBar)this.view.findViewById(R.id.pg);
		this.view.setOnClickListener(this);
	}
	
	public void load(String loadmsg){
		progress.setVisibility(View.VISIBLE);
		loadBtn.setText(loadmsg);
		loadState = true;
	}
	
	public void setGone(){
		loadState = false;
	}
	
	/**
	 * Every branch ends with the view hidden. Only the label text differs between the
	 * remaining-count, all-loaded and network-error messages.
	 */
	public void loadOver(String loadmsg,JEREHPageUtils pageUtils){
		progress.setVisibility(View.GONE);
		view.setVisibility(View.VISIBLE);
		loadState = false;
		if(!pageUtils.isLoadError()){
			if(pageUtils!=null&&pageUtils.isHaveNext()){
				loadBtn.setText("剩余"+pageUtils.getLastCount()+"条记录,点击加载更多...");
				view.setVisibility(View.GONE);
			}else {
				view.setVisibility(View.GONE);
				loadBtn.setText("全部数据加载完毕");
			}
		}else{
			loadBtn.setText("网络异常，请稍后重试");
			view.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// 先在指定类中查找nextPage，失败时再在委托对象的类中查找
	    try{
	    	// getDeclaredMethod needs the exact parameter type Integer, so a nextPage(int) would
	    	// not be found. setAccessible allows a non-public method declared in that class to be
	    	// called, and the literal 0 is boxed to Integer.
	    	Method cMethod = methodInnerClass.getDeclaredMethod("nextPage", Class.forName("java.lang.Integer"));
	    	cMethod.setAccessible(true);
		    cMethod.invoke(detegeObejct, 0);
	    }catch(Exception ex){
	    	try {
	    		// This fallback finds only public methods, declared or inherited, on the
	    		// delegate's runtime class.
	    		Method cMethod = detegeObejct.getClass().getMethod("nextPage", Class.forName("java.lang.Integer"));
				cMethod.invoke(detegeObejct, 0);
			} catch (Exception e) {
				e.printStackTrace();
				Log.i("jrdebug","buxi");
			}
	    }
	}
	
	public void hidden(){
		this.view.setVisibility(View.GONE);
	}
	
	public void show(){
		this.view.setVisibility(View.VISIBLE);
	}
	
	public void show(String text){
		this.view.setVisibility(View.VISIBLE);
		this.loadBtn.setText(text);
	}
	
	public Context getCtx() {
		return ctx;
	}

	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}

	public ProgressBar getProgress() {
		return progress;
	}

	public void setProgress(ProgressBar progress) {
		this.progress = progress;
	}

	public TextView getLoadBtn() {
		return loadBtn;
	}

	public void setLoadBtn(TextView loadBtn) {
		this.loadBtn = loadBtn;
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}
}
